/*
 * Declares the data binding for a picture or video row: one bindable SelectedMediaItem that the
 * generated subclass reads when it fills the row's views.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.files.SelectedMediaItem;

public abstract class ItemFilePictureAndVideoBinding extends ViewDataBinding {
    @Bindable
    public SelectedMediaItem pictureVideoItem;

    public ItemFilePictureAndVideoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
