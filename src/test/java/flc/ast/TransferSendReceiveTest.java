/*
 * Covers an end-to-end exchange inside one test run. The transfer page's picker selects pictures,
 * the sender screen shows a QR code, and a scan screen opened from home decodes a frame of that
 * code and receives over it. The test drives the main looper by hand to catch the moment the
 * sending dialog appears, then destroys the sender screen to show the transfer continues without
 * it. It checks the progress dialogs, the received bytes and the six image records of both
 * directions. It then repeats with one contact, which must land in the share records alone.
 */
package flc.ast;

import static flc.ast.AppRun.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.files.ContactItem;
import app.files.TransferRecord;
import app.share.ShareRecordManager;
import app.transfer.db.DatabaseManager;
import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.FileSendShowQrActivity;
import flc.ast.activity.FileTransferActivity;
import flc.ast.dialog.TransferReceiveDialog;
import stark.common.basic.constant.FileType;
import util.FileSizeFormat;
import xhwl.andr.zhkeo.R;

/** J11 + J12: the sender screen serves what the transfer page picked; the scan screen of the same run receives it. */
@RunWith(RobolectricTestRunner.class)
public class TransferSendReceiveTest {
    /**
     * 45 MiB, used for c.jpg and in the size and time checks.
     */
    private static final long BIG = 45L << 20;

    @Test
    public void picturesThenContactsGoOverTheQrCodeAndAreRecorded() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File pic1 = AppRun.write(new File(root, "DCIM/a.png"), 30000);
        File pic2 = AppRun.write(new File(root, "DCIM/b.jpg"), 12000);
        // setLength grows the file to BIG without the test writing its bytes.
        try (RandomAccessFile big = new RandomAccessFile(new File(root, "DCIM/c.jpg"), "rw")) {
            big.setLength(BIG);
        }
        AppRun.contacts("Ann", "5551234", "Bob", "12345");
        AppRun.grantAll();
        HomeActivity home = AppRun.startHome();

        // J11: nothing picked is refused; select-all picks the pictures
        AppRun.click(home, R.id.llPicture);
        FileTransferActivity picker = (FileTransferActivity) AppRun.next(home);
        RecyclerView list = picker.findViewById(R.id.rvFile);
        // Three pictures: a.png, b.jpg and the large c.jpg.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3);
        AppRun.click(picker, R.id.tvSending);
        assertEquals(picker.getString(R.string.please_select_content), AppRun.toast());
        // The refusal starts no screen.
        assertNull(shadowOf(picker).peekNextStartedActivity());
        AppRun.click(picker, R.id.tvSelectAll);
        // Expected total: BIG + 30000 + 12000.
        String size = FileSizeFormat.format(BIG + 42000);
        AppRun.waitFor(() -> text(picker, R.id.tvSending).equals(picker.getString(R.string.send_files, size)));
        AppRun.click(picker, R.id.tvSending);
        FileSendShowQrActivity sender = (FileSendShowQrActivity) AppRun.next(picker);
        assertEquals(size, text(sender, R.id.tvFileSize));
        // 45 MiB at 22.5 MiB/s
        assertEquals("2" + sender.getString(R.string.sec_text), text(sender, R.id.tvConsumeTime));

