/*
 * Bottom dialog with two independent single-choice grids, one of TimeRange values and one of
 * FileSizeRange values, each labeled from a string array. A tap records the chosen value for its
 * grid. Reset clears both selections and values. Confirm hands the pair to FilterListener, where
 * null means that grid has no choice, and then closes the dialog.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import dialog.OptionItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.adapter.StkBaseAdapter;
import flc.ast.databinding.DialogFileFilterBinding;
import flc.ast.fragment.file.FileSizeRange;
import flc.ast.fragment.file.TimeRange;
import flc.ast.utils.GridSpacingItemDecoration;

import listener.ItemClickListener;

import xhwl.andr.zhkeo.R;

public class FileFilterDialog extends MyBaseSmartDialog<DialogFileFilterBinding> implements ItemClickListener {
    private final FilterListener mListener;

    public FileFilterDialog(@NonNull Context context, FilterListener listener) {
        super(context);
        mListener = listener;
    }

    /**
     * Holds the time grid's options; both grids' taps arrive at onItemClick.
     */
    private StkBaseAdapter<OptionItem> mTimeAdapter;

    /**
     * Null until a time option is tapped, and again after reset; passed to the listener unchanged.
     */
    private TimeRange mTime = null;
    private StkBaseAdapter<OptionItem> mSizeAdapter;

    private FileSizeRange mSize = null;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_file_filter;
    }

    @Override
    public void initView(View view) {
        int space = 11;
        GridSpacingItemDecoration timeItemDecoration = new GridSpacingItemDecoration(3, space, 6);
        mTimeAdapter = new StkBaseAdapter<>(3, R.layout.item_dialog);
        mDataBinding.rvFilterTime.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mDataBinding.rvFilterTime.setAdapter(mTimeAdapter);
        mDataBinding.rvFilterTime.addItemDecoration(timeItemDecoration);
        mTimeAdapter.setOnItemClickListener(this);
        String[] times = getContext().getResources().getStringArray(R.array.filter_time);
        TimeRange[] timeArr = TimeRange.values();
        // Labels pair with enum constants by position, so filter_time needs at least as many
        // entries as TimeRange has constants, in the same order.
        for (int i = 0; i < timeArr.length; i++) {
            mTimeAdapter.addData(new OptionItem(times[i], timeArr[i]));
        }

        mSizeAdapter = new StkBaseAdapter<>(3, R.layout.item_dialog);
        mDataBinding.rvFilterSize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mDataBinding.rvFilterSize.setAdapter(mSizeAdapter);
        mDataBinding.rvFilterSize.addItemDecoration(timeItemDecoration);
        mSizeAdapter.setOnItemClickListener(this);
        String[] size = getContext().getResources().getStringArray(R.array.filter_size);
        FileSizeRange[] sizeArr = FileSizeRange.values();
        // The same pairing rule applies here: filter_size entries line up with FileSizeRange
        // constants by index.
        for (int i = 0; i < sizeArr.length; i++) {
            mSizeAdapter.addData(new OptionItem(size[i], sizeArr[i]));
        }

        mDataBinding.ivFileFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Reset only clears state. It neither notifies the listener nor closes the dialog, so the
        // cleared values take effect on the next confirm.
        mDataBinding.tvFilterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeAdapter.clearSingleSelection();
                mSizeAdapter.clearSingleSelection();
                mSize = null;
                mTime = null;
            }
        });

        mDataBinding.tvFilterSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the confirm button does nothing and the dialog stays open.
                if (mListener != null) {
                    mListener.onFilter(mTime, mSize);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Both adapters share this handler, and the identity check decides which grid and field a
        // tap updates. The tapped item is marked selected and its value replaces that grid's
        // previous choice.
        if (adapter == mTimeAdapter) {
            mTimeAdapter.selectSingle(position);
            mTime = (TimeRange) mTimeAdapter.getItem(position).value;
        }
        if (adapter == mSizeAdapter) {
            mSizeAdapter.selectSingle(position);
            mSize = (FileSizeRange) mSizeAdapter.getItem(position).value;
        }
    }

    public interface FilterListener {
        void onFilter(TimeRange timeRange, FileSizeRange sizeRange);
    }

}
