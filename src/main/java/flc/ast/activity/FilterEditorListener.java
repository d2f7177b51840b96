/*
 * Forwards the callbacks of an EpEditor filter job to the activity. Success and failure are posted
 * to the UI thread as runnables that hold this listener, and progress rewrites the dialog text.
 */
package flc.ast.activity;

import VideoHandle.OnEditorListener;

import java.text.DecimalFormat;

import xhwl.andr.zhkeo.R;

public class FilterEditorListener implements OnEditorListener {
	public final VideoEditActivity activity;
	public final String outputPath;

	public FilterEditorListener(VideoEditActivity activity, String outputPath) {
		this.activity = activity;
		this.outputPath = outputPath;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new FilterSuccessRunnable(this));
	}

	@Override
	public void onFailure() {
		activity.runOnUiThread(new FilterFailRunnable(this));
	}

	@Override
	public void onProgress(float progress) {
		// Clamps the fraction to 0..1 before formatting. For example, 0.456 shows as 45.6% and 1.2
		// shows as 100.0%.
		if (progress * 100 < 0) {
			progress = 0;
		} else {
			if (progress * 100 > 100) {
				progress = 1;
			}
		}
		DecimalFormat df = new DecimalFormat("#.0");
		activity.showDialog(activity.getString(R.string.add_filter_ing) + df.format(progress * 100) + "%");
	}
}
