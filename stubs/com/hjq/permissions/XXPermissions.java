// Stand-in for XXPermissions (not served): checks Android's own permission state and requests through the activity's result registry.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    /** A vendor permission; where no package declares it, the platform does not restrict the app list by it. */
    private static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";
    private static int sNextKey;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (isManageStorage(permission)) {
            // All-files access on the primary shared storage.
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        if (GET_INSTALLED_APPS.equals(permission)) {
            try {
                context.getPackageManager().getPermissionInfo(permission, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return true;
            }
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** MANAGE_EXTERNAL_STORAGE is a special access from Android 11 on; before that it is asked like any other. */
    private static boolean isManageStorage(String permission) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Asks for the permissions not yet held: runtime ones through the system dialog, then the
     * all-files access through its settings page. The context must be the showing activity.
     */
    public void request(OnPermissionCallback callback) {
        List<String> runtime = new ArrayList<>();
        boolean special = false;
        for (String permission : mPermissions) {
            if (isGranted(mContext, permission)) {
                continue;
            }
            if (isManageStorage(permission)) {
                special = true;
            } else {
                runtime.add(permission);
            }
        }
        step(runtime, special, callback);
    }

    private void step(List<String> runtime, boolean special, OnPermissionCallback callback) {
        if (runtime.isEmpty() && !special) {
            deliver(callback);
            return;
        }
        ActivityResultRegistry registry = ((ComponentActivity) mContext).getActivityResultRegistry();
        String key = "XXPermissions#" + sNextKey++;
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        if (!runtime.isEmpty()) {
            ActivityResultLauncher<String[]> permissionLauncher = registry.register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    step(new ArrayList<>(), special, callback);
                });
            launcher[0] = permissionLauncher;
            permissionLauncher.launch(runtime.toArray(new String[0]));
        } else {
            ActivityResultLauncher<Intent> settingsLauncher = registry.register(key,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    deliver(callback);
                });
            launcher[0] = settingsLauncher;
            settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + mContext.getPackageName())));
        }
    }

    /** Reports what Android holds now; nothing is called when none of the permissions is held. */
    private void deliver(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        for (String permission : mPermissions) {
            if (isGranted(mContext, permission)) {
                granted.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, granted.size() == mPermissions.size());
        }
    }
}
