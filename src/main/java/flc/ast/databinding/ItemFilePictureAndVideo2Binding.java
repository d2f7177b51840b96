package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.files.SelectedMediaItem;

/**
 * Row layout for a SelectedMediaItem. The constructor's textView4 argument is stored as titleView.
 */
public abstract class ItemFilePictureAndVideo2Binding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final TextView titleView;

    /**
     * Set through variable id 2. executeBindings reads it through the FileItem type.
     */
    @Bindable
    public SelectedMediaItem mMediaData;

    public ItemFilePictureAndVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView imageView, TextView sizeView, TextView textView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.sizeView = sizeView;
        this.titleView = textView4;
    }
}
