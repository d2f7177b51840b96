/*
 * After a music mix succeeds, deletes the temporary music copy, makes the mixed file the playing
 * and saved video, and restarts playback. oldPath is left alone, so the next music pick mixes onto
 * the pre-music file again.
 */
package flc.ast.activity;

import util.FileUtil2;

import xhwl.andr.zhkeo.R;

public class MusicSuccessRunnable implements Runnable {
	public final MusicEditorListener listener;

	public MusicSuccessRunnable(MusicEditorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.dismissDialog();
		FileUtil2.delete(listener.musicPath);
		VideoEditActivity.videoPath = listener.outputPath;
		listener.activity.savePath = listener.outputPath;
		listener.activity.mDataBinding.ivPlayStart.setImageResource(R.drawable.azant2);
		listener.activity.mDataBinding.videoView.setVideoPath(listener.outputPath);
		listener.activity.mDataBinding.videoView.seekTo(1);
		listener.activity.mDataBinding.videoView.start();
		listener.activity.startTime();
	}
}
