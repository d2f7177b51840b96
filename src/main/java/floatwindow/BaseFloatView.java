/*
 * Builds a horizontal pair of buttons in code and pairs it with a FloatWindow that attaches the
 * whole view to the window manager. Clicks go to the two abstract handlers, while a long press on
 * the main button only reveals the hide button. Nothing here collapses it again, so that is left
 * to callers of setExpanded. show and hide are guarded by the showing flag.
 */
package floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import util.ScreenUtils;

/**
 * A small view drawn over other apps: a main button, and a hide button that a long press on the
 * main button reveals. Subclasses say what the two clicks do.
 */
public abstract class BaseFloatView extends LinearLayout {
    /**
     * Adds this view to the window manager and removes it.
     */
    public final FloatWindow floatWindow;
    /**
     * Kept so setExpanded can toggle it; it starts gone.
     */
    private final View mHideView;

    public BaseFloatView(@NonNull ScreenRecordingSwitch service) {
        super(service);
        ImageView mainView = new ImageView(service);
        mainView.setImageResource(android.R.drawable.presence_video_online);
        mainView.setOnClickListener(v -> onMainClick());
        mainView.setOnLongClickListener(v -> {
            setExpanded(true);
            return true;
        });
        addView(mainView);
        ImageView hideView = new ImageView(service);
        hideView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        hideView.setOnClickListener(v -> onHideClick());
        addView(hideView);
        mHideView = hideView;
        setExpanded(false);
        // Created last, after the children exist; it uses the service as the context for its
        // window manager.
        floatWindow = new FloatWindow(service);
    }

    /**
     * Shows or hides the hide button.
     */
    public void setExpanded(boolean expanded) {
        mHideView.setVisibility(expanded ? VISIBLE : GONE);
    }

    public abstract void onHideClick();

    public abstract void onMainClick();

    public class FloatWindow {
        private final WindowManager mWindowManager;
        private final WindowManager.LayoutParams mLayoutParams;
        public boolean showing;

        /**
         * Not focusable, so key input keeps going to the app beneath; the gravity pins the view to
         * the middle of the end edge.
         */
        FloatWindow(Context context) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, ScreenUtils.overlayType(),
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            mLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }

        /**
         * The window manager throws when a view is added twice or removed while not attached; the
         * showing flag makes repeated show and hide calls harmless.
         */
        public void show() {
            if (!showing) {
                mWindowManager.addView(BaseFloatView.this, mLayoutParams);
                showing = true;
            }
        }

        public void hide() {
            if (showing) {
                mWindowManager.removeView(BaseFloatView.this);
                showing = false;
            }
        }
    }
}
