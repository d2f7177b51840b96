// Stand-in for the maker's framework (not served): draws the screen under a transparent status bar and picks the bar's icon colour.
package stark.common.basic.utils;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {
    private final Activity mActivity;

    private StatusBarUtils(Activity activity) {
        mActivity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    /** Transparent status bar with the content laid out beneath it. */
    public void init() {
        BarUtils.transparentStatusBar(mActivity);
    }

    /** dark true: dark status bar icons and text (for a light bar); false: light ones. */
    public static void setSystemStatusTextColor(boolean dark, Activity activity) {
        BarUtils.setStatusBarLightMode(activity, dark);
    }
}
