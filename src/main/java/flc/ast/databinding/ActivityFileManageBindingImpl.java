/*
 * Wires the file-management layout to its binding. The static id table tells mapBindings which
 * slot each view goes into, and the private constructor casts those slots into the base class
 * fields. A single dirty bit drives the cycle: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it under the instance lock. The only
 * visible work done in a pass is installing a spacer divider on the option row. No observable
 * field is tracked, so only invalidateAll raises the bit after construction.
 */
package flc.ast.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.DpUtil;

public class ActivityFileManageBindingImpl extends ActivityFileManageBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots in the 15-entry array that mapBindings returns. Slot 0 is the
        // root, and slot 1 is absent here, so llOption is found through its binding tag rather
        // than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id ivFilePaste lands in slot 2 and becomes ivPaste. In the same way,
        // ivFileMore in slot 5 becomes ivMore and flContent in slot 14 becomes flContainer.
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.ivFilePaste, 2);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.ivExportRecord, 3);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.ivShowSearch, 4);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.ivFileMore, 5);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.llSearch, 6);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.etFileSearch, 7);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.ivFileSearch, 8);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.tvSelectAll, 9);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.event1Container, 10);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.llSearchContent, 11);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.tabLayout, 12);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.viewPager, 13);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.flContent, 14);
    }

    public ActivityFileManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 must exceed the highest slot in sViewsWithIds, which is 14. Adding a view
        // needs a table entry, a larger count and a matching cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityFileManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view class at that slot, or construction throws
        // ClassCastException. For example, slot 7 must be the AppCompatEditText that becomes
        // etFileSearch.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (stark.common.basic.view.container.StkEvent1Container) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        // Clears the tags that mapBindings used to find the option row and the root. The root must
        // be a LinearLayout for the cast on the next line to succeed.
        this.llOption.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root so the library can later find it from the view.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings, which is when the divider
        // gets installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag that executeBindings tests, so assigning the bit
                // directly loses nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value that
            // exists before the constructor's invalidateAll.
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
        // No observable field is registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and resets the flags under the same lock that invalidateAll uses. An invalidation
        // that arrives during a pass sets the bit again and is picked up by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A rebind that follows no invalidateAll finds the bit clear and leaves the divider
        // untouched.
        if ((dirtyFlags & 0x1L) != 0) {
            // square spacer drawable used as the divider between the layout's children
            int dividerSize = DpUtil.dpToPx(13);
            GradientDrawable drawable = new GradientDrawable();
            // setSize gives the drawable an intrinsic width and height of dividerSize pixels,
            // which LinearLayout reads to size the gap. No color is set, so the gap shows as empty
            // space.
            drawable.setSize(dividerSize, dividerSize);
            this.llOption.setDividerDrawable(drawable);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
