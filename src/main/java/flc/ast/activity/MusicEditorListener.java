/*
 * Forwards the callbacks of an EpEditor music mix. Success and failure are posted to the UI thread
 * as runnables that read the temporary music copy and the output path stored here.
 */
package flc.ast.activity;

import VideoHandle.OnEditorListener;

import xhwl.andr.zhkeo.R;

public class MusicEditorListener implements OnEditorListener {
	public final VideoEditActivity activity;
	public final String musicPath;
	public final String outputPath;

	public MusicEditorListener(VideoEditActivity activity, String musicPath, String outputPath) {
		this.activity = activity;
		this.musicPath = musicPath;
		this.outputPath = outputPath;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new MusicSuccessRunnable(this));
		
	}

	@Override
	public void onFailure() {
		activity.runOnUiThread(new MusicFailRunnable(this));
	}

	@Override
	public void onProgress(float progress) {
		// The progress is not clamped. For example, 0.456 rounds to 46%.
		activity.showDialog(activity.getString(R.string.video_music_loading) + Math.round(progress * 100) + "%");
	}
}
