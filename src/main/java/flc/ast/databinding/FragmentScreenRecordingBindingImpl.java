/*
 * Connects a screen-recording fragment layout to one click listener. The constructor maps the
 * layout's views into a 12-slot array, passes the typed views to the parent, clears their tags and
 * schedules a first bind. setClickListener, or setVariable with id 1, records the listener and
 * sets bit 0x1 of mDirtyFlags, while invalidateAll sets bit 0x2. executeBindings takes and clears
 * those bits under the object's lock and, when either was set, gives the same listener to six
 * views. hasPendingBindings reports whether any bit is still waiting.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xhwl.andr.zhkeo.R;

public class FragmentScreenRecordingBindingImpl extends FragmentScreenRecordingBinding {

    /**
     * Maps view ids to slots 7 to 11 of the bindings array for views found by id; slots 0 to 6
     * come from the tagged views, which together make the 12 slots passed to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event1Container, 7);
        sViewsWithIds.put(R.id.tvScreenRecording, 8);
        sViewsWithIds.put(R.id.tvResolution, 9);
        sViewsWithIds.put(R.id.tvSuspendedWindow, 10);
        sViewsWithIds.put(R.id.event5Container, 11);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentScreenRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentScreenRecordingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkEvent1Container) bindings[7]
            , (stark.common.basic.view.container.StkEvent5Container) bindings[11]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[5]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[4]
            , (stark.common.basic.view.container.StkFrameLayout) bindings[3]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (stark.common.basic.view.StkTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (stark.common.basic.view.StkTextView) bindings[10]
            );
        this.audioLayout.setTag(null);
        this.flResolution.setTag(null);
        this.llStartRecord.setTag(null);
        this.recordingLayout.setTag(null);
        this.flSuspendedWindow.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.tvRecordTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 is dropped, but nothing is lost because 0x2
        // passes the same 0x3 test and runs the same writes.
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
        // Returns false for any id other than 1, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1 changed, then asks for a rebind so the
        // new listener reaches the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear share one lock, so a listener set after this point raises
            // 0x1 again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Mask 0x3 covers both bits: after setClickListener the flags are 0x1 and 0x1 & 0x3 = 1,
        // after invalidateAll they are 0x2 and 0x2 & 0x3 = 2, and both enter the block; a snapshot
        // of 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            this.audioLayout.setOnClickListener(clickListener);
            this.flResolution.setOnClickListener(clickListener);
            this.llStartRecord.setOnClickListener(clickListener);
            this.recordingLayout.setOnClickListener(clickListener);
            this.flSuspendedWindow.setOnClickListener(clickListener);
            this.tvRecordTime.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
