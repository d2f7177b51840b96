package flc.ast.activity;

import VideoHandle.OnEditorListener;

import com.blankj.utilcode.util.ToastUtils;

import xhwl.andr.zhkeo.R;

/**
 * Receives EpEditor callbacks for burning in the stickers (and, through TextEditorListener, the
 * text). Success and failure run on the UI thread; success plays the new file and makes it the file
 * that is edited next, saved, and restored by a cancelled filter or music.
 */
public class StickerEditorListener implements OnEditorListener {
	public final VideoEditActivity activity;
	public final String outputPath;
	private final int failText;

	public StickerEditorListener(StickerImageTask task, String outputPath) {
		this(task.activity, outputPath, R.string.add_sticker_def);
	}

	protected StickerEditorListener(VideoEditActivity activity, String outputPath, int failText) {
		this.activity = activity;
		this.outputPath = outputPath;
		this.failText = failText;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.dismissDialog();
				VideoEditActivity.videoPath = outputPath;
				activity.oldPath = activity.savePath = outputPath;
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
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.dismissDialog();
				ToastUtils.showShort(failText);
			}
		});
	}

	@Override
	public void onProgress(float progress) {
		// Progress is a fraction, e.g. 0.42 shows as "42%".
		activity.showDialog(activity.getString(R.string.loading) + Math.round(progress * 100) + "%");
	}
}
