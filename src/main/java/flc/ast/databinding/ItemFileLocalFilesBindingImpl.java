/*
 * Fills a local-file row from a MediaItem: a type icon resource, a thumbnail loaded through
 * ImageBindings, the display name, the date text and a size formatted by FileSizeFormat.
 * setVariable with id 2 stores the item and sets dirty bit 0x1, invalidateAll sets 0x2, and
 * executeBindings takes and clears both under the object's lock before writing the five values.
 * The parent keeps the container, date and size views; the two image views and the name view are
 * held here.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.files.MediaItem;

import app.share.ImageBindings;

import util.FileSizeFormat;

import xhwl.andr.zhkeo.R;

public class ItemFileLocalFilesBindingImpl extends ItemFileLocalFilesBinding {

    /**
     * imageView2 is the one view found by id, placed in slot 7, the last of the eight slots passed
     * to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 7);
    }

    /**
     * Starts with all bits set, so a bind is reported pending before the first pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView5;

    public ItemFileLocalFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 and 2 the image views, 3 sizeView, 4 dateView, 5 the name view, 6
        // container, 7 the id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemFileLocalFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.container.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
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
        // Id 2 is the file item; other ids return false.
        if (2 == variableId) {
            this.mFileData = (MediaItem) variable;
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
        synchronized(this) {
            // Reading and clearing under one lock keeps an item set after the snapshot from being
            // lost, since its 0x1 lands after the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaItem fileData = mFileData;
        java.lang.String fileDataName = null;
        // Stays 0 when fileData is null, and 0 is then passed to setImageResource.
        int fileDataIconRes = 0;
        java.lang.String fileDataThumbnailPath = null;
        java.lang.String fileDataDateText = null;
        java.lang.String fileDataSize = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // All five values are read only for a non-null item; otherwise the views receive
                // null text, a null thumbnail path and icon 0.
                if (fileData != null) {
                    // read fileData.displayName
                    fileDataName = fileData.getDisplayName();
                    // read fileData.dateText
                    fileDataDateText = fileData.getDateText();
                    // read fileData.size
                    fileDataSize = FileSizeFormat.format(fileData.size);
                    // read fileData.thumbnailPath
                    fileDataThumbnailPath = fileData.thumbnailPath;
                    // read fileData.iconRes
                    fileDataIconRes = fileData.iconRes;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is written on each pass that has a dirty bit, since 0x1 and 0x2 both lead
            // into the same block.
            this.mboundView1.setImageResource(fileDataIconRes);
            ImageBindings.loadImage(this.mboundView2, fileDataThumbnailPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fileDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, fileDataDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeView, fileDataSize);
        }
    }
    /* flag mapping
        flag 0 (0x1L): fileData
        flag 1 (0x2L): null
    flag mapping end*/
}
