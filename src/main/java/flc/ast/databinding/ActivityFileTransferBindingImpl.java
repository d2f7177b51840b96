/*
 * Maps twelve ids to slots 1 to 12 of a thirteen-entry array, with the root LinearLayout in slot
 * 0. The private constructor casts each slot into the base fields. invalidateAll sets the single
 * dirty bit and schedules a rebind, hasPendingBindings reports it, and executeBindings only clears
 * it. As a result, binding passes never alter any view.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFileTransferBindingImpl extends ActivityFileTransferBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each slot index must match the cast that reads it in the private constructor. For
        // example, slot 2 must be the AppCompatEditText that becomes fileSearchInput.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.llSearch, 1);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.etFileSearch, 2);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.ivFileSearch, 3);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.event1Container, 4);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.flTransmission, 5);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.llSearchContent, 6);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.tabLayout, 7);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.viewPager, 8);
        // llFileTransferBottom takes slot 9 and becomes bottomLayout.
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.llFileTransferBottom, 9);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.tvSelectAll, 10);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.tvSending, 11);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.tvDelete, 12);
    }

    public ActivityFileTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the root plus the highest table index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityFileTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order, not the slot numbers. flTransmission in slot
        // 5 is the third view argument and becomes transmissionContainer.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (stark.common.basic.view.container.StkEvent1Container) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (stark.common.basic.view.StkTextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (stark.common.basic.view.StkTextView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag this class uses and asks the library for a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, when every bit is set, until executeBindings resets
            // the flags.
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
        // No observable field is registered, so this always reports that nothing changed.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flags under the lock is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
