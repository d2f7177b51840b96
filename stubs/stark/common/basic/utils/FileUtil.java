// Stand-in for the maker's framework (not served): makes new file paths in the app's own files folder.
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class FileUtil {

    /**
     * A new, not yet existing path ROOT + dir + "/" + time + ext, ROOT being the app's external files
     * folder (internal one without external storage). The folder is created.
     */
    public static String generateFilePath(String dir, String ext) {
        return generateFilePath(dir, ext, null);
    }

    /** As above, the name starting with the base name of nameFrom (a name or a path) when given. */
    public static String generateFilePath(String dir, String ext, String nameFrom) {
        File folder = new File(PathUtils.getFilesPathExternalFirst() + dir);
        folder.mkdirs();
        String prefix = "";
        if (nameFrom != null) {
            prefix = new File(nameFrom).getName();
            int dot = prefix.lastIndexOf('.');
            if (dot > 0) prefix = prefix.substring(0, dot);
            prefix += "_";
        }
        long time = System.currentTimeMillis();
        File file = new File(folder, prefix + time + ext);
        while (file.exists()) {
            file = new File(folder, prefix + (++time) + ext);
        }
        return file.getPath();
    }
}
