/*
 * Seeds the transfer record database with one file per kind and the share records with two
 * contacts, then opens the records screen from home. The screen's six tabs must hold those rows.
 * Tapping a row must open that kind's viewer: the details screen, the package installer intent or
 * the in-list audio bar. Deletion is tested twice, once through a row's menu and once through
 * long-press select mode across two tabs. The database and the share records are then read back to
 * prove what was removed.
 */
package flc.ast;

import static flc.ast.AppRun.rows;
import static flc.ast.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.files.ContactItem;
import app.files.TransferRecord;
import app.share.ShareRecordManager;
import app.transfer.db.DatabaseManager;
import app.transfer.db.TransmissionRecordDao;
import flc.ast.activity.MediaDetailsActivity;
import flc.ast.activity.TransmissionRecordActivity;
import stark.common.basic.constant.FileType;
import util.UriHelper;
import xhwl.andr.zhkeo.R;

/** J14: the transfer records screen: a tab per kind, open each kind, delete file and contact records. */
@RunWith(RobolectricTestRunner.class)
public class TransferRecordTest {

    @Test
    public void recordsOpenByKindAndDelete() throws Exception {
        // The same singleton DAO the screen reads, so inserts here show up there and deletes there
        // can be checked here.
        TransmissionRecordDao dao = DatabaseManager.getInstance().getRecordDao();
        File image = record(dao, "a.png", FileType.IMAGE, TransferRecord.Direction.RECEIVE);
        File video = record(dao, "v.mp4", FileType.VIDEO, TransferRecord.Direction.SENDING);
        File audio = record(dao, "s.mp3", FileType.AUDIO, TransferRecord.Direction.RECEIVE);
        record(dao, "d.pdf", FileType.OTHER, TransferRecord.Direction.RECEIVE);
        File apk = record(dao, "notes.apk", FileType.APK, TransferRecord.Direction.RECEIVE);
        // Gives the shadowed media player a 3000 ms duration for this path, so the audio row can
        // start playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Two contacts with the same phone go in through the share record manager; tab 5 must list
        // both.
        for (String name : new String[]{"Ann", "Bob"}) {
            ContactItem item = new ContactItem(1);
            item.name = name;
            item.phone = "555";
            ShareRecordManager.getInstance().add(item);
        }
        AppRun.grantAll();
        HomeActivity home = AppRun.startHome();

        AppRun.click(home, R.id.ivTransmissionHistory);
        TransmissionRecordActivity records = (TransmissionRecordActivity) AppRun.next(home);
        // The tabs in order are pictures, videos, audio, other, APK and contacts; each holds one
        // row except contacts, which holds two.
        AppRun.waitFor(() -> rows(records, 0) == 1 && rows(records, 1) == 1 && rows(records, 2) == 1
                && rows(records, 3) == 1 && rows(records, 4) == 1 && rows(records, 5) == 2);
        View bar = records.findViewById(R.id.llFileTransferBottom);
        // The bottom bar stays hidden until select mode starts.
        assertEquals(View.GONE, bar.getVisibility());

        // an image and a video open the details screen, an APK its install, audio plays in the list's bar
        tap(records, 0);
        assertEquals(image.getPath(), AppRun.started(records, MediaDetailsActivity.class).getStringExtra("path"));
        tap(records, 1);
        assertEquals(video.getPath(), AppRun.started(records, MediaDetailsActivity.class).getStringExtra("path"));
        tap(records, 4);
        Intent install = shadowOf(records).getNextStartedActivity();
        // Action and MIME type are joined into one string so a single assertion checks both.
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        // The intent's data URI must lead back to the recorded APK file.
        assertEquals(apk.getPath(), UriHelper.toFile(install.getData()).getPath());
        tap(records, 2);
        // mFragments is indexed like the tabs, so index 2 is the audio page.
        View audioPage = records.mFragments.get(2).getView();
        assertEquals(View.VISIBLE, audioPage.findViewById(R.id.llAudioControl).getVisibility());
        assertEquals("s.mp3", text(audioPage, R.id.tvAudioName));
        assertTrue(audioPage.findViewById(R.id.ivAudioPlay).isSelected());

        // the row menu's one entry deletes that record
        AppRun.row(AppRun.list(records, 3), 0).findViewById(R.id.ivItemFileMore).performClick();
        // Picks the menu's first entry, the delete.
        AppRun.choose(0);
        AppRun.waitFor(() -> rows(records, 3) == 0);
        // The record is gone from the database too, not only from the list.
        assertEquals(0, dao.queryByFileType(FileType.OTHER).size());

        // long-press: select mode shows the bottom bar; the picked image and contact are deleted
        AppRun.row(AppRun.list(records, 0), 0).performLongClick();
        // Lets posted work run so the bar's visibility change lands before it is checked.
        AppRun.idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // In select mode a tap marks the image row instead of opening it.
        tap(records, 0);
        ((ViewPager2) records.findViewById(R.id.viewPager)).setCurrentItem(5, false);
        AppRun.idle();
        // Marks Ann, the first contact, on the contacts tab.
        tap(records, 5);
        // the bar's delete (the lists hold buttons of the same id)
        bar.findViewById(R.id.tvDelete).performClick();
        // One press deletes the picks of both tabs: the image tab empties and one contact is left.
        AppRun.waitFor(() -> rows(records, 0) == 0 && rows(records, 5) == 1);
        assertEquals(0, dao.queryByFileType(FileType.IMAGE).size());
        // The video was not picked, so its record stays.
        assertEquals(1, dao.queryByFileType(FileType.VIDEO).size());
        // Ann was deleted, so Bob is now first.
        assertEquals("Bob", ShareRecordManager.getInstance().getCollectList().get(0).name);
    }

    /** A file of the transfer folder and its record, as a transfer leaves them. */
    private static File record(TransmissionRecordDao dao, String name, FileType type, TransferRecord.Direction direction) throws Exception {
        // Each record's file is 1000 bytes in FileTransfer under external storage.
        File file = AppRun.write(new File(Environment.getExternalStorageDirectory(), "FileTransfer/" + name), 1000);
        TransferRecord record = new TransferRecord();
        record.name = name;
        record.path = file.getPath();
        // Path, URI, size and time are taken from the written file, so the record matches it.
        record.uri = UriHelper.getUri(file).toString();
        record.size = file.length();
        record.lastModified = System.currentTimeMillis();
        record.fileType = type;
        record.direction = direction;
        dao.insert(record);
        return file;
    }

    /**
     * Taps the first row of the given tab's list.
     */
    private static void tap(TransmissionRecordActivity records, int tab) {
        AppRun.tapRow(AppRun.list(records, tab), 0);
    }
}
