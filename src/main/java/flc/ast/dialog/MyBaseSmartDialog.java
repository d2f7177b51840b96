/*
 * Shared base for these bottom dialogs: it anchors every subclass to the bottom of the screen and
 * lets a tap outside cancel it, leaving layout and view setup to subclasses.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.base.BaseSmartDialog;

public abstract class MyBaseSmartDialog<T extends ViewDataBinding> extends BaseSmartDialog<T> {
    public MyBaseSmartDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }
}
