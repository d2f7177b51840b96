/*
 * Maps five ids to slots 1 to 5 of a six-entry array, with the root LinearLayout in slot 0, and
 * casts them for the base constructor. The class tracks a single dirty bit: invalidateAll sets it
 * and requests a rebind, and executeBindings only clears it. Because of this, a binding pass
 * changes no view, and hasPendingBindings is true only between an invalidation and the next pass.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import flc.ast.view.TitleView;

public class ActivityFileScanQrBindingImpl extends ActivityFileScanQrBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id title goes to slot 1 and is cast to TitleView in the private
        // constructor. Slot numbers here must agree with those casts.
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.title, 1);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.event1Container, 2);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.flSweepCode, 3);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.previewView, 4);
        sViewsWithIds.put(xhwl.andr.zhkeo.R.id.viewfinderView, 5);
    }

    public ActivityFileScanQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityFileScanQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order does not follow the parameter order: event1Container comes from slot 2
        // but is the first view argument.
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkEvent1Container) bindings[2]
            , (stark.common.basic.view.container.StkFrameLayout) bindings[3]
            , (androidx.camera.view.PreviewView) bindings[4]
            , (TitleView) bindings[1]
            , (com.king.zxing.ViewfinderView) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit, and any nonzero value makes hasPendingBindings
                // return true.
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
        // No observable field is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flags is the entire pass, since the layout binds no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
