/*
 * Turns the inflated file page into its binding: mapBindings walks the root and drops each view
 * whose id appears in the static table into a 19-slot array, and the private constructor casts
 * slots 1 to 18 into the base class in order. The root, a NestedScrollView, sits in slot 0 and has
 * its layout tag cleared before the binding tags it. With no variables or observed fields, the
 * rebind cycle only toggles mDirtyFlags.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xhwl.andr.zhkeo.R;

/**
 * Binds the file page layout. Every child view is looked up by id; none has a bound expression.
 */
public class FragmentFileManagementBindingImpl extends FragmentFileManagementBinding {

    /**
     * Ids map to slots 1 to 18, one slot per field; adding an id to the layout needs a new slot
     * here, a larger array size below and another cast in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event1Container, 1);
        sViewsWithIds.put(R.id.clLocalFiles, 2);
        sViewsWithIds.put(R.id.flContainer, 3);
        sViewsWithIds.put(R.id.llApplications, 4);
        sViewsWithIds.put(R.id.llAudio, 5);
        sViewsWithIds.put(R.id.llDocuments, 6);
        sViewsWithIds.put(R.id.llPicture, 7);
        sViewsWithIds.put(R.id.llVideos, 8);
        sViewsWithIds.put(R.id.pbStorage, 9);
        sViewsWithIds.put(R.id.tvAppSize, 10);
        sViewsWithIds.put(R.id.tvAudioSize, 11);
        sViewsWithIds.put(R.id.tvDocumentsSize, 12);
        sViewsWithIds.put(R.id.tvPictureSize, 13);
        sViewsWithIds.put(R.id.tvRemainingStorage, 14);
        sViewsWithIds.put(R.id.tvSearch, 15);
        sViewsWithIds.put(R.id.tvStorageUsed, 16);
        sViewsWithIds.put(R.id.tvTotalMemory, 17);
        sViewsWithIds.put(R.id.tvVideoSize, 18);
    }

    /**
     * All bits set until invalidateAll narrows it to 0x1 at the end of the constructor; either way
     * hasPendingBindings reports true until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentFileManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus the 18 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private FragmentFileManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkEvent1Container) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[4]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[5]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[6]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[7]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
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

    /**
     * Refuses every variable because the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag; every view keeps whatever state other code gave it.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
