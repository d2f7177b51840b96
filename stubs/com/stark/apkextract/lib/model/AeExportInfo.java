// Stand-in for the maker's APK-extract library (not served): one exported APK in the export folder.
package com.stark.apkextract.lib.model;

public class AeExportInfo {
    public String packageName;
    public String appName;
    public String exportFilePath;

    public AeExportInfo(String packageName, String appName, String exportFilePath) {
        this.packageName = packageName;
        this.appName = appName;
        this.exportFilePath = exportFilePath;
    }
}
