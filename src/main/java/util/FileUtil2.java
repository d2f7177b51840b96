package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * File helpers on plain paths. Directory paths returned by getDirPath end with the separator, and
 * extensions are returned without the dot.
 */
public class FileUtil2 {

    public interface OnReplaceListener {
        /**
         * Asked when the destination already exists; true replaces it, false keeps it.
         */
        boolean onReplace(File srcFile, File destFile);
    }

    public static boolean isEmpty(String path) {
        return path == null || path.length() == 0;
    }

    /**
     * Null for an empty path.
     */
    public static File getFile(String path) {
        return isEmpty(path) ? null : new File(path);
    }

    public static File toFile(String path) {
        return getFile(path);
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }

    public static boolean isDirectory(String path) {
        return new File(path).isDirectory();
    }

    public static boolean isDir(String path) {
        return isDirectory(path);
    }

    /**
     * The part after the last separator: "/a/b.txt" gives "b.txt".
     */
    public static String getFileName(String path) {
        int lastSep = path.lastIndexOf(File.separator);
        return lastSep == -1 ? path : path.substring(lastSep + 1);
    }

    /**
     * The folder part with its trailing separator: "/a/b.txt" gives "/a/"; a bare name gives "".
     */
    public static String getDirPath(String path) {
        int lastSep = path.lastIndexOf(File.separator);
        return lastSep == -1 ? "" : path.substring(0, lastSep + 1);
    }

    public static String getParentPath(String path) {
        return getDirPath(path);
    }

    /**
     * The text after the last dot of the name, without the dot; "" when the name has none.
     */
    public static String getExtension(String path) {
        int lastPoi = path.lastIndexOf('.');
        int lastSep = path.lastIndexOf(File.separator);
        if (lastPoi == -1 || lastSep >= lastPoi) return "";
        return path.substring(lastPoi + 1);
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    public static long getLastModified(String path) {
        return new File(path).lastModified();
    }

    public static long lastModified(String path) {
        return getLastModified(path);
    }

    /**
     * The size of a file, or of everything inside a folder, as text such as "1.50MB".
     */
    public static String getFileSize(String path) {
        return FileSizeFormat.format(getLength(new File(path)));
    }

    private static long getLength(File file) {
        if (!file.isDirectory()) return file.length();
        long len = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                len += getLength(f);
            }
        }
        return len;
    }

    /**
     * The direct children of a folder, folders and hidden files included; empty for a file or a
     * missing path. The list may be changed by the caller.
     */
    public static List<File> listFiles(String dirPath) {
        List<File> list = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            Collections.addAll(list, files);
        }
        return list;
    }

    /**
     * Deletes a file, or a folder with everything inside it. True when nothing is left.
     */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    private static boolean delete(File file) {
        if (!file.exists()) return true;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        return file.delete();
    }

    /**
     * Renames the file or folder in place; false when another entry has the new name.
     */
    public static boolean rename(String path, String newName) {
        File file = new File(path);
        if (!file.exists()) return false;
        if (newName.equals(file.getName())) return true;
        File newFile = new File(file.getParent(), newName);
        return !newFile.exists() && file.renameTo(newFile);
    }

    public static boolean renameFile(String path, String newName) {
        return rename(path, newName);
    }

    public static boolean copy(String srcPath, String destPath) {
        return copyFile(new File(srcPath), new File(destPath), null);
    }

    /**
     * Copies a file, or a folder with everything inside it, to destFile, making missing parent
     * folders. An existing destination is replaced unless the listener says no. Copying onto
     * itself or into its own folder tree is refused.
     */
    public static boolean copyFile(File srcFile, File destFile, OnReplaceListener listener) {
        if (!srcFile.exists()) return false;
        String srcPath = srcFile.getAbsolutePath();
        String destPath = destFile.getAbsolutePath();
        if (destPath.equals(srcPath) || destPath.startsWith(srcPath + File.separator)) return false;
        if (destFile.exists()) {
            if (listener != null && !listener.onReplace(srcFile, destFile)) return true;
            if (!delete(destFile)) return false;
        }
        if (srcFile.isDirectory()) {
            if (!destFile.mkdirs()) return false;
            File[] files = srcFile.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!copyFile(f, new File(destFile, f.getName()), listener)) return false;
                }
            }
            return true;
        }
        File parent = destFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (InputStream in = new FileInputStream(srcFile); OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
