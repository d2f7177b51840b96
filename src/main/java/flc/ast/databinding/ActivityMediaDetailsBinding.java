/*
 * Holds an event container and two image views, detailsIcon and playIcon, for a media details
 * layout. These are filled by ActivityMediaDetailsBindingImpl through positional constructor
 * arguments.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent1Container;

public abstract class ActivityMediaDetailsBinding extends ViewDataBinding {
    @NonNull
    public final StkEvent1Container eventContainer;
    /**
     * detailsIcon holds the view with id ivDetails and playIcon holds ivPlay. The two share a
     * type, so their order in the constructor decides which is which.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView detailsIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView playIcon;

    public ActivityMediaDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkEvent1Container eventContainer
        , androidx.appcompat.widget.AppCompatImageView detailsIcon
        , androidx.appcompat.widget.AppCompatImageView playIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventContainer = eventContainer;
        this.detailsIcon = detailsIcon;
        this.playIcon = playIcon;
    }
}
