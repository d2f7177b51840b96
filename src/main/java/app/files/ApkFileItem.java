package app.files;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.stark.apkextract.lib.model.AeExportInfo;
import com.stark.apkextract.lib.model.AeUtil;

import java.io.File;

import stark.common.basic.constant.FileType;

import util.FileUtil2;

public class ApkFileItem extends FileItem {

    public final AppUtils.AppInfo appInfo;

    public ApkFileItem(String packageName) {
        // super sets path first, and AppUtils.getApkInfo(path) and the uri below depend on it.
        super(FileUtil2.toFile(AppUtils.getAppPath(packageName)));
        appInfo = AppUtils.getApkInfo(path);
        name = appInfo.getName();
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // Replaces the file time with the install time. If the lookup fails, the file time set
            // by super stays.
            lastModified = packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        uri = AeUtil.file2Uri(new File(path)).toString();
        fileType = FileType.APK;
    }

    public ApkFileItem(AeExportInfo info) {
        // uri and fileType are left null in this constructor. The info is read from the exported
        // APK itself, so it is there even when the app is no longer installed.
        super(FileUtil2.toFile(info.exportFilePath));
        appInfo = AppUtils.getApkInfo(path);
        name = info.appName;
    }
}
