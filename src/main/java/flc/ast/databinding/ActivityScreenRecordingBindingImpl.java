/*
 * Maps three ids to slots 1 to 3 of a four-entry array, with the root LinearLayout in slot 0, and
 * casts them into the base fields. invalidateAll sets the single dirty bit and requests a rebind.
 * executeBindings only clears that bit, so binding passes leave the views unchanged.
 * hasPendingBindings reports whether the bit is still set.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityScreenRecordingBindingImpl extends ActivityScreenRecordingBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // event1Container in slot 1 becomes eventContainer, and event5Container in slot 3 becomes
        // bottomEventContainer.
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.event1Container, 1);
        // rvScreenRecording in slot 2 becomes recordingList and must be a StkRecycleView for the
        // cast to succeed.
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.rvScreenRecording, 2);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.event5Container, 3);
    }

    public ActivityScreenRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus the three table ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityScreenRecordingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order: slot 1, then slot 3, then slot 2.
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkEvent1Container) bindings[1]
            , (stark.common.basic.view.container.StkEvent5Container) bindings[3]
            , (stark.common.basic.view.container.StkRecycleView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root so the library can find it later from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag this class uses and schedules a pass.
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
        // No observable field is registered, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flags under the lock is all the pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
