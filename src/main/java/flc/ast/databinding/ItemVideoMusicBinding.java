/*
 * Declares the binding for a video music row. It has no bindable variables. The constructor
 * receives an image, a selector image, the root layout and a name view, and keeps only the root
 * layout, as llRoot.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.container.StkLinearLayout;

public abstract class ItemVideoMusicBinding extends ViewDataBinding {
    @NonNull
    public final StkLinearLayout llRoot;

    public ItemVideoMusicBinding(Object bindingComponent, View root, int localFieldCount, RoundImageView ivVideoMusicImage, ImageView ivVideoMusicSelector, StkLinearLayout llRoot, TextView tvVideoMusicName) {
        super(bindingComponent, root, localFieldCount);
        this.llRoot = llRoot;
    }
}
