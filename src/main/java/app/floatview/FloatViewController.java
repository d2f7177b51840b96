/*
 * Floating-window view for the screen recording service that collapses on a hide or main click. It
 * broadcasts the click type through the application context under ACTION_FLOAT_VIEW_CLICK for
 * FloatViewClickReceiver to handle.
 */
package app.floatview;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import floatwindow.BaseFloatView;
import floatwindow.ScreenRecordingSwitch;

public class FloatViewController extends BaseFloatView {

    /**
     * The action and type strings must match the values FloatViewClickReceiver compares against.
     */
    public static final String ACTION_FLOAT_VIEW_CLICK = "b";
    public static final String FLOAT_VIEW_CLICK_HIDE = "float_view_click_hide";
    public static final String FLOAT_VIEW_CLICK_MAIN = "float_view_click_main";
    public final Context context;

    public FloatViewController(@NonNull ScreenRecordingSwitch service) {
        super(service);
        // Broadcasts are sent through the application context taken from the service.
        this.context = service.getApplication();
    }

    @Override
    public void onHideClick() {
        setExpanded(false);
        // Only the hide click also hides the floating window; the main click leaves the window on
        // screen, collapsed.
        floatWindow.hide();
        Intent intent = new Intent(ACTION_FLOAT_VIEW_CLICK);
        intent.putExtra("type", FLOAT_VIEW_CLICK_HIDE);
        context.sendBroadcast(intent);
    }

    @Override
    public void onMainClick() {
        setExpanded(false);
        Intent intent = new Intent(ACTION_FLOAT_VIEW_CLICK);
        intent.putExtra("type", FLOAT_VIEW_CLICK_MAIN);
        context.sendBroadcast(intent);
    }
}
