package util;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * File helpers on plain paths, on utilcodex's FileUtils. Directory paths returned by getDirPath end
 * with the separator, and extensions are returned without the dot.
 */
public class FileUtil2 {

    public static boolean isEmpty(String path) {
        return path == null || path.length() == 0;
    }

    /**
     * Null for an empty or blank path.
     */
    public static File getFile(String path) {
        return FileUtils.getFileByPath(path);
    }

    public static File toFile(String path) {
        return getFile(path);
    }

    public static boolean exists(String path) {
        return FileUtils.isFileExists(path);
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }

    public static boolean isDirectory(String path) {
        return FileUtils.isDir(path);
    }

    public static boolean isDir(String path) {
        return isDirectory(path);
    }

    /**
     * The part after the last separator: "/a/b.txt" gives "b.txt".
     */
    public static String getFileName(String path) {
        return FileUtils.getFileName(path);
    }

    /**
     * The folder part with its trailing separator: "/a/b.txt" gives "/a/"; a bare name gives "".
     */
    public static String getDirPath(String path) {
        return FileUtils.getDirName(path);
    }

    public static String getParentPath(String path) {
        return getDirPath(path);
    }

    /**
     * The text after the last dot of the name, without the dot; "" when the name has none.
     */
    public static String getExtension(String path) {
        return FileUtils.getFileExtension(path);
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    public static long getLastModified(String path) {
        return FileUtils.getFileLastModified(path);
    }

    public static long lastModified(String path) {
        return getLastModified(path);
    }

    /**
     * The size of a file, or of everything inside a folder, as text such as "1.50MB".
     */
    public static String getFileSize(String path) {
        return FileSizeFormat.format(FileUtils.getLength(path));
    }

    /**
     * The direct children of a folder, folders and hidden files included; empty for a file or a
     * missing path. The list may be changed by the caller.
     */
    public static List<File> listFiles(String dirPath) {
        return FileUtils.listFilesInDir(dirPath);
    }

    /**
     * Deletes a file, or a folder with everything inside it. True when nothing is left.
     */
    public static boolean delete(String path) {
        return FileUtils.delete(path);
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    /**
     * Renames the file or folder in place; false when another entry has the new name.
     */
    public static boolean rename(String path, String newName) {
        return FileUtils.rename(path, newName);
    }

    public static boolean renameFile(String path, String newName) {
        return rename(path, newName);
    }

    public static boolean copy(String srcPath, String destPath) {
        return FileUtils.copy(srcPath, destPath);
    }

    /**
     * Copies a file, or a folder with everything inside it, to destFile, making missing parent
     * folders. An existing destination is replaced unless the listener says no. Copying onto
     * itself or into its own folder tree is refused.
     */
    public static boolean copyFile(File srcFile, File destFile, FileUtils.OnReplaceListener listener) {
        return FileUtils.copy(srcFile, destFile, listener);
    }
}
