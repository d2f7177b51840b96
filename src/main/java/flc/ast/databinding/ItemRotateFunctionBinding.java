/*
 * Declares the data binding for a rotation option row, holding one bindable OrientationSpec whose
 * label and icon the subclass shows.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.rotation.OrientationSpec;

public abstract class ItemRotateFunctionBinding extends ViewDataBinding {
    @Bindable
    public OrientationSpec rotateFunctionItem;

    public ItemRotateFunctionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
