package app.rotation;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.blankj.utilcode.util.Utils;

/**
 * Holds the orientation state of the app: the overlay controller, the rotation watcher of the
 * SENSOR_ modes and the modes asked for and applied.
 */
public class OrientationManager {
    /** The orientation shown for each device rotation in quarter turns clockwise. */
    private static final int[] ORIENTATION_BY_ROTATION = {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
    };

    private static OrientationManager sInstance;

    public final OverlayOrientationController controller;
    public final RotationWatcher rotationWatcher;
    /** Turns each device rotation the watcher reports into the overlay's orientation. */
    public final RotationCallback callback = this::onRotationChanged;
    public ScreenOrientation targetOrientation = ScreenOrientation.INVALID;
    public ScreenOrientation currentOrientation = ScreenOrientation.INVALID;
    /** True when a landscape mode was applied while the app was already landscape. */
    public boolean inLandscape;

    public interface RotationCallback {
        void onRotationChanged(int rotation);
    }

    private OrientationManager(Context context) {
        controller = new OverlayOrientationController(context);
        rotationWatcher = new RotationWatcher(context, callback);
    }

    public static synchronized OrientationManager getInstance() {
        if (sInstance == null) {
            sInstance = new OrientationManager(Utils.getApp());
        }
        return sInstance;
    }

    /**
     * SENSOR_PORTRAIT and SENSOR_LANDSCAPE follow the device within their axis; the lying and
     * headstand modes turn the shown orientation a quarter or half turn against it.
     */
    private void onRotationChanged(int rotation) {
        switch (targetOrientation) {
            case SENSOR_PORTRAIT:
            case SENSOR_LANDSCAPE:
                int axis = targetOrientation.isLandscape() ? 1 : 0;
                // Off its axis the mode keeps what is shown, unless a mode before left the other axis.
                if (rotation % 2 != axis) {
                    if (axisOf(controller.layoutParams.screenOrientation) != axis) {
                        controller.applyOrientation(targetOrientation);
                    }
                    return;
                }
                break;
            case SENSOR_LIE_LEFT:
                rotation += 1;
                break;
            case SENSOR_LIE_RIGHT:
                rotation += 3;
                break;
            case SENSOR_HEADSTAND:
                rotation += 2;
                break;
            default:
                return;
        }
        controller.setScreenOrientation(ORIENTATION_BY_ROTATION[rotation % 4]);
    }

    /** 0 for a portrait, 1 for a landscape orientation, -1 for any other. */
    private static int axisOf(int screenOrientation) {
        for (int i = 0; i < ORIENTATION_BY_ROTATION.length; i++) {
            if (ORIENTATION_BY_ROTATION[i] == screenOrientation) return i % 2;
        }
        return -1;
    }

    /**
     * Reports the device's rotation from the accelerometer, in quarter turns clockwise, each time
     * it changes while started.
     */
    public static class RotationWatcher extends OrientationEventListener {
        private final RotationCallback mCallback;
        private int mRotation = -1;

        RotationWatcher(Context context, RotationCallback callback) {
            super(context);
            mCallback = callback;
        }

        public void start() {
            // The first report after a start is always passed on.
            mRotation = -1;
            enable();
        }

        public void stop() {
            disable();
        }

        @Override
        public void onOrientationChanged(int degrees) {
            if (degrees == ORIENTATION_UNKNOWN) {
                return;
            }
            int rotation = (degrees + 45) / 90 % 4;
            if (rotation != mRotation) {
                mRotation = rotation;
                mCallback.onRotationChanged(rotation);
            }
        }
    }
}
