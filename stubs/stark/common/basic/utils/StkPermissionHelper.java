// Stand-in for the maker's framework (not served): permission requests with a reason shown first; "stark.permission.*" names map to the running SDK's permissions.
package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class StkPermissionHelper {
    private static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";
    private static final String ACCESS_AUDIO = "stark.permission.ACCESS_AUDIO";
    private static final String ACCESS_ALL_MEDIA = "stark.permission.ACCESS_ALL_MEDIA";

    private final String[] mPermissions;
    private String mDesc;
    private ACallback mCallback;

    private StkPermissionHelper(String[] permissions) {
        mPermissions = permissions;
    }

    public static StkPermissionHelper permission(String... permissions) {
        return new StkPermissionHelper(toReal(permissions));
    }

    /** All-files access from Android 11 on, read and write of the shared storage before. */
    public static StkPermissionHelper reqManageExternalStoragePermission() {
        return new StkPermissionHelper(manageStoragePermissions());
    }

    public static boolean hasGrantMediaImgVideoPermission() {
        return XXPermissions.isGranted(Utils.getApp(), toReal(ACCESS_IMAGE_VIDEO));
    }

    public static boolean hasGrantMediaAudioPermission() {
        return XXPermissions.isGranted(Utils.getApp(), toReal(ACCESS_AUDIO));
    }

    public static boolean hasGrantManageExternalStoragePermission(Context context) {
        return XXPermissions.isGranted(context, manageStoragePermissions());
    }

    /** The text shown in a confirm dialog before the system is asked. */
    public StkPermissionHelper reqPermissionDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        mCallback = callback;
        return this;
    }

    /** Calls back at once when all is held; otherwise shows the reason, then asks from the top activity. */
    public void request() {
        Activity activity = ActivityUtils.getTopActivity();
        if (XXPermissions.isGranted(activity, mPermissions)) {
            mCallback.onGranted();
        } else if (mDesc == null) {
            ask(activity);
        } else {
            new XPopup.Builder(activity).asConfirm(null, mDesc, () -> ask(activity)).show();
        }
    }

    private void ask(Activity activity) {
        XXPermissions.with(activity).permission(mPermissions).request((permissions, allGranted) -> {
            if (allGranted) {
                mCallback.onGranted();
            }
        });
    }

    private static String[] manageStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** Media access is split by type from Android 13 on; before, it is the shared storage permission. */
    private static String[] toReal(String... permissions) {
        boolean split = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        Set<String> real = new LinkedHashSet<>();
        for (String permission : permissions) {
            boolean imageVideo = ACCESS_IMAGE_VIDEO.equals(permission) || ACCESS_ALL_MEDIA.equals(permission);
            boolean audio = ACCESS_AUDIO.equals(permission) || ACCESS_ALL_MEDIA.equals(permission);
            if (!imageVideo && !audio) {
                real.add(permission);
            } else if (!split) {
                real.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    real.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                if (imageVideo) {
                    real.addAll(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO));
                }
                if (audio) {
                    real.add(Manifest.permission.READ_MEDIA_AUDIO);
                }
            }
        }
        return real.toArray(new String[0]);
    }

    public abstract static class ACallback {
        public abstract void onGranted();
    }
}
