/*
 * Shows a two-button confirmation and reports only a confirmed delete to the listener given at
 * construction.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogDeleteBinding;

import xhwl.andr.zhkeo.R;

/**
 * Bottom confirmation before a delete: cancel only closes it, delete closes it and tells the
 * listener.
 */
public class DeleteDialog extends MyBaseSmartDialog<DialogDeleteBinding> implements View.OnClickListener {

    private final DeleteListener mListener;

    /**
     * The listener is stored as given and called without a null check, so it must be non-null
     * whenever delete can be pressed.
     */
    public DeleteDialog(@NonNull Context context, DeleteListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete;
    }

    @Override
    public void initView(View view) {
        mDataBinding.tvCancel.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog first; the listener runs afterwards, and only for the
        // delete button.
        dismiss();
        if (v.getId() == R.id.tvDelete) {
            mListener.onClickDelete();
        }
    }

    public interface DeleteListener {
        void onClickDelete();
    }
}
