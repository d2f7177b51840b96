// Stand-in for XPopup (not served): the builder of confirm, attach-list and custom popups, each shown in a plain Dialog.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context mContext;
        private View mAtView;

        public Builder(Context context) {
            mContext = context;
        }

        /** The view the popup is shown below. */
        public Builder atView(View view) {
            mAtView = view;
            return this;
        }

        /**
         * The argument is ignored here, unlike XPopup, where false drops the dimmed shadow behind
         * the popup.
         */
        public Builder hasShadowBg(boolean hasShadowBg) {
            return this;
        }

        /**
         * The argument is ignored here, unlike XPopup, where false keeps the popup open on an
         * outside tap; this stub's Dialog always closes on one.
         */
        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            return this;
        }

        /** Nothing to do here: a dismissed popup's Dialog holds nothing that outlives it. */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            return this;
        }

        /** Title (left out when empty), content, and cancel / confirm buttons (ids button2 / button1). */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            BasePopupView popup = new BasePopupView(mContext);
            LinearLayout box = verticalBox(popup);
            int pad = dp(20);
            box.setPadding(pad, pad, pad, pad);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(mContext);
                titleView.setText(title);
                titleView.setTextSize(18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                box.addView(titleView);
            }
            TextView contentView = new TextView(mContext);
            contentView.setText(content);
            contentView.setPadding(0, pad / 2, 0, pad / 2);
            box.addView(contentView);
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setGravity(Gravity.END);
            Button cancel = new Button(mContext);
            cancel.setId(android.R.id.button2);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(v -> popup.dismiss());
            Button confirm = new Button(mContext);
            confirm.setId(android.R.id.button1);
            confirm.setText(android.R.string.ok);
            confirm.setOnClickListener(v -> {
                popup.dismiss();
                listener.onConfirm();
            });
            buttons.addView(cancel);
            buttons.addView(confirm);
            box.addView(buttons);
            return apply(popup);
        }

        /** One row per entry (icon then text) in a list with id android.R.id.list; a tap dismisses and reports it. */
        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            BasePopupView popup = new BasePopupView(mContext);
            LinearLayout list = verticalBox(popup);
            list.setId(android.R.id.list);
            for (int i = 0; i < data.length; i++) {
                int position = i;
                TextView row = new TextView(mContext);
                row.setText(data[i]);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(12), dp(24), dp(12));
                row.setCompoundDrawablePadding(dp(10));
                // A null iconIds throws here, unlike XPopup, where null gives rows without icons.
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setOnClickListener(v -> {
                    popup.dismiss();
                    listener.onSelect(position, data[position]);
                });
                list.addView(row);
            }
            return apply(popup);
        }

        public BasePopupView asCustom(BasePopupView popup) {
            return apply(popup);
        }

        private LinearLayout verticalBox(BasePopupView popup) {
            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            popup.addView(box);
            return box;
        }

        private BasePopupView apply(BasePopupView popup) {
            popup.atView = mAtView;
            return popup;
        }

        private int dp(int value) {
            return Math.round(value * mContext.getResources().getDisplayMetrics().density);
        }
    }
}
