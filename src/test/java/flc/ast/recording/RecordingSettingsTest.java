/*
 * A Robolectric test of the recording page's resolution and microphone rows. Each row opens a list
 * dialog: pick taps a dialog row by its text, and row finds that row in the latest dialog. After
 * the choices are stored, the test refuses one screen capture and grants a second through
 * ScreenRecordingTest.grantCapture. It then reads the service's MediaRecorder by reflection to
 * check the chosen size and audio source.
 */
package flc.ast.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import flc.ast.AppRun;
import flc.ast.HomeActivity;
import flc.ast.databinding.FragmentScreenRecordingBinding;
import xhwl.andr.zhkeo.R;

/** J16: the resolution and microphone rows store the choice; the label and the recorder follow it. */
@RunWith(RobolectricTestRunner.class)
public class RecordingSettingsTest {

    @Test
    public void chosenSettingsReachLabelAndRecorder() {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = AppRun.startHome();
        AppRun.click(home, R.id.tabRecording);
        FragmentScreenRecordingBinding page = ScreenRecordingTest.page(home);
        // The resolution label starts at 720P before any choice.
        assertEquals("720P", page.tvResolution.getText().toString());

        AppRun.click(home, R.id.flResolution);
        assertTrue(pick("1080P"));
        assertEquals("1080P", page.tvResolution.getText().toString());
        AppRun.click(home, R.id.flMicrophone);
        // The second entry of the microphone string array is picked; its effect is checked on the
        // recorder's audio source at the end.
        assertTrue(pick(home.getResources().getStringArray(R.array.microphone)[1]));
        // reopened, the dialog marks the stored choice
        AppRun.click(home, R.id.flResolution);
        // Reopening the resolution dialog shows 1080P selected and 720P not; the dialog is
        // dismissed by hand since no row is picked.
        assertTrue(row("1080P").isSelected());
        assertFalse(row("720P").isSelected());
        ShadowDialog.getLatestDialog().dismiss();

        // a refused capture records nothing
        AppRun.click(home, R.id.llStartRecord);
        // The consent activity's result is cancelled, so no recording service is started and the
        // start button stays unselected.
        Activity consent = AppRun.next(home);
        shadowOf(consent).receiveResult(shadowOf(consent).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(AppRun.app()).getNextStartedService());
        assertFalse(page.llStartRecord.isSelected());

        // One second of main-looper time is run so that delayed work from the refused attempt is
        // done before the second start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.click(home, R.id.llStartRecord);
        Object service = ScreenRecordingTest.grantCapture(home).get();
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(service, "mMediaRecorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // Taking the smaller side checks for 1080 whichever way the recorder's width and height
        // are oriented; the audio source differs from MIC for the microphone entry picked.
        assertEquals(1080, Math.min(recorder.getVideoWidth(), recorder.getVideoHeight()));
        assertNotEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
    }

    private static TextView row(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rvScreenRecordingList);
        // Idles before reading the children so the dialog's rows are laid out. Each row's text is
        // the first child of the row's view group, and a missing match fails the test with an
        // AssertionError.
        AppRun.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            if (row.getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the row with the text; true when the dialog closed. */
    private static boolean pick(String text) {
        ((View) row(text).getParent()).performClick();
        // Idles so the click's dismissal is done before the dialog is checked.
        AppRun.idle();
        return !ShadowDialog.getLatestDialog().isShowing();
    }
}
