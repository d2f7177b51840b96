// Stand-in for the maker's APK-extract library (not served): copies installed APKs into an export folder on the shared storage and lists them.
package com.stark.apkextract.lib.model;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An export is named "<app name>-<package name>.apk"; package names hold no "-", so the part after
 * the last "-" gives the package back.
 */
public class AeExporter {
    private static final String SUFFIX = ".apk";
    private static volatile AeExporter instance;

    public static AeExporter getInstance() {
        if (instance == null) {
            synchronized (AeExporter.class) {
                if (instance == null) {
                    instance = new AeExporter();
                }
            }
        }
        return instance;
    }

    public static String getExportRootDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/ApkExport";
    }

    public static String getExportFileName(String packageName) {
        String appName = AeUtil.getAppName(packageName);
        return (appName == null ? packageName : appName.replace('/', '_')) + "-" + packageName + SUFFIX;
    }

    public boolean isExportExist(String packageName) {
        return new File(getExportRootDir(), getExportFileName(packageName)).exists();
    }

    /** Copies the installed APK into the export folder, replacing an earlier export; true on success. */
    public boolean export(String packageName) {
        File src = AeUtil.getInstalledApk(packageName);
        if (src == null || !src.isFile()) return false;
        File dir = new File(getExportRootDir());
        if (!dir.isDirectory() && !dir.mkdirs()) return false;
        File dest = new File(dir, getExportFileName(packageName));
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            dest.delete();
            return false;
        }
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
