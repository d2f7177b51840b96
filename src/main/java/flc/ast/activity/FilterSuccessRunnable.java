/*
 * After a filter job succeeds, makes its output the playing and saved video and restarts playback
 * with the timer, and clears isFilter. oldPath is left alone, so the result stays a preview until
 * the filter panel's confirm button commits it.
 */
package flc.ast.activity;

import xhwl.andr.zhkeo.R;

public class FilterSuccessRunnable implements Runnable {
	public final FilterEditorListener listener;

	public FilterSuccessRunnable(FilterEditorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.dismissDialog();
		listener.activity.isFilter = false;
		VideoEditActivity.videoPath = listener.outputPath;
		listener.activity.savePath = listener.outputPath;
		listener.activity.mDataBinding.ivPlayStart.setImageResource(R.drawable.azant2);
		listener.activity.mDataBinding.videoView.setVideoPath(VideoEditActivity.videoPath);
		listener.activity.mDataBinding.videoView.seekTo(1);
		listener.activity.mDataBinding.videoView.start();
		listener.activity.startTime();
	}
}
