/*
 * Fills a picture-or-video row from a SelectedMediaItem, read through its FileItem type: the file
 * path goes to ImageBindings for the thumbnail, and the display name, date text and formatted size
 * go to three text views. setVariable with id 2 stores the item and sets dirty bit 0x1,
 * invalidateAll sets 0x2, and executeBindings takes and clears the bits under the object's lock
 * before writing.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.files.FileItem;
import app.files.SelectedMediaItem;

import app.share.ImageBindings;

import util.FileSizeFormat;

public class ItemFilePictureAndVideo2BindingImpl extends ItemFilePictureAndVideo2Binding {

    /**
     * All bits are set at creation, so hasPendingBindings is true until the first pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.TextView mboundView4;

    public ItemFilePictureAndVideo2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots with no id map: 0 root, 1 imageView, 2 sizeView, 3 dateView, 4 the name view,
        // 5 container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ItemFilePictureAndVideo2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.imageView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.dateView.setTag(null);
        this.sizeView.setTag(null);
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
        boolean variableSet = true;
        // Only id 2 is accepted; other ids return false and the flags stay as they were.
        if (2 == variableId) {
            this.mMediaData = (SelectedMediaItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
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
        long dirtyFlags = 0;
        // Reading and clearing together under the lock keeps a concurrent setVariable from being
        // lost, since its 0x1 lands after the clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Typed as FileItem, which compiles only because SelectedMediaItem is assignable to it;
        // all values below are read through that type.
        FileItem mediaData = mMediaData;
        java.lang.String mediaDataSize = null;
        java.lang.String mediaDataPath = null;
        java.lang.String mediaDataDisplayName = null;
        java.lang.String mediaDataDateText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item all four strings stay null, so the image loader gets a null
                // path and each text view gets null.
                if (mediaData != null) {
                    // read mediaData.displayName
                    mediaDataDisplayName = mediaData.getDisplayName();
                    // read mediaData.dateText
                    mediaDataDateText = mediaData.getDateText();
                    // read mediaData.size
                    mediaDataSize = FileSizeFormat.format(mediaData.size);
                    // read mediaData.path
                    mediaDataPath = mediaData.path;
                }
        }
        // Both 0x1 and 0x2 pass the 0x3 test; only a snapshot of 0 skips the writes.
        if ((dirtyFlags & 0x3L) != 0) {
            // As set here, mboundView4 gets the display name, dateView the date text, and
            // sizeView the size.
            ImageBindings.loadImage(this.imageView, mediaDataPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mediaDataDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, mediaDataDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeView, mediaDataSize);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mediaData
        flag 1 (0x2L): null
    flag mapping end*/
}
