package record;

import com.blankj.utilcode.util.TimeUtils;

import java.io.File;

import util.FileSizeFormat;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

/**
 * One screen recording in the list: its path and name, and the date, duration and size as shown.
 */
public class RecordFile {

    public String path;
    public String name;
    public String date;
    public String duration;
    public String size;

    public RecordFile(File file) {
        path = file.getPath();
        name = file.getName();
        date = TimeUtils.millis2String(file.lastModified(), "yyyy-MM-dd HH:mm");
        duration = TimeUtil.getMmss(MediaUtil.getDuration(path));
        size = FileSizeFormat.format(file.length());
    }
}
