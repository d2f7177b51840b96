/*
 * Drives the recordings list end to end under Robolectric. Two short ffmpeg-made videos are
 * written into the recording folder, and the list is opened from the home screen's recording tab.
 * Each row action (play, edit, save to gallery, share, rename and delete) is then checked against
 * the files on disk and against the activity or intent it starts. The private helpers reach views
 * inside a row by adapter position and let pending work run first, so each assertion sees the list
 * as refreshed by the previous action.
 */
package flc.ast.recording;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import constant.AppConstants;
import flc.ast.AppRun;
import flc.ast.HomeActivity;
import flc.ast.activity.PlayActivity;
import flc.ast.activity.VideoEditActivity;
import xhwl.andr.zhkeo.R;

/** J17: the recordings list shows the recordings newest first, and each row's actions work. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsListTest {

    @Test
    public void listShowsRecordingsAndRowActionsWork() throws Exception {
        // Granted on the application shadow before the home screen starts, so the permission is
        // already held when the list first reads the folder.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        HomeActivity home = AppRun.startHome();
        File dir = new File(AppConstants.SCREEN_RECORD_DIR);
        File older = video(dir, "a.mp4", 2);
        File newer = video(dir, "b.mp4", 3);
        // Backdating a.mp4 by 60000 ms gives the two files clearly different modification times.
        // Newest-first order then puts b.mp4 in row 0 and a.mp4 in row 1, however close together
        // the files were written.
        older.setLastModified(newer.lastModified() - 60000);

        AppRun.click(home, R.id.tabRecording);
        AppRun.click(home, R.id.flScreenRecording);
        Activity list = AppRun.next(home);
        RecyclerView rows = list.findViewById(R.id.rvScreenRecording);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("b.mp4", text(rows, 0, R.id.tvName));
        assertEquals("a.mp4", text(rows, 1, R.id.tvName));
        // The durations come from the metadata that video() registers: 3 s appears as 00:03 in row
        // 0 and 2 s as 00:02 in row 1.
        assertTrue(text(rows, 0, R.id.tvInfo).contains("00:03"));
        assertTrue(text(rows, 1, R.id.tvInfo).contains("00:02"));

        // tap plays, edit opens the editor on that file
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // PlayActivity.videoUri is static, so the path the tapped row handed over can be read
        // right after the click.
        assertEquals(newer.getPath(), PlayActivity.videoUri);
        AppRun.started(list, PlayActivity.class);
        // Row 1 is still the older file, so the editor must receive a.mp4's path.
        click(rows, 1, R.id.ivScreenRecordingEdit);
        assertEquals(older.getPath(), VideoEditActivity.videoPath);
        AppRun.started(list, VideoEditActivity.class);

        // save copies into the gallery's Movies folder; share sends the file
        click(rows, 0, R.id.ivScreenRecordingSave);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "b.mp4");
        assertArrayEquals(Files.readAllBytes(newer.toPath()), Files.readAllBytes(saved.toPath()));
        click(rows, 0, R.id.ivScreenRecordingShare);
        // Share opens a chooser. The intent actually started carries the ACTION_SEND under
        // EXTRA_INTENT, and that intent's stream URI must end in the row's file name.
        Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("b.mp4", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // rename keeps the extension; the renamed row's later actions reach the renamed file
        click(rows, 1, R.id.ivScreenRecordingRename);
        Dialog rename = AppRun.choose(0);
        ((EditText) rename.findViewById(R.id.etName)).setText("clip");
        // Only the base name is typed, so confirming must produce clip.mp4 beside the original and
        // remove a.mp4.
        rename.findViewById(R.id.tvConfirm).performClick();
        AppRun.idle();
        File renamed = new File(dir, "clip.mp4");
        assertTrue(renamed.exists());
        assertFalse(older.exists());
        // The renamed file stays at position 1, which is why the delete below targets row 1.
        assertEquals("clip.mp4", text(rows, 1, R.id.tvName));

        // delete asks first, then removes file and row
        click(rows, 1, R.id.ivScreenRecordingDel);
        // The delete icon only opens a confirmation dialog; nothing is removed until its tvDelete
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        AppRun.idle();
        assertFalse(renamed.exists());
        // b.mp4 must survive, showing that only the chosen row's file was deleted.
        assertTrue(newer.exists());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** A test-pattern video made by ffmpeg; the device's decoder (Robolectric's) is told its length. */
    private static File video(File dir, String name, int seconds) {
        // The lavfi testsrc spec makes a 64x48 clip at 5 frames per second. For example, seconds=2
        // gives "testsrc=duration=2:size=64x48:rate=5".
        File file = AppRun.video(new File(dir, name), "testsrc=duration=" + seconds + ":size=64x48:rate=5");
        // Robolectric's retriever answers from registered metadata, so the length is stored in
        // milliseconds for this path. For example, 3 s becomes "3000", which the list shows as
        // 00:03.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(seconds * 1000));
        return file;
    }

    private static View row(RecyclerView rows, int position) {
        // Idling first lets pending adapter updates and layout finish. Without it, the view holder
        // at that position could be missing or stale, and findViewHolderForAdapterPosition could
        // return null.
        AppRun.idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    private static void click(RecyclerView rows, int position, int id) {
        row(rows, position).findViewById(id).performClick();
        // Idled after the click so that dialogs, file work and list refreshes posted by the click
        // have run before the caller asserts.
        AppRun.idle();
    }
}
