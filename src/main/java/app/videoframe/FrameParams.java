package app.videoframe;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * What FrameExtractTask takes frames for, and the frames it found. Times are in ms; scale is the
 * time one view width shows.
 */
public class FrameParams {
    public final List<FrameInfo> frames = new ArrayList<>();
    public long duration;
    public long startTime;
    public long endTime;
    public float scale;

    /**
     * One frame bitmap and where it is drawn on the strip.
     */
    public static class FrameInfo {
        public final Rect rect;
        public final Bitmap bitmap;

        public FrameInfo(Rect rect, Bitmap bitmap) {
            this.rect = rect;
            this.bitmap = bitmap;
        }
    }
}
