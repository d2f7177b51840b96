package util;

import com.blankj.utilcode.util.PathUtils;

/**
 * Root of the app's own folders: its external files folder, or the internal one without external
 * storage.
 */
public class PathUtil {

    public static String getRootPath() {
        return PathUtils.getFilesPathExternalFirst();
    }
}
