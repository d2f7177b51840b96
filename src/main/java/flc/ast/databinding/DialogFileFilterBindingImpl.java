/*
 * Binds a LinearLayout-rooted layout with five mapped views. mapBindings fills a six-slot array
 * from the id table, and the private constructor casts slots 1 to 5, in order, to the
 * DialogFileFilterBinding parameters. The other methods keep a single dirty flag that
 * invalidateAll sets and executeBindings clears without writing to any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.StkTextView;

import xhwl.andr.zhkeo.R;

public class DialogFileFilterBindingImpl extends DialogFileFilterBinding {

    /**
     * Slots here run in the same order as the constructor's parameters, so a new view needs a new
     * slot, a larger array size and a cast at the matching position.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFileFilterClose, 1);
        sViewsWithIds.put(R.id.rvFilterSize, 2);
        sViewsWithIds.put(R.id.rvFilterTime, 3);
        sViewsWithIds.put(R.id.tvFilterReset, 4);
        sViewsWithIds.put(R.id.tvFilterSure, 5);
    }

    public DialogFileFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is five mapped ids plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogFileFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            , (StkTextView) bindings[4]
            , (StkTextView) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // bindings[0] is root; its tag was cleared just before this, after mapBindings used it,
        // and this call records the binding on root for later lookup.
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
