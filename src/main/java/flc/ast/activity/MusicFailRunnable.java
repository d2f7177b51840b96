package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import xhwl.andr.zhkeo.R;

/**
 * Clears the progress dialog and reports the failure. The player keeps its current file.
 */
public class MusicFailRunnable implements Runnable {
	public final MusicEditorListener listener;

	public MusicFailRunnable(MusicEditorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.dismissDialog();
		ToastUtils.showShort(R.string.video_music_fail);
	}
}
