/*
 * Shows the soft keyboard for the view through utilcodex's KeyboardUtils.
 */
package util;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

public class KeyboardUtil {

    public static void showSoftInput(View view) {
        KeyboardUtils.showSoftInput(view);
    }
}
