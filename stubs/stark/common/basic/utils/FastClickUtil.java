// Stand-in for the maker's framework (not served): drops a click that follows the previous one too closely.
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static final long INTERVAL_MS = 500;
    private static long sLastClick = -INTERVAL_MS;

    /** True when less than 500 ms passed since the last click that was let through. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClick < INTERVAL_MS) return true;
        sLastClick = now;
        return false;
    }
}
