// Stand-in for the maker's APK-extract library (not served): installed apps, APK sharing and file uris.
package com.stark.apkextract.lib.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AeUtil {

    /** Package names of the installed apps that are not system apps. */
    public static List<String> getNoSystemInstalledPackageNames() {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : Utils.getApp().getPackageManager().getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                names.add(info.packageName);
            }
        }
        return names;
    }

    /** Opens the share chooser for the installed APK file of the package. */
    public static void shareInstalledApk(String packageName) {
        Context context = Utils.getApp();
        String apk = AppUtils.getAppPath(packageName);
        if (apk.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.android.package-archive");
        intent.putExtra(Intent.EXTRA_STREAM, file2Uri(new File(apk)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** A uri of the app's FileProvider ("<package>.fileprovider") for the file. */
    public static Uri file2Uri(File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        Context context = Utils.getApp();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
