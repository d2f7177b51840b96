package flc.ast.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the transfer progress dialog: its title and the bar that counts transferred items.
 */
public abstract class DialogTransferReceiveBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar seekbar;
    @NonNull
    public final TextView tvTitle;

    public DialogTransferReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar seekbar
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekbar = seekbar;
        this.tvTitle = tvTitle;
    }
}