        // J12: a frame without a code keeps the scan screen scanning; the QR code's address receives
        FileScanQrActivity scanner = AppRun.scan(home, null);
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.flSweepCode).getVisibility());
        // No progress dialog exists before a code is read.
        assertTrue(progressDialogs().isEmpty());
        ((PreviewView) scanner.findViewById(R.id.previewView)).onFrame(AppRun.frame(sender), 640, 480);
        // once the receiver has come, the QR screen going away (say, on rotation) keeps the send going
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        String sending = sender.getString(R.string.sending_files);
        // A 20-second limit makes a stuck transfer fail instead of hang.
        long end = System.currentTimeMillis() + 20000;
        while (!titles().contains(sending)) {
            assertTrue(System.currentTimeMillis() < end);
            // When the main queue is empty, the work is on other threads, so a short sleep gives
            // them time to post.
            if (main.isIdle()) Thread.sleep(5);
            else main.runOneTask();
        }
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause, stop and destroy are called directly to take the sender screen down mid-send.
        instrumentation.callActivityOnPause(sender);
        instrumentation.callActivityOnStop(sender);
        instrumentation.callActivityOnDestroy(sender);
        // Success needs the scan screen finishing and the sender's success toast.
        AppRun.waitFor(() -> scanner.isFinishing() && AppRun.toasts().contains(sender.getString(R.string.sent_successfully)));
        assertTrue(AppRun.toasts().contains(sender.getString(R.string.received_successfully)));
        // a progress dialog on each side, at its end and closed
        assertEquals(2, progressDialogs().size());
        for (Dialog dialog : progressDialogs()) {
            ProgressBar bar = dialog.findViewById(R.id.seekbar);
            // Each dialog has counted all three files.
            assertEquals("3/3", bar.getProgress() + "/" + bar.getMax());
            assertFalse(dialog.isShowing());
        }
        // The small files are compared byte for byte; the big one below only by length.
        assertArrayEquals(Files.readAllBytes(pic1.toPath()), Files.readAllBytes(new File(root, "FileTransfer/a.png").toPath()));
        assertArrayEquals(Files.readAllBytes(pic2.toPath()), Files.readAllBytes(new File(root, "FileTransfer/b.jpg").toPath()));
        assertEquals(BIG, new File(root, "FileTransfer/c.jpg").length());
        List<String> records = new ArrayList<>();
        for (TransferRecord r : DatabaseManager.getInstance().getRecordDao().queryByFileType(FileType.IMAGE)) {
            // Each record becomes its direction, its path below the root and its size, so one list
            // comparison checks all six.
            records.add(r.direction + " " + r.path.substring(root.getPath().length()) + " " + r.size);
        }
        records.sort(null);
        assertEquals(Arrays.asList("RECEIVE /FileTransfer/a.png 30000", "RECEIVE /FileTransfer/b.jpg 12000",
                "RECEIVE /FileTransfer/c.jpg " + BIG, "SENDING /DCIM/a.png 30000", "SENDING /DCIM/b.jpg 12000",
                "SENDING /DCIM/c.jpg " + BIG), records);
        // continue closes the QR screen only
        AppRun.click(sender, R.id.tvContinueTransmitting);
        // Continue finishes only the QR screen; the picker stays open for the next send.
        assertTrue(sender.isFinishing());
        assertFalse(picker.isFinishing());
        // a send left with exit before any scan records nothing (the contacts send below)
        AppRun.click(picker, R.id.tvSending);
        // Exit is pressed here before any scan, so this send must leave no record; the count of
        // six below checks it.
        AppRun.click(AppRun.next(picker), R.id.tvExitTransmission);
        assertTrue(picker.isFinishing());

        // contacts only: one batch into the share records, no file records, none of the abandoned send
        AppRun.click(home, R.id.llContacts);
        FileTransferActivity contactPicker = (FileTransferActivity) AppRun.next(home);
        RecyclerView contacts = contactPicker.findViewById(R.id.rvFile);
        AppRun.waitFor(() -> contacts.getAdapter().getItemCount() == 2);
        // Picks Ann, the first contact.
        AppRun.tapRow(contacts, 0);
        AppRun.click(contactPicker, R.id.tvSending);
        FileSendShowQrActivity contactSender = (FileSendShowQrActivity) AppRun.next(contactPicker);
        FileScanQrActivity contactScanner = AppRun.scan(home, contactSender);
        // The contact send is done once the scanner closes and exactly one share record exists.
        AppRun.waitFor(() -> contactScanner.isFinishing() && ShareRecordManager.getInstance().getCollectList().size() == 1);
        ContactItem got = ShareRecordManager.getInstance().getCollectList().get(0);
        assertEquals("Ann 5551234", got.name + " " + got.phone);
        // Still six image records: neither the contact send nor the abandoned one added any.
        assertEquals(6, DatabaseManager.getInstance().getRecordDao().queryByFileType(FileType.IMAGE).size());
        // exit closes the QR screen and the picker
        AppRun.click(contactSender, R.id.tvExitTransmission);
        assertTrue(contactSender.isFinishing());
        // Exit also finishes the picker that opened the QR screen.
        assertTrue(contactPicker.isFinishing());
    }

    /**
     * Titles of the progress dialogs shown so far, read from tvTitle.
     */
    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : progressDialogs()) titles.add(text(dialog, R.id.tvTitle));
        return titles;
    }

    private static List<Dialog> progressDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ShadowDialog lists every shown dialog; only the transfer progress kind is kept.
            if (dialog instanceof TransferReceiveDialog) dialogs.add(dialog);
        }
        return dialogs;
    }
}
