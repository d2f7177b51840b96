/*
 * Binds a SelectedMediaItem to a row with one image view and two text views. setVariable and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads the item's display name, path and duration text, and
 * pushes them to the views. The item is the only variable and no fields are observed, so changes
 * inside the item appear only after setVariable or invalidateAll is called again.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.files.SelectedMediaItem;

import app.share.ImageBindings;

public class ItemFilePictureAndVideoBindingImpl extends ItemFilePictureAndVideoBinding {
    /**
     * Bit 1 means the item variable changed and bit 2 means a full rebind was requested; every
     * read and write synchronizes on this.
     */
    public long dirtyFlags;
    @NonNull
    public final AppCompatImageView ivPicture;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDetail;

    public ItemFilePictureAndVideoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots: 0 the root ConstraintLayout, 1 the image, 2 the title, 3 the detail and 4 a
        // FrameLayout.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, null));
    }

    private ItemFilePictureAndVideoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ivPicture = (AppCompatImageView) bindings[1];
        this.ivPicture.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvDetail = (TextView) bindings[3];
        this.tvDetail.setTag(null);
        ((FrameLayout) bindings[4]).setTag(null);
        setRootTag(view);
        // Replaces the -1 with bit 2, so the first executeBindings fills every view even before
        // any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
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
        // Only variable id 2 is accepted; any other id returns false and leaves the item
        // unchanged.
        if (2 != variableId) {
            return false;
        }
        this.pictureVideoItem = (SelectedMediaItem) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        String detail;
        String path;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectedMediaItem selectedMediaItem = this.pictureVideoItem;
        String title = null;
        // With no dirty bits or with a null item, title, path and detail stay null, so a null item
        // clears both texts and hands a null path to the image loader.
        if ((dirty & 3) == 0 || selectedMediaItem == null) {
            path = null;
            detail = null;
        } else {
            title = selectedMediaItem.getDisplayName();
            path = selectedMediaItem.path;
            detail = selectedMediaItem.durationText;
        }
        // Example: after setVariable, dirty is 1 and 1 & 3 is 1, so all three views are written;
        // after a pass that found 0, nothing is touched.
        if ((dirty & 3) != 0) {
            ImageBindings.loadImage(this.ivPicture, path);
            TextViewBindingAdapter.setText(this.tvTitle, title);
            TextViewBindingAdapter.setText(this.tvDetail, detail);
        }
    }
}
