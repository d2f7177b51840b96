package app.files;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.c_2;
import com.blankj.utilcode.util.l_2;
import com.stark.apkextract.lib.model.AeExportInfo;
import com.stark.apkextract.lib.model.AeUtil;

import java.io.File;

import stark.common.basic.constant.FileType;

import util.FileUtil2;

public class ApkFileItem extends FileItem {

    public final c_2.a_2 appInfo;

    public ApkFileItem(String packageName) {
        // super sets path first, and c_2.b(path) and the uri below depend on it.
        super(FileUtil2.toFile(c_2.i(packageName)));
        appInfo = c_2.b(path);
        name = appInfo.b;
        try {
            PackageManager pm = l_2.a().getPackageManager();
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
        // uri and fileType are left null in this constructor.
        super(FileUtil2.toFile(info.exportFilePath));
        appInfo = c_2.b(c_2.i(info.packageName));
        name = info.appName;
    }
}
