/*
 * Drives the screen-rotation page of the home screen through its grid of modes and checks the
 * result through the windows that exist. A mode is applied by adding a full-size application
 * overlay window whose screenOrientation carries the mode. Sensor-following modes also register an
 * accelerometer listener that rewrites that orientation as readings arrive. The helpers find that
 * overlay among all windows, read its orientation and check which grid row is highlighted. The
 * second test shows a mode being refused, with no overlay, when auto-rotate is off or overlays are
 * not allowed.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsTransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;

import stark.common.basic.base.GeneralEvtDialog;
import xhwl.andr.zhkeo.R;

/** J15: the rotation page applies a mode through the overlay window and the rotation watcher. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRotationTest {
    /**
     * One Earth gravity in m/s², the reading an accelerometer axis gives when it points straight
     * up.
     */
    private static final float G = SensorManager.GRAVITY_EARTH;

    /** Portrait, a sensor-driven mode that follows the device, a fixed mode, stop; the switch restarts and stops. */
    @Test
    public void modesDriveOverlayAndWatcher() {
        Context app = AppRun.app();
        // Auto-rotate must be on and overlays allowed; otherwise the page refuses the pick, as the
        // second test shows.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        ShadowSettings.setCanDrawOverlays(true);
        // The accelerometer is added to the shadowed sensor manager so that sensor-following modes
        // can find it and the test can push readings to their listeners.
        ShadowSensorManager sensors = Shadow.extract(app.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        HomeActivity home = openPage();
        RecyclerView grid = home.findViewById(R.id.rvContent);
        assertEquals(11, grid.getAdapter().getItemCount());
        // Row 0 is the highlighted row whenever nothing is applied; each stop and each refusal
        // below returns to it.
        assertHighlighted(grid, 0);

        AppRun.tapRow(grid, 2); // portrait
        assertHighlighted(grid, 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llRunning).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, overlayOrientation());
        // A fixed orientation registers no sensor listener.
        assertTrue(sensors.getListeners().isEmpty());

        AppRun.tapRow(grid, 7); // landscape following the sensor
        // Picking the sensor-following mode registers exactly one listener.
        assertEquals(1, sensors.getListeners().size());
        // Gravity along the y axis means the device stands upright.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, G, 0}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, overlayOrientation()); // held upright
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{-G, 0, 0}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, overlayOrientation()); // left side up
        // A reading along negative y is not a landscape pose, so the mode keeps the last landscape
        // direction instead of switching.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, -G, 0}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, overlayOrientation()); // upside down keeps it

        AppRun.tapRow(grid, 3); // landscape, fixed
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, overlayOrientation());
        // Moving to a fixed mode unregisters the sensor listener again.
        assertTrue(sensors.getListeners().isEmpty());

        // Stopping removes the overlay, resets the highlight to row 0, hides the running strip and
        // shows llNoPermission.
        AppRun.click(home, R.id.ivStop);
        assertNull(overlay());
        assertHighlighted(grid, 0);
        assertEquals(View.GONE, home.findViewById(R.id.llRunning).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llNoPermission).getVisibility());
        AppRun.click(home, R.id.ivControlSwitching); // stopped: it starts the last pick again
        // The last pick was row 3, so the restarted overlay is landscape again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, overlayOrientation());
        AppRun.click(home, R.id.ivControlSwitching); // running: the switch stops
        assertNull(overlay());
        assertHighlighted(grid, 0);
    }

    /** Auto-rotate off: the settings toast, no overlay; overlays not allowed: the dialog requests them. */
    @Test
    public void refusedWithoutAutoRotateOrOverlayPermission() {
        Context app = AppRun.app();
        // Auto-rotate is off while overlays are allowed, so only the settings check can refuse
        // here.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = openPage();
        RecyclerView grid = home.findViewById(R.id.rvContent);
        AppRun.tapRow(grid, 2);
        assertTrue(shown(app.getString(R.string.toast_system_settings))); // utilcodex shows it as a window
        assertNull(overlay());
        // No dialog of the permission kind appears for this refusal; a null latest dialog also
        // passes.
        assertFalse(ShadowDialog.getLatestDialog() instanceof GeneralEvtDialog);
        assertHighlighted(grid, 0);

        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        // Auto-rotate is now on but overlays are not allowed, so the overlay permission path is
        // taken instead.
        ShadowSettings.setCanDrawOverlays(false);
        AppRun.tapRow(grid, 2);
        assertNull(overlay());
        assertHighlighted(grid, 0);
        assertEquals(View.GONE, home.findViewById(R.id.llRunning).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GeneralEvtDialog);
        // Applying in the dialog must start utilcodex's UtilsTransActivity, checked on the
        // application context.
        AppRun.clickText(app.getString(R.string.common_apply));
        AppRun.started(AppRun.app(), UtilsTransActivity.class);
    }

    /**
     * Both tests reach the rotation page the same way: start home, then switch to the screen tab.
     */
    private static HomeActivity openPage() {
        HomeActivity home = AppRun.startHome();
        AppRun.click(home, R.id.tabScreen);
        return home;
    }

    /**
     * Exactly one row, the given one, may be selected; the message names the row that fails.
     */
    private static void assertHighlighted(RecyclerView grid, int position) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            assertEquals("item " + i, i == position, AppRun.row(grid, i).isSelected());
        }
    }

    /** The full-size overlay window (utilcodex's toasts are overlay windows too, of wrapped size). */
    private static View overlay() {
        for (View view : AppRun.windows()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            if (params.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY && params.width == WindowManager.LayoutParams.MATCH_PARENT) {
                return view;
            }
        }
        // Null means no mode is applied, as after a stop or a refusal.
        return null;
    }

    private static boolean shown(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches every window, not only the activity's, collecting any view whose text matches.
        for (View view : AppRun.windows()) view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static int overlayOrientation() {
        View overlay = overlay();
        // Fails the test when no overlay exists instead of returning a value.
        assertNotNull(overlay);
        return ((WindowManager.LayoutParams) overlay.getLayoutParams()).screenOrientation;
    }
}
