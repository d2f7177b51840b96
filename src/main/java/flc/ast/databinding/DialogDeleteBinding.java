/*
 * Keeps the confirmation's two text views as final fields, each assigned once in the constructor
 * from views that a concrete binding has already looked up in the inflated layout and passes in
 * cancel-then-delete order.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;

/**
 * Views of the delete confirmation: cancel and delete.
 */
public abstract class DialogDeleteBinding extends ViewDataBinding {
    @NonNull
    public final StkTextView tvCancel;
    @NonNull
    public final StkTextView tvDelete;

    public DialogDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkTextView tvCancel
        , StkTextView tvDelete
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
    }
}
