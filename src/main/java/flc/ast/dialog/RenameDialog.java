package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.databinding.DialogRenameBinding;

import xhwl.andr.zhkeo.R;

/**
 * Bottom dialog that asks for a name: show() for a rename, showNew() for a new folder. The typed
 * name goes to the listener without an extension; the listener keeps the old one. An empty name is
 * refused with the field's hint.
 */
public class RenameDialog extends MyBaseSmartDialog<DialogRenameBinding> implements View.OnClickListener {

    private RenameListener mListener;
    private boolean mIsNew;

    public RenameDialog(@NonNull Context context, RenameListener listener) {
        super(context);
        mListener = listener;
    }

    /**
     * Replaces the listener of both modes.
     */
    public void setListener(RenameListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rename;
    }

    @Override
    public void initView(View view) {
        mDataBinding.tvCancel.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void show() {
        open(false);
    }

    public void showNew() {
        open(true);
    }

    private void open(boolean isNew) {
        mIsNew = isNew;
        super.show();
        mDataBinding.tvTitle.setText(isNew ? R.string.files_new_folder : R.string.rename);
        mDataBinding.etName.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvConfirm) {
            String name = mDataBinding.etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(mDataBinding.etName.getHint().toString());
                return;
            }
            dismiss();
            if (mIsNew) {
                mListener.onNewName(name);
            } else {
                mListener.onRename(name);
            }
        } else {
            dismiss();
        }
    }

    public interface RenameListener {
        /** The new name without the extension. */
        default void onRename(String newName) {
        }

        /** The name of the folder to create. */
        default void onNewName(String name) {
        }
    }
}
