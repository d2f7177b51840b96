/*
 * Bottom dialog listing the four SortOrder choices in a single column. Tapping one marks it,
 * reports it to SortListener and closes the dialog. Reset clears the mark, reports null and
 * closes.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import dialog.OptionItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.adapter.StkBaseAdapter;
import flc.ast.databinding.DialogFileSortBinding;
import flc.ast.fragment.file.SortOrder;

import listener.ItemClickListener;

import xhwl.andr.zhkeo.R;

public class FileSortDialog extends MyBaseSmartDialog<DialogFileSortBinding> implements ItemClickListener {
    private final SortListener mListener;

    /**
     * Created in initView. It is the only adapter wired to onItemClick, so that handler needs no
     * adapter check.
     */
    private StkBaseAdapter<OptionItem> mSortAdapter;

    @Override
    public void initView(View view) {
        mSortAdapter = new StkBaseAdapter<>(1, R.layout.item_dialog);
        mDataBinding.rvFileSort.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.rvFileSort.setAdapter(mSortAdapter);
        mSortAdapter.setOnItemClickListener(this);
        String[] sorts = getContext().getResources().getStringArray(R.array.sort);
        // The sort array is read at fixed indices 0 to 3. It must hold at least four labels,
        // ordered as time ascending, time descending, size ascending and size descending.
        mSortAdapter.addData(new OptionItem(sorts[0], SortOrder.TimeAscending));
        mSortAdapter.addData(new OptionItem(sorts[1], SortOrder.TimeDescending));
        mSortAdapter.addData(new OptionItem(sorts[2], SortOrder.SizeAscending));
        mSortAdapter.addData(new OptionItem(sorts[3], SortOrder.SizeDescending));
        mDataBinding.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener reset does nothing, not even clearing the mark.
                if (mListener != null) {
                    mSortAdapter.clearSingleSelection();
                    mListener.onSort(null);
                    dismiss();
                }
            }
        });
    }

    public FileSortDialog(@NonNull Context context, SortListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_file_sort;
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        mSortAdapter.selectSingle(position);
        SortOrder sortOrder = (SortOrder) mSortAdapter.getItem(position).value;
        // The mark is set even without a listener, but the dialog closes only when one is present.
        if (mListener != null) {
            mListener.onSort(sortOrder);
            dismiss();
        }
    }

    public interface SortListener {
        void onSort(SortOrder sortOrder);
    }

}
