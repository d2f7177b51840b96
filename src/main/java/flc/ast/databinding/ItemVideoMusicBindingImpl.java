/*
 * Binds nothing from data: it maps a video music row's views into slots, exposes the root layout,
 * and runs the dirty-flag cycle without writing to any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.container.StkLinearLayout;

import xhwl.andr.zhkeo.R;

public class ItemVideoMusicBindingImpl extends ItemVideoMusicBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The image, selector and name views have no binding expressions, so their ids are mapped
        // to slots 1 to 3 here.
        sViewsWithIds.put(R.id.ivVideoMusicImage, 1);
        sViewsWithIds.put(R.id.ivVideoMusicSelector, 2);
        sViewsWithIds.put(R.id.tvVideoMusicName, 3);
    }

    public ItemVideoMusicBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private ItemVideoMusicBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root, passed as llRoot.
        super(dataBindingComponent, view, 0, (RoundImageView) bindings[1], (ImageView) bindings[2], (StkLinearLayout) bindings[0], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        this.llRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit: with no variables, only the full-rebind flag exists.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and any variable, and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, so hasPendingBindings reports false; no view is written.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
