/*
 * Declares the abstract binding for a local-file list row: the container frame and the date and
 * size text views are kept as final fields, and a bindable MediaItem is held for the implementing
 * class to read and show.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.files.MediaItem;

/**
 * Row layout for a MediaItem. frameLayout2 is accepted but not stored; only container, dateView
 * and sizeView are kept.
 */
public abstract class ItemFileLocalFilesBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView sizeView;

    @Bindable
    public MediaItem mFileData;

    public ItemFileLocalFilesBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, FrameLayout frameLayout2, TextView dateView, TextView sizeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.dateView = dateView;
        this.sizeView = sizeView;
    }
}
