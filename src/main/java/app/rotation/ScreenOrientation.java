package app.rotation;

import android.content.pm.ActivityInfo;

/**
 * The orientation modes. Ordinals 7 and up are the SENSOR_ modes that the rotation watcher drives;
 * their value is the orientation applied before the watcher's first report (device upright).
 */
public enum ScreenOrientation {
    INVALID(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, false),
    UNSPECIFIED(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, false),
    FULL_SENSOR(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, false),
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true),
    REVERSE_PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, false),
    REVERSE_LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, true),
    SENSOR_PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false),
    SENSOR_LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true),
    SENSOR_LIE_LEFT(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, false),
    SENSOR_LIE_RIGHT(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, false),
    SENSOR_HEADSTAND(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, false);

    /**
     * The ActivityInfo.SCREEN_ORIENTATION_ value the overlay window asks for.
     */
    public final int value;
    private final boolean mLandscape;

    ScreenOrientation(int value, boolean landscape) {
        this.value = value;
        mLandscape = landscape;
    }

    public boolean isLandscape() {
        return mLandscape;
    }
}
