// Stand-in for the bottom track view library (not served): a bar for the video's length whose two sliders choose the clip range.
package com.banshengyanyu.bottomtrackviewlib.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;

import track.ClipVideoListener;

/**
 * Touching the bar moves the nearer slider to that point of the video; the listener hears the new
 * range in ms.
 */
public class ScrollClipVideoTrackView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ClipVideoListener listener;
    private long totalDuration;
    private long leftValue;
    private long rightValue;
    private boolean movingLeft;

    public ScrollClipVideoTrackView(Context context) {
        super(context);
    }

    public ScrollClipVideoTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClipVideoMode(TrackModel.ClipVideoMode clipVideoMode) {
    }

    public void setMode(TrackModel.ClipMode mode) {
    }

    public void setClipVideoListener(ClipVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Loads a video of the given length (ms) with the sliders at start and end. Nothing is
     * reported until a slider moves.
     */
    public void a(String videoPath, long duration, boolean reset, long start, long end, float speed) {
        this.totalDuration = duration;
        this.leftValue = start;
        this.rightValue = end;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || totalDuration <= 0) return false;
        long value = (long) (Math.max(0, Math.min(getWidth(), event.getX())) / getWidth() * totalDuration);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            movingLeft = Math.abs(value - leftValue) <= Math.abs(value - rightValue);
        }
        if (movingLeft) {
            leftValue = Math.min(value, rightValue);
            if (listener != null) {
                listener.clipLeftSliderChange(leftValue, leftValue, rightValue, rightValue - leftValue, totalDuration);
            }
        } else {
            rightValue = Math.max(value, leftValue);
            if (listener != null) {
                listener.clipRightSliderChange(rightValue, leftValue, rightValue, rightValue - leftValue, totalDuration);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, w, h, paint);
        if (totalDuration <= 0) return;
        float left = (float) leftValue / totalDuration * w;
        float right = (float) rightValue / totalDuration * w;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(left, 0, right, h, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawRect(left, 0, left + 8, h, paint);
        canvas.drawRect(right - 8, 0, right, h, paint);
    }
}
