/*
 * Turns start intents carrying EXTRA_SHOW_FLOAT_VIEW into showing or hiding a floating window,
 * creating its controller on the first such request.
 */
package floatwindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;

import app.floatview.FloatViewController;

/**
 * Base of the recording service: it owns the floating window, which showFloatView shows or hides.
 */
public class ScreenRecordingSwitch extends Service {
    public static final String EXTRA_SHOW_FLOAT_VIEW = "show_float_view";

    private FloatViewController mFloatView;

    /**
     * Goes through startService so the request reaches onStartCommand of the running instance, or
     * of a new one.
     */
    public static void showFloatView(Class<? extends Service> serviceClass, boolean show) {
        Context app = Utils.getApp();
        app.startService(new Intent(app, serviceClass).putExtra(EXTRA_SHOW_FLOAT_VIEW, show));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without the extra, such as recording commands handled by a subclass, leave the
        // window alone.
        if (intent.hasExtra(EXTRA_SHOW_FLOAT_VIEW)) {
            if (mFloatView == null) {
                mFloatView = new FloatViewController(this);
            }
            if (intent.getBooleanExtra(EXTRA_SHOW_FLOAT_VIEW, false)) {
                mFloatView.floatWindow.show();
            } else {
                mFloatView.floatWindow.hide();
            }
        }
        // Not sticky: if the process is killed, the service is not recreated.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the window so the overlay does not stay attached after the service is gone.
        if (mFloatView != null) {
            mFloatView.floatWindow.hide();
        }
    }
}
