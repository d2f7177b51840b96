package util;

import java.util.Locale;

/**
 * Byte counts as text on a 1024 scale: 3500 gives "3.42KB".
 */
public class FileSizeFormat {

    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    public static String format(long byteSize) {
        return format(byteSize, 2);
    }

    /**
     * precision is the number of decimals.
     */
    public static String format(long byteSize, int precision) {
        String pattern = "%." + precision + "f";
        if (byteSize < KB) {
            return String.format(Locale.getDefault(), pattern + "B", (double) byteSize);
        } else if (byteSize < MB) {
            return String.format(Locale.getDefault(), pattern + "KB", (double) byteSize / KB);
        } else if (byteSize < GB) {
            return String.format(Locale.getDefault(), pattern + "MB", (double) byteSize / MB);
        } else {
            return String.format(Locale.getDefault(), pattern + "GB", (double) byteSize / GB);
        }
    }

    public static String formatSize(long byteSize, int precision) {
        return format(byteSize, precision);
    }
}
