// Stand-in for the maker's framework (not served): reads the app's string resources.
package stark.common.basic.utils;

import com.blankj.utilcode.util.StringUtils;

public class ResUtil {

    public static String getStr(int resId) {
        return StringUtils.getString(resId);
    }
}
