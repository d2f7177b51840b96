/*
 * Base record for every listed item: name, path, uri, size, last-modified time and type, filled
 * either from explicit values or from a File.
 */
package app.files;

import java.io.File;
import java.io.Serializable;

import stark.common.basic.constant.FileType;
import stark.common.basic.utils.TimeUtil;

import util.FileUtil2;

public abstract class FileItem implements Serializable {
    /** 文件名称 */
    public String name;
    /** 文件路径 */
    public String path;
    /** 文件地址 */
    public String uri;
    /** 文件大小 */
    public long size;
    /** 文件最后一次修改的时间 */
    public long lastModified;

    /** 文件类型 */
    public FileType fileType;

    public FileItem() {
    }

    public FileItem(String fileName, String filePath, long fileSize, long lastModifyTime) {
        name = fileName;
        path = filePath;
        size = fileSize;
        lastModified = lastModifyTime;
    }

    /**
     * File.length and File.lastModified return 0 for a missing file, so such a path yields an item
     * with zero size and time.
     */
    public FileItem(File file) {
        name = file.getName();
        path = file.getPath();
        size = file.length();
        lastModified = file.lastModified();
    }

    /**
     * Removes each dot followed by digits from the file name, so "clip.2.mp4" shows as "clip.mp4";
     * an empty path gives "".
     */
    public String getDisplayName() {
        if (FileUtil2.isEmpty(path)) return "";
        return FileUtil2.getFileName(path).replaceAll("\\.\\d+", "");
    }

    public String getDateText() {
        return TimeUtil.timeByPattern(lastModified, "yyyy-MM-dd");
    }
}
