package util;

import android.os.Build;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * True when the given callback is set.
     */
    public static boolean isValid(Object callback) {
        return callback != null;
    }

    /**
     * The window type of a view drawn over other apps.
     */
    public static int overlayType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }
}
