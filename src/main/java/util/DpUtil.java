package util;

import android.content.res.Resources;

/**
 * dp to pixels at the screen's density.
 */
public class DpUtil {

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(int dpValue) {
        return dp2px(dpValue);
    }
}
