// Stand-in for XPopup (not served): a popup is a view shown in a plain android.app.Dialog, below its anchor when it has one.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder. */
    public View atView;
    private Dialog mDialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Adds the content views; runs once, before the first show. */
    protected void initPopupContent() {
    }

    /** Runs once, after the content is built. */
    protected void onCreate() {
    }

    /** The window width in pixels; 0 wraps the content. */
    protected int getPopupWidth() {
        return 0;
    }

    public BasePopupView show() {
        if (mDialog == null) {
            initPopupContent();
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(this);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (atView != null) {
                int[] location = new int[2];
                atView.getLocationOnScreen(location);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.TOP | Gravity.START;
                params.x = location[0];
                params.y = location[1] + atView.getHeight();
                window.setAttributes(params);
            }
            onCreate();
        }
        mDialog.show();
        if (getPopupWidth() > 0) {
            mDialog.getWindow().setLayout(getPopupWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
