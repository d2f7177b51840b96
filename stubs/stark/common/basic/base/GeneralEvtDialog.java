// Stand-in for the maker's framework (not served): a title/content dialog with a left and a right button.
package stark.common.basic.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GeneralEvtDialog extends Dialog {
    private GeneralEvtDialog(Builder builder) {
        super(builder.activity);
        int pad = (int) (16 * builder.activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(builder.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(builder.activity);
        title.setText(builder.title);
        title.setTextColor(builder.titleColor);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView content = new TextView(builder.activity);
        content.setText(builder.content);
        content.setTextColor(builder.contentColor);
        content.setPadding(0, pad, 0, pad);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(builder.activity);
        buttons.addView(button(builder.leftText, builder.leftTextColor, builder.leftListener), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(builder.rightText, builder.rightTextColor, builder.rightListener), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(String text, int color, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClick(v);
        });
        return button;
    }

    public static class Builder {
        private final Activity activity;
        private String title, content;
        private String leftText, rightText;
        private int titleColor = Color.BLACK, contentColor = Color.DKGRAY, leftTextColor = Color.BLACK, rightTextColor = Color.BLACK;
        private View.OnClickListener leftListener, rightListener;

        public Builder(Activity activity) {
            this.activity = activity;
            leftText = activity.getString(android.R.string.cancel);
            rightText = activity.getString(android.R.string.ok);
        }

        public Builder title(String title) { this.title = title; return this; }

        public Builder titleColor(int color) { titleColor = color; return this; }

        public Builder content(String content) { this.content = content; return this; }

        public Builder contentColor(int color) { contentColor = color; return this; }

        public Builder leftBtnText(String text) { leftText = text; return this; }

        public Builder leftBtnTextColor(int color) { leftTextColor = color; return this; }

        public Builder leftBtnListener(View.OnClickListener listener) { leftListener = listener; return this; }

        public Builder rightBtnText(String text) { rightText = text; return this; }

        public Builder rightBtnTextColor(int color) { rightTextColor = color; return this; }

        public Builder rightBtnListener(View.OnClickListener listener) { rightListener = listener; return this; }

        /** Whether a tap on the right button shows the permission description on top (none here). */
        public Builder clickRightShowTopDesc(boolean show) { return this; }

        public GeneralEvtDialog build() {
            return new GeneralEvtDialog(this);
        }
    }
}
