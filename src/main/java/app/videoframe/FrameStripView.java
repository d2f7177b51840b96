package app.videoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

/**
 * Strip of square video frames, each as wide as the view is high.
 */
public class FrameStripView extends View {
    public static final String TAG = "FrameStripView";
    public final Context context;
    public int width;
    public int height;
    public int frameWidth;
    /** Set to stop a running FrameExtractTask. */
    public volatile boolean stopped;

    public FrameStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        frameWidth = h;
    }

    /**
     * Returns a new bitmap of the largest centred square of the frame.
     */
    public static Bitmap transform(FrameStripView view, Bitmap frame) {
        int size = Math.min(frame.getWidth(), frame.getHeight());
        return Bitmap.createBitmap(frame, (frame.getWidth() - size) / 2, (frame.getHeight() - size) / 2, size, size);
    }
}
