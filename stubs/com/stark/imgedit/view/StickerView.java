// Stand-in for the maker's image-edit library (not served): a transparent overlay that draws the added sticker bitmaps.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Each sticker is drawn at the centre of the view, the later over the earlier. While the help
 * tool flag is on, a frame marks each one.
 */
public class StickerView extends View {
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showHelpTool = true;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
        invalidate();
    }

    public void setShowHelpToolFlag(boolean showHelpTool) {
        this.showHelpTool = showHelpTool;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Bitmap bitmap : bitmaps) {
            float left = (getWidth() - bitmap.getWidth()) / 2f;
            float top = (getHeight() - bitmap.getHeight()) / 2f;
            canvas.drawBitmap(bitmap, left, top, null);
            if (showHelpTool) {
                canvas.drawRect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight(), framePaint);
            }
        }
    }
}
