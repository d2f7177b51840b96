/*
 * Extracts evenly spaced frames from a video when subscribed and fills params.frames with scaled
 * bitmaps and their positions in the strip. It asks the view to redraw after each frame. The frame
 * count is the visible strip length divided by the frame width, rounded up. Sample times run from
 * startTime in equal steps across the duration and are capped at endTime. The loop ends early once
 * view.stopped is set, and one empty string is emitted when extraction completes.
 */
package app.videoframe;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import app.log.LogText;
import app.media.MediaPathCheck;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

public class FrameExtractTask implements ObservableOnSubscribe<String> {

    public final FrameStripView view;
    public final FrameParams params;
    public final String videoPath;

    public FrameExtractTask(FrameStripView view, FrameParams params, String videoPath) {
        this.view = view;
        this.params = params;
        this.videoPath = videoPath;
    }

    @Override
    public void subscribe(ObservableEmitter<String> e) throws IOException {
        //每次获取都先清空之前添加的帧集合，防止数据重复
        if (params.frames != null && params.frames.size() > 0) {
            params.frames.clear();
        }
        //创建视频文件的数据提取对象
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            //指定需要获取帧的视频文件路径
            if (MediaPathCheck.isUri(videoPath)) {
                // Paths recognised as Uris need the view's Context to be opened; plain paths go
                // straight to the retriever.
                mediaMetadataRetriever.setDataSource(view.context, Uri.parse(videoPath));
            } else {
                mediaMetadataRetriever.setDataSource(videoPath);
            }
            //动态显示的长度
            int showLength = (int) (params.duration / params.scale * view.width);
            Log.d(view.TAG, LogText.build("显示的长度：", showLength, "每一帧的宽度：").append(view.frameWidth).toString());
            //这个长度需要获取帧图片的长度
            int count = (int) Math.ceil(showLength * 1.0 / view.frameWidth);
            //每隔多少毫秒取一帧
            long perMs = params.duration / count;
            Log.d(view.TAG, "需要获取的帧图片的长度为：" + count + "间隔多少毫秒取一帧：" + perMs);
            //遍历出位图并把找到的帧位图添加到集合里
            for (int i = 0; i < count && !view.stopped; i++) {
                // Milliseconds are converted to microseconds for getFrameAtTime. Example: i=3,
                // perMs 1000 and startTime 2000 give 5,000,000 µs.
                long realPosUs = perMs * i * 1000 + params.startTime * 1000L;
                long endUs = params.endTime * 1000L;
                if (realPosUs > endUs) {
                    realPosUs = endUs;
                }
                //会根据时间点拿去该时间点附近的一帧图片
                Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(realPosUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (bitmap != null) {
                    // Works on a mutable RGB_565 copy, so the retriever's bitmap can be recycled
                    // straight after the transform.
                    Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.RGB_565, true);
                    Bitmap processed = FrameStripView.transform(view, bitmapCopy);
                    bitmap.recycle();
                    Bitmap scaled = Bitmap.createScaledBitmap(processed, view.frameWidth, view.frameWidth, true);
                    Log.d(view.TAG, ("当前第" + i + "帧图片宽高：").concat("" + scaled.getWidth() + "------" + scaled.getHeight()) + "取帧时间点：：" + realPosUs);
                    //把符合条件的帧添加到集合里然后用于绘制
                    Rect rect = new Rect();
                    // Frame i is drawn at x = i * frameWidth, so frames tile left to right across
                    // the full view height.
                    rect.left = i * view.frameWidth;
                    rect.top = 0;
                    rect.bottom = view.height;
                    rect.right = rect.left + view.frameWidth;
                    FrameParams.FrameInfo info = new FrameParams.FrameInfo(rect, scaled);
                    params.frames.add(info);
                    //更新UI
                    view.postInvalidate();
                    // The intermediate bitmaps are freed here, while the scaled bitmap lives on in
                    // FrameInfo for drawing.
                    bitmapCopy.recycle();
                    processed.recycle();
                }
            }
        } finally {
            // Frees the decoder and the file, whether extraction finished or threw.
            mediaMetadataRetriever.release();
        }
        // Emitted after the retriever is released, signalling that the frame list is complete.
        e.onNext("");
    }
}
