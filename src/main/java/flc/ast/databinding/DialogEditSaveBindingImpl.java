/*
 * Binds a LinearLayout-rooted layout with three mapped views. mapBindings fills a four-slot array
 * from the id table, and the private constructor casts slots 3, 1 and 2, in that order, to the
 * DialogEditSaveBinding parameters. The remaining methods keep one dirty flag that invalidateAll
 * sets and executeBindings clears; a rebind changes no view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;

import xhwl.andr.zhkeo.R;

public class DialogEditSaveBindingImpl extends DialogEditSaveBinding {

    /**
     * Slot numbers do not follow argument order: tvCover is slot 3 yet is passed first, so a
     * pairing can only be checked by reading this table and the casts together.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDeleteWarning, 1);
        sViewsWithIds.put(R.id.tvSaveCopy, 2);
        sViewsWithIds.put(R.id.tvCover, 3);
    }

    public DialogEditSaveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is three mapped ids plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogEditSaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (StkTextView) bindings[3]
            , (TextView) bindings[1]
            , (StkTextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
