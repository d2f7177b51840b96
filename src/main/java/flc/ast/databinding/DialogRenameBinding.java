/*
 * Exposes the name dialog's four views as final fields, assigned once by the constructor from
 * views a concrete binding found in the layout; with no bound variable, callers work on the views
 * directly.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the name dialog: its title, the name field, cancel and confirm.
 */
public abstract class DialogRenameBinding extends ViewDataBinding {
    @NonNull
    public final EditText etName;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTitle;

    /**
     * Three of the four parameters are TextViews, so a swapped argument still compiles.
     */
    public DialogRenameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etName
        , TextView tvCancel
        , TextView tvConfirm
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }
}
