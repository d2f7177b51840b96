/*
 * After a failed filter job, closes the dialog, clears isFilter so the filter list accepts taps
 * again, and shows a toast.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import xhwl.andr.zhkeo.R;

public class FilterFailRunnable implements Runnable {
	public final FilterEditorListener listener;

	public FilterFailRunnable(FilterEditorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.dismissDialog();
		listener.activity.isFilter = false;
		ToastUtils.showShort(R.string.add_filter_def);
	}
}
