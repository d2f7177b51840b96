/*
 * Connects a transmission-screen fragment layout to its views. The constructor maps 25 slots, 24
 * of them found by view id through sViewsWithIds and slot 0 being the root scroll view, then
 * passes the typed views to the parent and schedules a first bind. setVariable only stores the
 * click listener, and executeBindings only clears the dirty flags, so no view is written from a
 * variable in this class. The flag field still drives hasPendingBindings, which turns false once a
 * bind pass has run.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xhwl.andr.zhkeo.R;

public class FragmentTransmissionBindingImpl extends FragmentTransmissionBinding {

    /**
     * Places all 24 non-root views in slots 1 to 24 by their ids; only the root's tag is cleared
     * in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView8, 1);
        sViewsWithIds.put(R.id.tvSearch, 2);
        sViewsWithIds.put(R.id.ivTransmissionHistory, 3);
        sViewsWithIds.put(R.id.event1Container, 4);
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.tvMyService, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.tvStorage, 8);
        sViewsWithIds.put(R.id.tvStorage2, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.tvRemainingStorage, 11);
        sViewsWithIds.put(R.id.llPicture, 12);
        sViewsWithIds.put(R.id.tvPictureSize, 13);
        sViewsWithIds.put(R.id.llVideos, 14);
        sViewsWithIds.put(R.id.tvVideoSize, 15);
        sViewsWithIds.put(R.id.llAudio, 16);
        sViewsWithIds.put(R.id.tvAudioSize, 17);
        sViewsWithIds.put(R.id.llDocuments, 18);
        sViewsWithIds.put(R.id.tvFileSize, 19);
        sViewsWithIds.put(R.id.llApplications, 20);
        sViewsWithIds.put(R.id.tvApplicationSize, 21);
        sViewsWithIds.put(R.id.llContacts, 22);
        sViewsWithIds.put(R.id.tvContactsSize, 23);
        sViewsWithIds.put(R.id.event5Container, 24);
    }

    /**
     * All bits are set at creation, so a pending bind is reported until the first executeBindings
     * clears them.
     */
    public long mDirtyFlags = -1L;

    public FragmentTransmissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the highest slot index, 24, which sViewsWithIds gives to
        // event5Container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private FragmentTransmissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkEvent1Container) bindings[4]
            , (stark.common.basic.view.container.StkEvent5Container) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[20]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[16]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[22]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[18]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[12]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets flag 0x2 and requests a rebind, which leads to executeBindings and the clearing of
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 1 stores the listener in mClickListener; this assignment sets no dirty bit and
        // requests no rebind, so hasPendingBindings is not affected by it.
        if (1 == variableId) {
            this.mClickListener = (android.view.View.OnClickListener) variable;
        }
        else {
            // Any other id reports that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is the whole bind pass here: afterward hasPendingBindings
            // returns false until invalidateAll sets 0x2 again.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
