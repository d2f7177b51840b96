/*
 * Exercises the screen-recording page: audio permission is granted, the record button is tapped
 * and the capture consent is answered. The main looper's clock is then advanced to check the
 * elapsed-time label, and a second tap stops recording and must leave one .mp4 in the recording
 * folder. grantCapture and deliver play the part of the system by feeding a MediaProjection grant
 * back to the consent activity and starting ScreenRecordService2 through a Robolectric
 * ServiceController. The controller returned on the first start is the one that later receives the
 * stop command. A second recording then checks that destroying the home activity stops the label
 * from updating.
 */
package flc.ast.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.time.Duration;

import constant.AppConstants;
import flc.ast.AppRun;
import flc.ast.HomeActivity;
import flc.ast.databinding.FragmentScreenRecordingBinding;
import flc.ast.fragment.ScreenRecordingFragment;
import flc.ast.utils.screen.ScreenRecordService2;
import xhwl.andr.zhkeo.R;

/** J16: the recording page records the screen, shows the time and leaves a video file. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecordingTest {

    @Test
    public void recordButtonStartsTimerAndStopLeavesFile() {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = AppRun.startHome();
        AppRun.click(home, R.id.tabRecording);
        FragmentScreenRecordingBinding page = page(home);

        AppRun.click(home, R.id.llStartRecord);
        ServiceController<ScreenRecordService2> service = grantCapture(home);
        assertTrue(page.llStartRecord.isSelected());
        assertEquals(View.VISIBLE, page.tvRecordTime.getVisibility());
        // This advances 3.2 s of simulated time, just over three seconds, so the label must read
        // 00:00:03 even if the first update lands slightly late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertEquals("00:00:03", page.tvRecordTime.getText().toString());

        AppRun.click(home, R.id.llStartRecord);
        // The stop tap records a new service start; it is handed to the same service instance that
        // received the first command.
        deliver(service);
        assertFalse(page.llStartRecord.isSelected());
        assertEquals(View.GONE, page.tvRecordTime.getVisibility());
        // Exactly one entry is expected in the folder after one start and one stop, and it must be
        // an .mp4.
        File[] files = new File(AppConstants.SCREEN_RECORD_DIR).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".mp4"));

        // recording again, the page going away ends its timer
        shadowOf(AppRun.app()).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppRun.click(home, R.id.llStartRecord);
        grantCapture(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // This is the label just before teardown. After destroy, 2 s more of looper time must
        // leave it unchanged, which shows the timer stopped rather than kept ticking.
        String time = page.tvRecordTime.getText().toString();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause, stop and destroy are called in lifecycle order, so the page receives the same
        // teardown callbacks the system would send.
        instrumentation.callActivityOnPause(home);
        instrumentation.callActivityOnStop(home);
        instrumentation.callActivityOnDestroy(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(time, page.tvRecordTime.getText().toString());
    }

    static FragmentScreenRecordingBinding page(HomeActivity home) {
        // The recording page is found by its fragment tag "page3", and mDataBinding gives direct
        // access to its views.
        return ((ScreenRecordingFragment) home.getSupportFragmentManager().findFragmentByTag("page3")).mDataBinding;
    }

    /** The user allows the capture on the consent screen; the recording service gets the grant. */
    static ServiceController<ScreenRecordService2> grantCapture(Activity from) {
        Activity consent = AppRun.next(from);
        // The consent activity asked for the capture intent's result. Answering that exact intent
        // with RESULT_OK and a binder under EXTRA_MEDIA_PROJECTION plays the user's approval.
        Intent request = shadowOf(consent).getNextStartedActivityForResult().intent;
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Binder());
        shadowOf(consent).receiveResult(request, Activity.RESULT_OK, new Intent().putExtras(extras));
        ServiceController<ScreenRecordService2> service =
                Robolectric.buildService(ScreenRecordService2.class, shadowOf(AppRun.app()).getNextStartedService()).create();
        // The first command uses start id 1; deliver sends the next command with id 2.
        service.startCommand(0, 1);
        AppRun.idle();
        return service;
    }

    /** Hands the service the next command the app started it with. */
    static void deliver(ServiceController<ScreenRecordService2> service) {
        // withIntent swaps in the next recorded start, for example the stop sent by the second
        // tap, before delivering it.
        service.withIntent(shadowOf(AppRun.app()).getNextStartedService()).startCommand(0, 2);
        AppRun.idle();
    }
}
