// Stand-in for the maker's framework (not served): reads the status bar height.
package stark.common.basic.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    /** The system's status_bar_height in pixels, 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
