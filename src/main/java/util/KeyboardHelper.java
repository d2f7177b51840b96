/*
 * Hides the soft keyboard for the view through utilcodex's KeyboardUtils.
 */
package util;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

public class KeyboardHelper {

    public static void hideSoftInput(View view) {
        KeyboardUtils.hideSoftInput(view);
    }
}
