// Stand-in for the maker's framework (not served): formats durations and times.
package stark.common.basic.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Locale;

public class TimeUtil {

    /** Milliseconds as "mm:ss"; minutes go past 59 for an hour or more. */
    public static String getMmss(long ms) {
        long sec = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", sec / 60, sec % 60);
    }

    /** Milliseconds as "HH:mm:ss". */
    public static String getHHmmss(long ms) {
        long sec = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60);
    }

    /** Epoch milliseconds in the given SimpleDateFormat pattern. */
    public static String timeByPattern(long time, String pattern) {
        return TimeUtils.millis2String(time, pattern);
    }
}
