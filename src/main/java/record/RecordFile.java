package record;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.FileSizeFormat;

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
        long seconds = getDurationMs(path) / 1000;
        duration = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        size = FileSizeFormat.format(file.length());
    }

    /**
     * The video's length in ms, 0 when it cannot be read.
     */
    private static long getDurationMs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
