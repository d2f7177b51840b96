/*
 * Burns the sticker overlay into the current video. doBackground renders ivStickerView to a bitmap
 * and writes it as a PNG to a temporary path kept in imagePath, and accept reads that same field.
 * If the PNG was written, accept starts an EpEditor job that draws it over
 * VideoEditActivity.videoPath into a new temporary mp4, and StickerEditorListener handles the
 * result.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.graphics.Bitmap;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

import util.BitmapUtil;

public class StickerImageTask implements RxUtil.Callback<Boolean> {
	public final VideoEditActivity activity;
	public String imagePath;

	public StickerImageTask(VideoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doBackground(ObservableEmitter<Boolean> emitter) {
		Bitmap bitmap = BitmapUtil.viewToBitmap(activity.mDataBinding.ivStickerView);
		imagePath = FileUtil.generateFilePath("/myTemp",
				".png"); //生成图片路径
		emitter.onNext(BitmapUtil.save(bitmap, imagePath, Bitmap.CompressFormat.PNG));
	}

	@Override
	public void accept(Boolean saved) {
		if (saved) {
			// The overlay is drawn from the frame's corner at videoWidth by videoHeight.
			// setSticker sizes the sticker view like the player view, so placements scale with the
			// frame. When saving fails, no job starts.
			EpDraw epDraw = new EpDraw(imagePath, 0, 0, activity.videoWidth, activity.videoHeight, false);
			epDraw.setRotate(0.0);
			String outputPath = FileUtil.generateFilePath("/myTemp",
					".mp4");
			EpVideo epVideo = new EpVideo(VideoEditActivity.videoPath);
			epVideo.addDraw(epDraw);
			EpEditor.exec(epVideo, new EpEditor.OutputOption(outputPath), new StickerEditorListener(this, outputPath));
		}
	}
}
