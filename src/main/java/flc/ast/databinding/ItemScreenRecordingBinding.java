/*
 * Declares the data binding for a screen recording row: one bindable RecordFile plus the thumbnail
 * and name views. The constructor receives the thumbnail, five action icons and the name view, and
 * stores only the thumbnail and the name as fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import record.RecordFile;

public abstract class ItemScreenRecordingBinding extends ViewDataBinding {
    @Bindable
    public RecordFile screenRecordingItem;

    @NonNull
    public final AppCompatImageView ivThumbnail;
    @NonNull
    public final TextView tvName;

    public ItemScreenRecordingBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivThumbnail, AppCompatImageView ivDelete, AppCompatImageView ivEdit, AppCompatImageView ivRename, AppCompatImageView ivSave, AppCompatImageView ivShare, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivThumbnail = ivThumbnail;
        this.tvName = tvName;
    }
}
