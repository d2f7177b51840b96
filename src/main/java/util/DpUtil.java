package util;

import com.blankj.utilcode.util.SizeUtils;

/**
 * dp to pixels at the screen's density.
 */
public class DpUtil {

    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    public static int dpToPx(int dpValue) {
        return dp2px(dpValue);
    }
}
