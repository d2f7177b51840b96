package util;

import android.util.Log;

/**
 * Log tag and exception logging of the scan feedback helpers.
 */
public class LogUtils {
    private static final String TAG = "Scanner";

    public static String getTag() {
        return TAG;
    }

    public static void logException(Exception e) {
        Log.w(TAG, Log.getStackTraceString(e));
    }
}
