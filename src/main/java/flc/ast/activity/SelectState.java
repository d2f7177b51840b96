package flc.ast.activity;

import VideoHandle.OnEditorListener;

import com.blankj.utilcode.util.ToastUtils;

import xhwl.andr.zhkeo.R;

/**
 * Receives EpEditor callbacks for burning in the stickers. Success and failure run on the UI
 * thread; success plays the new file and makes it the file that is edited next and saved.
 */
public class SelectState implements OnEditorListener {
	public final StickerImageTask task;
	public final String outputPath;

	public SelectState(StickerImageTask task, String outputPath) {
		this.task = task;
		this.outputPath = outputPath;
	}

	@Override
	public void onSuccess() {
		task.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				VideoEditActivity activity = task.activity;
				activity.dismissDialog();
				VideoEditActivity.videoPath = outputPath;
				activity.savePath = outputPath;
				activity.mDataBinding.ivPlayStart.setImageResource(R.drawable.azant2);
				activity.mDataBinding.videoView.setVideoPath(outputPath);
				activity.mDataBinding.videoView.seekTo(1);
				activity.mDataBinding.videoView.start();
				activity.startTime();
			}
		});
	}

	@Override
	public void onFailure() {
		task.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				task.activity.dismissDialog();
				ToastUtils.showShort(R.string.add_sticker_def);
			}
		});
	}

	@Override
	public void onProgress(float progress) {
		// Progress is a fraction, e.g. 0.42 shows as "42%".
		task.activity.showDialog(task.activity.getString(R.string.loading) + Math.round(progress * 100) + "%");
	}
}
