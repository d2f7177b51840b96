/*
 * Fills a screen recording row from a RecordFile: a thumbnail from its path, its name, and an info
 * line of date, duration and size. setVariable and invalidateAll set dirty bits and request a
 * rebind. executeBindings snapshots and clears those bits under the lock and writes the three
 * bound views. The five action icons get slots but no bindings.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import record.RecordFile;

import app.share.ImageBindings;

import xhwl.andr.zhkeo.R;

public class ItemScreenRecordingBindingImpl extends ItemScreenRecordingBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    @NonNull
    public final TextView tvInfo;

    static {
        sViewsWithIds.put(R.id.ivScreenRecordingEdit, 4);
        sViewsWithIds.put(R.id.ivScreenRecordingDel, 5);
        sViewsWithIds.put(R.id.ivScreenRecordingShare, 6);
        sViewsWithIds.put(R.id.ivScreenRecordingRename, 7);
        sViewsWithIds.put(R.id.ivScreenRecordingSave, 8);
    }

    public ItemScreenRecordingBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    private ItemScreenRecordingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots map to base parameters as 1 thumbnail, 5 delete, 4 edit, 7 rename, 8 save, 6 share
        // and 2 name; the casts must follow the base constructor's parameter order.
        super(dataBindingComponent, view, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[6], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        this.ivThumbnail.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 3 is the info line, the only bound view declared in this subclass.
        this.tvInfo = (TextView) bindings[3];
        this.tvInfo.setTag(null);
        this.tvName.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means full rebind; bit 1 means a new recording was set.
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
        // Only id 2 binds; any other id returns false.
        if (2 != variableId) {
            return false;
        }
        this.screenRecordingItem = (RecordFile) variable;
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
        String info;
        String path;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecordFile recordFile = this.screenRecordingItem;
        String name = null;
        // A null recording or a clean pass leaves path, name and info null.
        if ((dirty & 3) == 0 || recordFile == null) {
            path = null;
            info = null;
        } else {
            path = recordFile.path;
            name = recordFile.name;
            // Example: the line reads date, then two full-width spaces, then duration, two more
            // full-width spaces, then size.
            info = recordFile.date + "　　" + recordFile.duration + "　　" + recordFile.size;
        }
        if ((dirty & 3) != 0) {
            ImageBindings.loadImage(this.ivThumbnail, path);
            TextViewBindingAdapter.setText(this.tvInfo, info);
            TextViewBindingAdapter.setText(this.tvName, name);
        }
    }
}
