/*
 * Draws five speed marks in equal slots and turns a touch into the nearest mark, notifying the
 * listener only when the choice changes.
 */
package flc.ast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Speed scale: the marks 0.25x to 4x spread evenly across the view. A touch chooses the nearest
 * mark and reports its value to the listener. 1x is chosen at first.
 */
public class ScaleView extends View {
    private static final float[] VALUES = {0.25f, 0.5f, 1f, 2f, 4f};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into VALUES; 2 is the 1x mark.
     */
    private int mIndex = 2;
    private OnScaleChangeListener mListener;

    public interface OnScaleChangeListener {
        void onScaleChange(float scale);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: on a 500px-wide view a touch at x=310 gives 310/500*5 = 3.1, so index 3, the 2x
        // mark.
        int index = (int) (event.getX() / getWidth() * VALUES.length);
        // Clamping keeps drags past either edge on the first or last mark.
        index = Math.max(0, Math.min(VALUES.length - 1, index));
        if (index != mIndex) {
            mIndex = index;
            invalidate();
            if (mListener != null) mListener.onScaleChange(VALUES[index]);
        }
        // Returning true keeps the following move events coming, so dragging also changes the
        // mark.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = (float) getWidth() / VALUES.length;
        // Subtracting the midpoint of ascent and descent centres the text vertically on the view's
        // middle.
        float baseline = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < VALUES.length; i++) {
            mPaint.setColor(i == mIndex ? Color.parseColor("#FF8A00") : Color.GRAY);
            float x = step * i + step / 2;
            canvas.drawText(VALUES[i] + "x", x, baseline, mPaint);
            // Each mark also gets a tick from the top edge down a quarter of the height.
            canvas.drawLine(x, 0, x, getHeight() / 4f, mPaint);
        }
    }
}
