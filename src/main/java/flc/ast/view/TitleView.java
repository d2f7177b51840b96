/*
 * Builds its three children in code and fills them from two android attributes of the layout tag.
 * getBack and getEnd expose the icons so callers can attach click handling.
 */
package flc.ast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import xhwl.andr.zhkeo.R;

/**
 * Title bar: a back arrow with the screen's name beside it and an optional end icon. The text comes
 * from android:text and the end icon from android:src of the layout tag.
 */
public class TitleView extends LinearLayout {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final ImageView mBack;
    private final TextView mText;
    private final ImageView mEnd;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 44dp converted to pixels gives both icons a square touch area.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        mBack = new ImageView(context);
        mBack.setImageResource(R.drawable.ic_title_back);
        mBack.setScaleType(ImageView.ScaleType.CENTER);
        addView(mBack, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setTextSize(18);
        mText.setTextColor(0xFF222222);
        // Zero width with weight 1 lets the title take all the space left between the two icons.
        addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mEnd = new ImageView(context);
        mEnd.setScaleType(ImageView.ScaleType.CENTER);
        addView(mEnd, new LayoutParams(size, size));
        // Only resource references are read: a literal string in android:text returns the default
        // 0 and leaves the title empty until setBackText is called.
        int text = attrs.getAttributeResourceValue(ANDROID, "text", 0);
        if (text != 0) mText.setText(text);
        int src = attrs.getAttributeResourceValue(ANDROID, "src", 0);
        if (src != 0) mEnd.setImageResource(src);
        // Without an icon the end view is gone, so the title stretches to the end edge.
        mEnd.setVisibility(src != 0 ? VISIBLE : GONE);
    }

    public View getBack() {
        return mBack;
    }

    public View getEnd() {
        return mEnd;
    }

    public void setBackText(@StringRes int resId) {
        mText.setText(resId);
    }

    public void setBackText(String text) {
        mText.setText(text);
    }
}
