// Stand-in for the maker's APK-extract library (not served): copies installed APKs into an export folder on the shared storage and lists them.
package com.stark.apkextract.lib.model;

import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An export is named "<app name>-<package name>.apk"; package names hold no "-", so the part after
 * the last "-" gives the package back.
 */
public class AeExporter {
    private static final String SUFFIX = ".apk";
    private static final AeExporter INSTANCE = new AeExporter();

    public static AeExporter getInstance() {
        return INSTANCE;
    }

    public static String getExportRootDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/ApkExport";
    }

    public static String getExportFileName(String packageName) {
        String appName = AppUtils.getAppName(packageName);
        return (appName.isEmpty() ? packageName : appName.replace('/', '_')) + "-" + packageName + SUFFIX;
    }

    public boolean isExportExist(String packageName) {
        return new File(getExportRootDir(), getExportFileName(packageName)).exists();
    }

    /** Copies the installed APK into the export folder, replacing an earlier export; true on success. */
    public boolean export(String packageName) {
        String src = AppUtils.getAppPath(packageName);
        return !src.isEmpty() && FileUtils.copy(new File(src), new File(getExportRootDir(), getExportFileName(packageName)));
    }

    /** The exports in the folder, newest first. */
    public List<AeExportInfo> getExportInfos() {
        List<AeExportInfo> infos = new ArrayList<>();
        File[] files = new File(getExportRootDir()).listFiles();
        if (files == null) return infos;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            String name = file.getName();
            int sep = name.lastIndexOf('-');
            if (!file.isFile() || !name.endsWith(SUFFIX) || sep <= 0) continue;
            String packageName = name.substring(sep + 1, name.length() - SUFFIX.length());
            infos.add(new AeExportInfo(packageName, name.substring(0, sep), file.getPath()));
        }
        return infos;
    }

    public void delExport(AeExportInfo info) {
        new File(info.exportFilePath).delete();
    }
}
