/*
 * Locates three views by id into slots 1 to 3, keeps the root LinearLayout in slot 0, and passes
 * the casts to the base constructor. invalidateAll sets one dirty bit and requests a rebind.
 * executeBindings only clears that bit, so a pass makes no view changes. hasPendingBindings
 * reports whether the bit is still set.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMediaDetailsBindingImpl extends ActivityMediaDetailsBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // event1Container becomes eventContainer, ivDetails becomes detailsIcon and ivPlay becomes
        // playIcon.
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.event1Container, 1);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.ivDetails, 2);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.ivPlay, 3);
    }

    public ActivityMediaDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityMediaDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count 0 matches onFieldChange never handling any field.
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkEvent1Container) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Attaches the binding to its root view before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the single flag, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, since the layout binds no values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
