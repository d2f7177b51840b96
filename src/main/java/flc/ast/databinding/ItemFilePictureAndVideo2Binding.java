/*
 * Declares the abstract binding for a picture-or-video list row, keeping the container frame, the
 * thumbnail image view and the date and size text views as final fields, plus a bindable
 * SelectedMediaItem that the implementing class reads to fill them. All four views are assigned
 * once in the constructor and cannot be replaced afterward.
 */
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
 * Row layout for a SelectedMediaItem.
 */
public abstract class ItemFilePictureAndVideo2Binding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView sizeView;

    @Bindable
    public SelectedMediaItem mMediaData;

    public ItemFilePictureAndVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView imageView, TextView dateView, TextView sizeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.dateView = dateView;
        this.sizeView = sizeView;
    }
}
