/*
 * Connects the page's layout to its one bindable value, a click listener. Construction maps the
 * inflated views into an array by slot, hands them to the parent binding and marks everything
 * dirty. setClickListener and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, and if either bit is
 * set it attaches the current listener to the four clickable views.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xhwl.andr.zhkeo.R;

/**
 * Binds the rotation page layout. Its only variable is the click listener, applied to the start,
 * permission, switch and stop buttons.
 */
public class FragmentScreenBindingImpl extends FragmentScreenBinding {

    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, so the
     * slots here run 1 to 10.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event1Container, 1);
        sViewsWithIds.put(R.id.event5Container, 2);
        sViewsWithIds.put(R.id.ivControlSwitching, 3);
        sViewsWithIds.put(R.id.ivStop, 4);
        sViewsWithIds.put(R.id.llNoPermission, 5);
        sViewsWithIds.put(R.id.llOverlay, 6);
        sViewsWithIds.put(R.id.llRunning, 7);
        sViewsWithIds.put(R.id.rvContent, 8);
        sViewsWithIds.put(R.id.tvPermission, 9);
        sViewsWithIds.put(R.id.tvStart, 10);
    }

    /**
     * Bit 0x1 means the listener changed and bit 0x2 means a full rebind; starting at -1 sets
     * every bit until invalidateAll in the constructor narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkEvent1Container) bindings[1]
            , (stark.common.basic.view.container.StkEvent5Container) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        // Id 1 is the only variable this binding accepts; any other id returns false so the caller
        // knows it was not set.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and clearing the flags in one locked step means a listener set while
            // bindings run marks the flags again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener serves all four views, so it must tell them apart by view id.
            this.ivControlSwitching.setOnClickListener(clickListener);
            this.ivStop.setOnClickListener(clickListener);
            this.tvPermission.setOnClickListener(clickListener);
            this.tvStart.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
