/*
 * A Robolectric test of the floating-window switch on the home screen's recording page. It walks
 * the overlay permission request through UtilsTransActivity and starts ScreenRecordService2 by
 * hand from the intent the app sent. It then checks the FloatViewController window, its hide and
 * main clicks, and the switch turning it off. The service controller built after the first start
 * is passed to ScreenRecordingTest.deliver for each later switch click, so one service instance
 * serves the whole test.
 */
package flc.ast.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.List;

import app.floatview.FloatViewController;
import flc.ast.AppRun;
import flc.ast.HomeActivity;
import flc.ast.databinding.FragmentScreenRecordingBinding;
import flc.ast.utils.screen.ScreenRecordService2;
import xhwl.andr.zhkeo.R;

/** J16: the floating-window switch shows the window; its hide and main clicks reach the recording page. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    @Test
    public void switchShowsWindowWhoseClicksReachThePage() {
        HomeActivity home = AppRun.startHome();
        AppRun.click(home, R.id.tabRecording);
        FragmentScreenRecordingBinding page = ScreenRecordingTest.page(home);

        // without the overlay permission the switch asks for it; once the user allows it, the window shows
        AppRun.click(home, R.id.flSuspendedWindow);
        // Without overlay permission, the first click starts no service and leaves the switch
        // unselected; the apply button of the dialog it shows leads on to the permission request.
        assertNull(shadowOf(AppRun.app()).getNextStartedService());
        assertFalse(page.flSuspendedWindow.isSelected());
        AppRun.clickText(home.getString(R.string.common_apply));
        ActivityController<UtilsTransActivity> request = Robolectric.buildActivity(UtilsTransActivity.class,
                shadowOf(AppRun.app()).getNextStartedActivity()).setup();
        // The permission is granted before the settings result is delivered, so the request
        // activity finishes. Its lifecycle is then ended by hand, and the looper is idled before
        // the service intent is read.
        ShadowSettings.setCanDrawOverlays(true);
        Activity settings = request.get();
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(settings.isFinishing());
        request.pause().stop().destroy();
        AppRun.idle();
        // Robolectric does not create started services by itself, so the service is built from the
        // queued intent and given one start command with flags 0 and start id 1.
        ServiceController<ScreenRecordService2> service = Robolectric.buildService(ScreenRecordService2.class,
                shadowOf(AppRun.app()).getNextStartedService()).create().startCommand(0, 1);
        FloatViewController window = window();
        assertTrue(page.flSuspendedWindow.isSelected());
        assertEquals(home.getString(R.string.floating_window_open), page.tvSuspendedWindow.getText().toString());

        // hide (shown by a long press on the main button) removes the window and unselects the switch
        window.getChildAt(0).performLongClick();
        // Child 0 is the main button; its long press reveals child 1, whose click hides the
        // window.
        window.getChildAt(1).performClick();
        AppRun.idle();
        assertTrue(windows().isEmpty());
        assertFalse(page.flSuspendedWindow.isSelected());

        // the main click brings the home screen forward on the recording page
        AppRun.click(home, R.id.flSuspendedWindow);
        // Turning the switch on again is completed through deliver on the same service. The file
        // tab is then selected so that the main click has to bring the recording page back.
        ScreenRecordingTest.deliver(service);
        AppRun.click(home, R.id.tabFile);
        window().getChildAt(0).performClick();
        AppRun.idle();
        // The main click starts HomeActivity with clear-top and single-top, which asks for the
        // existing home screen to be reused, and the fragment tagged page3 is shown again.
        Intent front = AppRun.started(home, HomeActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, front.getFlags());
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("page3").isHidden());
        // the same with the app in the background (the home screen stopped)
        AppRun.click(home, R.id.tabFile);
        // Pausing and stopping the home screen through the instrumentation puts the app in the
        // background; the main click must still start the home screen and show page3.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(home);
        window().getChildAt(0).performClick();
        AppRun.idle();
        AppRun.started(home, HomeActivity.class);
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("page3").isHidden());

        // the switch turns it off again
        AppRun.click(home, R.id.flSuspendedWindow);
        ScreenRecordingTest.deliver(service);
        assertTrue(windows().isEmpty());
        assertEquals(home.getString(R.string.floating_window_close), page.tvSuspendedWindow.getText().toString());
    }

    private static List<View> windows() {
        // Keeps only the FloatViewController views among all windows; window() then requires
        // exactly one.
        List<View> views = AppRun.windows();
        views.removeIf(v -> !(v instanceof FloatViewController));
        return views;
    }

    private static FloatViewController window() {
        List<View> views = windows();
        assertEquals(1, views.size());
        return (FloatViewController) views.get(0);
    }
}
