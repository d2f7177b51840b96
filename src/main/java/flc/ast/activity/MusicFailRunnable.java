package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import util.FileUtil2;

import xhwl.andr.zhkeo.R;

/**
 * Clears the progress dialog, deletes the temporary music copy and reports the failure. The player
 * keeps its current file.
 */
public class MusicFailRunnable implements Runnable {
	public final MusicEditorListener listener;

	public MusicFailRunnable(MusicEditorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.dismissDialog();
		FileUtil2.delete(listener.musicPath);
		ToastUtils.showShort(R.string.video_music_fail);
	}
}
