/*
 * Declares the abstract binding for a dialog item layout, holding the bindable OptionItem whose
 * text the implementing class reads and shows.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dialog.OptionItem;

public abstract class ItemDialogBinding extends ViewDataBinding {
    @Bindable
    public OptionItem mData;

    public ItemDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
