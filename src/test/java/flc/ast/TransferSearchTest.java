/*
 * Opens the search screen from the transfer page over a few written files and two contacts, then
 * checks that its search field filters all six tab lists at once and restores them when emptied.
 * Selection is kept per tab: select-all touches only the shown tab, while the send label sums the
 * picks of every tab. Sending goes through the QR screen to a scanner in the same run. The
 * received folder and the share records must then hold exactly what was picked.
 */
package flc.ast;

import static flc.ast.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.files.ApkFileItem;
import app.share.ShareRecordManager;
import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.FileSearchTransferActivity;
import flc.ast.activity.FileSendShowQrActivity;
import flc.ast.fragment.file.BaseFileManagerFragment;
import util.FileSizeFormat;
import xhwl.andr.zhkeo.R;

/** J13: the transfer search screen: six tabs, select-all on the shown tab, size and send over all tabs. */
@RunWith(RobolectricTestRunner.class)
public class TransferSearchTest {

    @Test
    public void selectionOfEveryTabIsSent() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        AppRun.write(new File(root, "DCIM/a.png"), 3000);
        AppRun.write(new File(root, "DCIM/b.png"), 4000);
        AppRun.write(new File(root, "Music/s.mp3"), 7000);
        AppRun.contacts("Ann", "5551234", "Bob", "12345");
        AppRun.grantAll();
        HomeActivity home = AppRun.startHome();

        AppRun.click(home, R.id.tvSearch);
        FileSearchTransferActivity search = (FileSearchTransferActivity) AppRun.next(home);
        assertEquals(6, ((TabLayout) search.findViewById(R.id.tabLayout)).getTabCount());
        // the apps tab lists this app
        AppRun.waitFor(() -> AppRun.rows(search, 0) == 2 && AppRun.rows(search, 2) == 1
                && AppRun.rows(search, 4) == 1 && AppRun.rows(search, 5) == 2);

        // the search row narrows every tab to the matching names; emptied, the lists come back; blank shows the hint
        EditText field = search.findViewById(R.id.etFileSearch);
        // " b " matches b.png and Bob and no audio name, so the spaces around the term take no
        // part in matching.
        field.setText(" b ");
        AppRun.click(search, R.id.ivFileSearch);
        AppRun.waitFor(() -> AppRun.rows(search, 0) == 1 && AppRun.rows(search, 2) == 0 && AppRun.rows(search, 5) == 1);
        field.setText("");
        // An empty search from the keyboard shows the hint as a toast and restores the full lists.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(field.getHint().toString(), AppRun.toast());
        AppRun.waitFor(() -> AppRun.rows(search, 0) == 2 && AppRun.rows(search, 2) == 1 && AppRun.rows(search, 5) == 2);

        // select-all acts on the shown tab only; the button follows the shown tab
        AppRun.click(search, R.id.tvSelectAll);
        // Tab 0 is the shown tab, so only its page selects all.
        assertTrue(page(search, 0).isSelectAll());
        assertFalse(page(search, 2).isSelectAll());
        pick(search, 5);
        // On tab 5 only one of two contacts is picked, so the button stays unselected.
        assertFalse(search.findViewById(R.id.tvSelectAll).isSelected());
        pick(search, 2);
        // The single audio row fills tab 2, so the button turns selected.
        assertTrue(search.findViewById(R.id.tvSelectAll).isSelected());
        pick(search, 4);
        // The app's APK item supplies the name and size that the later checks need.
        ApkFileItem app = (ApkFileItem) page(search, 4).getSelectData().get(0);
        // the total over the tabs: pictures 7000, audio 7000, the APK, contact "Ann" "5551234" (10 characters)
        String label = search.getString(R.string.send_files, FileSizeFormat.format(14010 + app.size));
        AppRun.waitFor(() -> text(search, R.id.tvSending).equals(label));

        AppRun.click(search, R.id.tvSending);
        FileSendShowQrActivity sender = (FileSendShowQrActivity) AppRun.next(search);
        // The QR screen shows 14000 plus the APK, without the 10 contact characters counted in the
        // label.
        assertEquals(FileSizeFormat.format(14000 + app.size), text(sender, R.id.tvFileSize));
        FileScanQrActivity scanner = AppRun.scan(home, sender);
        AppRun.waitFor(scanner::isFinishing);
        // Received files land in FileTransfer under external storage.
        File got = new File(root, "FileTransfer");
        List<String> names = Arrays.asList(got.list());
        // Both lists are sorted so the order of arrival does not matter.
        names.sort(null);
        List<String> sent = Arrays.asList("a.png", "b.png", "s.mp3", app.name);
        sent.sort(null);
        assertEquals(sent, names);
        assertEquals(app.size, new File(got, app.name).length());
        // The contact arrives as a share record, not as a file.
        assertEquals("Ann", ShareRecordManager.getInstance().getCollectList().get(0).name);
    }

    /**
     * Switches to the tab without animation, lets it settle, then taps its first row.
     */
    private static void pick(FileSearchTransferActivity search, int tab) {
        ((ViewPager2) search.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        AppRun.idle();
        AppRun.tapRow(AppRun.list(search, tab), 0);
    }

    /**
     * mFragments follows the tab order, and each page is a file manager fragment.
     */
    private static BaseFileManagerFragment<?> page(FileSearchTransferActivity search, int tab) {
        return (BaseFileManagerFragment<?>) search.mFragments.get(tab);
    }
}
