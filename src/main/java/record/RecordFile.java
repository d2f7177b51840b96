package record;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
        duration = TimeUtil.getMmss(MediaUtil.getDuration(path));
        size = FileSizeFormat.format(file.length());
    }
}
