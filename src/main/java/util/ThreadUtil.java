/*
 * Hands the runnable to utilcodex's ThreadUtils, which runs it on the main thread.
 */
package util;

import com.blankj.utilcode.util.ThreadUtils;

public class ThreadUtil {

    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }
}
