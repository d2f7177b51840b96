package logging;

import android.util.Log;

/**
 * Debug log of the scanner.
 */
public class LogUtils {
    private static final String TAG = "Scanner";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
