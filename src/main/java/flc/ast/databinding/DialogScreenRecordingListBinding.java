/*
 * Gives the settings dialog's title, close icon and option list to callers as final fields, set
 * once through the constructor by a concrete binding that finds them in the inflated layout.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

/**
 * The settings dialog of the recording page: its title, close icon and option list.
 */
public abstract class DialogScreenRecordingListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivScreenRecordingClosed;
    @NonNull
    public final StkRecycleView rvScreenRecordingList;
    @NonNull
    public final TextView tvScreenRecordingTitle;

    /**
     * Parameters come as close icon, list, title, which differs from the subclass's slot
     * numbering, so it casts slot 2, then 3, then 1.
     */
    public DialogScreenRecordingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivScreenRecordingClosed, StkRecycleView rvScreenRecordingList, TextView tvScreenRecordingTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivScreenRecordingClosed = ivScreenRecordingClosed;
        this.rvScreenRecordingList = rvScreenRecordingList;
        this.tvScreenRecordingTitle = tvScreenRecordingTitle;
    }
}
