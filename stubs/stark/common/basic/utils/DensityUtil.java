// Stand-in for the maker's framework (not served): reads the status bar height.
package stark.common.basic.utils;

import android.content.Context;

import com.blankj.utilcode.util.BarUtils;

public class DensityUtil {

    /** The system's status_bar_height in pixels. */
    public static int getStatusBarHeight(Context context) {
        return BarUtils.getStatusBarHeight();
    }
}
