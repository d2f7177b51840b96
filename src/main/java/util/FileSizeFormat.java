package util;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Byte counts as text on a 1024 scale: 3500 gives "3.42KB".
 */
public class FileSizeFormat {

    public static String format(long byteSize) {
        return format(byteSize, 2);
    }

    /**
     * precision is the number of decimals.
     */
    public static String format(long byteSize, int precision) {
        return ConvertUtils.byte2FitMemorySize(byteSize, precision);
    }

    public static String formatSize(long byteSize, int precision) {
        return format(byteSize, precision);
    }
}
