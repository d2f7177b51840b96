/*
 * Bottom dialog that asks how to save an edit: overwrite the original or keep a copy. It reports
 * the choice to SaveListener as a boolean and shows one phrase of its delete warning in red.
 */
package flc.ast.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogEditSaveBinding;

import xhwl.andr.zhkeo.R;

public class EditSaveDialog extends MyBaseSmartDialog<DialogEditSaveBinding> implements View.OnClickListener {

    private final SaveListener mListener;

    public EditSaveDialog(@NonNull Context context, SaveListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_save;
    }

    @Override
    public void initView(View view) {
        mDataBinding.tvCover.setOnClickListener(this);
        mDataBinding.tvSaveCopy.setOnClickListener(this);

        TextView tvDelete = view.findViewById(R.id.tvDeleteWarning);
        String text = getContext().getString(R.string.delete_warning);
        SpannableString spannableString = new SpannableString(text);
        // The delete_warning string must contain this phrase, because indexOf returns -1
        // otherwise. The span covers exactly the phrase's characters.
        int pos = text.indexOf("被删除");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF3939"));
        spannableString.setSpan(span, pos, pos + "被删除".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDelete.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        // Without a listener taps are ignored; neither branch below dismisses the dialog.
        if (mListener == null) {
            return;
        }
        int id = v.getId();
        // tvCover passes true (overwrite) and tvSaveCopy passes false; any other view id is
        // ignored.
        if (id == R.id.tvCover) {
            mListener.onSave(true);
        } else if (id == R.id.tvSaveCopy) {
            mListener.onSave(false);
        }
    }

    public interface SaveListener {
        void onSave(boolean cover);
    }
}
