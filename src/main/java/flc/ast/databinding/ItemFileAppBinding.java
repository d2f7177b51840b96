/*
 * Declares the abstract binding for an app-file list row: it keeps the row's icon view and
 * container frame as final fields set in the constructor, and a bindable ApkFileItem that the
 * implementation reads to fill the row.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.files.ApkFileItem;

public abstract class ItemFileAppBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final FrameLayout container;

    @Bindable
    public ApkFileItem mAppData;

    public ItemFileAppBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
    }
}
