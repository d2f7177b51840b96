package app.rotation;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import util.ScreenUtils;

/**
 * Forces the screen orientation through an invisible full-size window drawn over other apps,
 * whose screenOrientation the system follows. Touches pass through it.
 */
public class OverlayOrientationController {
    public final WindowManager windowManager;
    public final View overlayView;
    public final WindowManager.LayoutParams layoutParams;
    /** True while an orientation is applied. */
    public boolean enabled;
    /** True while overlayView is in the window manager. */
    public boolean attached;

    public OverlayOrientationController(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        overlayView = new View(context);
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.overlayType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.alpha = 0f;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public void applyOrientation(ScreenOrientation orientation) {
        setScreenOrientation(orientation.value);
    }

    /**
     * Adds the overlay on first use, else updates it.
     */
    void setScreenOrientation(int screenOrientation) {
        enabled = true;
        layoutParams.screenOrientation = screenOrientation;
        if (attached) {
            windowManager.updateViewLayout(overlayView, layoutParams);
        } else {
            windowManager.addView(overlayView, layoutParams);
            attached = true;
        }
    }
}
