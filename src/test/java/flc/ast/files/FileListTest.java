/*
 * Robolectric tests that open the file manager screen from an entry of the home screen's file page
 * and then drive its list through select mode, the row popup, the screen's more menu and the
 * search row. They check both the rows shown and the files left on disk. Every test first writes
 * its files with AppRun.write, passing a path, a size and a modification time, and then calls
 * open. open must run before any row helper, because those helpers address rows by their position
 * among the RecyclerView's laid-out children. The picture lists here show the newest file first
 * unless a test changes the sort, so row indices follow from the times written.
 */
package flc.ast.files;

import static flc.ast.AppRun.text;
import static flc.ast.AppRun.toast;
import static flc.ast.AppRun.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import flc.ast.AppRun;
import flc.ast.HomeActivity;
import flc.ast.activity.FileManagerActivity;
import flc.ast.dialog.DeleteDialog;
import flc.ast.fragment.file.BaseFileManagerFragment;
import xhwl.andr.zhkeo.R;

/** The actions on a file list (J4) and its search row (J5). */
@RunWith(RobolectricTestRunner.class)
public class FileListTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000, used to set file ages relative to the current
     * time.
     */
    private static final long DAY = 86400000L;

    /**
     * The DCIM folder under the external storage root, read directly to check which files a delete
     * left on disk rather than what the list shows.
     */
    private static File dcim() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM");
    }

    /** Opens an entry of the file page and waits for its list. */
    private static FileManagerActivity open(int entry, int count) {
        // The content provider and the two media permissions are set before the home screen starts
        // so that the screen's first load can use them. The wait needs both conditions: the
        // adapter must reach the expected count and at least one row must be laid out, since the
        // helpers below click children of the RecyclerView. For example, open(R.id.llPicture, 3)
        // returns once three picture rows are in the adapter.
        Robolectric.setupContentProvider(AppRun.UnindexedMediaStore.class, "media");
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        HomeActivity home = AppRun.startHome();
        AppRun.filePage(home).findViewById(entry).performClick();
        FileManagerActivity host = (FileManagerActivity) AppRun.next(home);
        AppRun.waitFor(() -> list(host).getAdapter().getItemCount() == count && list(host).getChildCount() > 0);
        return host;
    }

    private static RecyclerView list(Activity host) {
        return host.findViewById(R.id.rvFile);
    }

    private static List<String> names(Activity host) {
        return AppRun.names(list(host));
    }

    /**
     * Reads the selection size from the first fragment of the screen's fragment manager, which
     * this cast requires to be a BaseFileManagerFragment; it counts selected items, not
     * highlighted rows.
     */
    private static int selected(FileManagerActivity host) {
        return ((BaseFileManagerFragment<?>) host.getSupportFragmentManager().getFragments().get(0)).getSelectData().size();
    }

    /**
     * Idles the main looper after the click so that the selection state and the bottom menu are
     * updated before the caller asserts.
     */
    private static void tap(Activity host, int row) {
        list(host).getChildAt(row).performClick();
        AppRun.idle();
    }

    private static void longPress(Activity host) {
        // Always long-presses the first row; in these tests that enters select mode without
        // selecting any row, so the delete action stays disabled.
        list(host).getChildAt(0).performLongClick();
        AppRun.idle();
    }

    private static void back(Activity host) {
        host.onBackPressed();
        AppRun.idle();
    }

    private static Dialog rowMore(Activity host, int row, int entry) {
        // Opens the popup from the more icon of the given row and picks the entry at that index
        // through AppRun.choose, returning the dialog it leads to; in the tests below, entry 0
        // leads to the delete dialog and entry 3 to the info dialog.
        list(host).getChildAt(row).findViewById(R.id.ivItemFileMore).performClick();
        return AppRun.choose(entry);
    }

    private static Dialog hostMore(Activity host, int entry) {
        // The same choice for the screen's own more icon; in the tests, entry 0 reloads the list,
        // entry 1 opens the filter dialog and entry 2 the sort dialog.
        AppRun.click(host, R.id.ivFileMore);
        return AppRun.choose(entry);
    }

    private static Intent shared(Activity host) {
        // Takes the next started activity's intent and unwraps the share intent carried in its
        // EXTRA_INTENT extra, where a chooser intent holds it.
        return shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Files a, b and c are written one second apart, so the list shows c, b, a. Selecting two of
     * the three enables delete but keeps rename disabled. Selecting the third turns the select-all
     * label into its clearing text, and each press of that label then empties or fills the whole
     * selection. Back leaves select mode and clears the selection without finishing the screen.
     */
    @Test
    public void selectModeSelectsAllOrNoneAndBackLeavesIt() throws Exception {
        write("DCIM/a.jpg", 10, 1000000000000L);
        write("DCIM/b.jpg", 10, 1000000001000L);
        write("DCIM/c.jpg", 10, 1000000002000L);
        FileManagerActivity host = open(R.id.llPicture, 3);
        View menu = host.findViewById(R.id.llMenu);
        longPress(host);
        assertEquals(View.GONE, host.mOption.getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.tvSelectAll).getVisibility());
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.VISIBLE, list(host).getChildAt(0).findViewById(R.id.ivFileSel).getVisibility());
        assertFalse(host.findViewById(R.id.tvDelete).isEnabled());

        tap(host, 0);
        tap(host, 2);
        assertTrue(host.findViewById(R.id.tvDelete).isEnabled());
        assertFalse(host.findViewById(R.id.tvRename).isEnabled());
        tap(host, 1);
        assertEquals("取消全选", text(host, R.id.tvSelectAll));
        AppRun.click(host, R.id.tvSelectAll);
        assertEquals(0, selected(host));
        assertEquals("全选", text(host, R.id.tvSelectAll));
        AppRun.click(host, R.id.tvSelectAll);
        assertEquals(3, selected(host));

        back(host);
        assertFalse(host.isFinishing());
        assertEquals(View.VISIBLE, host.mOption.getVisibility());
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.GONE, list(host).getChildAt(0).findViewById(R.id.ivFileSel).getVisibility());
        assertEquals(0, selected(host));

        // neither what was selected before nor a cancelled row delete goes with a row's own delete
        rowMore(host, 0, 0).findViewById(R.id.tvCancel).performClick();
        // Row 1 is b.jpg, and this delete removes only that file. The list keeps c and a in
        // newest-first order, while the directory listing is sorted before comparing because
        // File.list returns names in no set order.
        rowMore(host, 1, 0).findViewById(R.id.tvDelete).performClick();
        AppRun.waitFor(() -> list(host).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("c.jpg", "a.jpg"), names(host));
        String[] left = dcim().list();
        Arrays.sort(left);
        assertEquals(Arrays.asList("a.jpg", "c.jpg"), Arrays.asList(left));
    }

    @Test
    public void deleteRefusesAHundredThenAsksStorageAccessAndConfirms() throws Exception {
        // Writes p0 to p99 one second apart, so p99 is newest and sits in row 0. The
        // all-files-access app op is set to ignored so that a later delete has to ask for it.
        for (int i = 0; i < 100; i++) write("DCIM/p" + i + ".jpg", 10, 1000000000000L + i * 1000);
        AppOpsManager appOps = AppRun.app().getSystemService(AppOpsManager.class);
        String op = AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE;
        shadowOf(appOps).setMode(op, Process.myUid(), AppRun.app().getPackageName(), AppOpsManager.MODE_IGNORED);
        FileManagerActivity host = open(R.id.llPicture, 100);
        longPress(host);
        AppRun.click(host, R.id.tvSelectAll);
        // The latest dialog is kept to prove that the refused delete opens none: 100 selected is
        // already over the limit named in the toast. Share with the same selection starts no
        // activity either.
        Dialog before = ShadowDialog.getLatestDialog();
        AppRun.click(host, R.id.tvDelete);
        assertEquals("选择的文件过多，请少于100个", toast());
        assertSame(before, ShadowDialog.getLatestDialog());
        AppRun.click(host, R.id.tvShare);
        assertNull(shadowOf(host).getNextStartedActivity());

        // Clearing the selection and tapping rows 0 and 1 selects p99 and p98. The positive button
        // of the dialog that delete shows sends the user to the all-files-access settings for a
        // result. The op is switched to allowed before that result is delivered, and only then
        // does the delete confirmation dialog appear.
        AppRun.click(host, R.id.tvSelectAll);
        tap(host, 0);
        tap(host, 1);
        AppRun.click(host, R.id.tvDelete);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        shadowOf(appOps).setMode(op, Process.myUid(), AppRun.app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(host).receiveResult(settings.intent, Activity.RESULT_OK, null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DeleteDialog && confirm.isShowing());
        confirm.findViewById(R.id.tvDelete).performClick();
        // Confirming removes just those two files, leaving 98 rows and 98 files in DCIM, and the
        // selection is emptied.
        AppRun.waitFor(() -> list(host).getAdapter().getItemCount() == 98);
        assertEquals("删除成功", toast());
        assertEquals(98, dcim().list().length);
        assertFalse(new File(dcim(), "p99.jpg").exists() || new File(dcim(), "p98.jpg").exists());
        assertEquals(0, selected(host));
    }

    @Test
    public void shareRenameAndInfoWorkFromTheMenuAndTheRowPopup() throws Exception {
        // report.pdf is 2048 bytes, so the info dialog later shows 2048 / 1024 = 2.00KB. Both
        // files share a modification time; rows 0 and 1 are notes.txt and report.pdf, as the
        // single share below shows.
        File report = write("Documents/report.pdf", 2048, 1000000000000L);
        write("Documents/notes.txt", 10, 1000000000000L);
        FileManagerActivity host = open(R.id.llDocuments, 2);
        longPress(host);
        tap(host, 0);
        tap(host, 1);
        // With two rows selected the info action is disabled while share still sends both files in
        // one ACTION_SEND_MULTIPLE. waitFor polls until a started activity is queued, so the share
        // may start after the click returns.
        assertFalse(host.findViewById(R.id.tvInfo).isEnabled());
        AppRun.click(host, R.id.tvShare);
        AppRun.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent many = shared(host);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, many.getAction());
        assertEquals(2, many.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Tapping row 0 again deselects notes.txt, leaving only report.pdf; a single selection is
        // shared with ACTION_SEND, the file's own MIME type and a URI whose path ends with the
        // file path.
        tap(host, 0);
        AppRun.click(host, R.id.tvShare);
        Intent one = shared(host);
        assertEquals(Intent.ACTION_SEND, one.getAction());
        assertEquals("application/pdf", one.getType());
        assertTrue(((Uri) one.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(report.getPath()));

        // Rename is enabled here because exactly one row is selected. Confirming with an empty
        // name is refused with a toast, and the same dialog is used again. The typed name keeps
        // the old extension, so "summary" becomes summary.pdf both on disk and in the list.
        AppRun.click(host, R.id.tvRename);
        Dialog rename = ShadowDialog.getLatestDialog();
        rename.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入新名称", toast());
        ((TextView) rename.findViewById(R.id.etName)).setText("summary");
        rename.findViewById(R.id.tvConfirm).performClick();
        File renamed = new File(report.getParent(), "summary.pdf");
        assertTrue(renamed.exists() && !report.exists());
        assertEquals(Arrays.asList("notes.txt", "summary.pdf"), names(host));
        back(host);

        // Back leaves select mode first. Row 1 is now summary.pdf, and the date check uses only
        // the yyyy/MM/dd prefix of the time label, so the time-of-day format is not pinned.
        Dialog info = rowMore(host, 1, 3);
        assertEquals("PDF文档", text(info, R.id.tvType));
        assertEquals("summary.pdf", text(info, R.id.tvName));
        assertEquals(renamed.getPath(), text(info, R.id.tvPath));
        assertEquals("2.00KB", text(info, R.id.tvSize));
        assertTrue(text(info, R.id.tvTime).startsWith(new SimpleDateFormat("yyyy/MM/dd").format(renamed.lastModified())));
    }

    @Test
    public void moreMenuFiltersByTimeAndSizeAndSorts() throws Exception {
        // The four files cross two sizes with four ages. The small ones are 100 or 300 bytes and
        // the big ones 2 << 20 = 2097152 or 3 << 20 = 3145728 bytes. Their ages are 1, 2, 100 and
        // 400 days, so the default newest-first list is big_new, small_new, big_old, small_old.
        long now = System.currentTimeMillis();
        write("DCIM/small_new.jpg", 100, now - 2 * DAY);
        write("DCIM/big_new.jpg", 2 << 20, now - DAY);
        write("DCIM/small_old.jpg", 300, now - 400 * DAY);
        write("DCIM/big_old.jpg", 3 << 20, now - 100 * DAY);
        FileManagerActivity host = open(R.id.llPicture, 4);
        assertEquals(Arrays.asList("big_new.jpg", "small_new.jpg", "big_old.jpg", "small_old.jpg"), names(host));

        ((RecyclerView) hostMore(host, 2).findViewById(R.id.rvFileSort)).getChildAt(2).performClick();
        // After the third sort row is picked, the list is ordered by size with the smallest first.
        // That order stays in effect for every filtered list below.
        AppRun.waitFor(() -> names(host).get(0).equals("small_new.jpg"));
        assertEquals(Arrays.asList("small_new.jpg", "small_old.jpg", "big_new.jpg", "big_old.jpg"), names(host));

        // time and size together, size alone, time alone, nothing left
        int[][] choices = {{2, 1}, {-1, 1}, {4, -1}, {-1, 3}};
        List<List<String>> expected = Arrays.asList(Arrays.asList("big_new.jpg"), Arrays.asList("big_new.jpg", "big_old.jpg"),
            Arrays.asList("small_new.jpg", "big_new.jpg", "big_old.jpg"), Arrays.asList());
        // Each round resets the filter dialog first so that earlier choices do not carry over, and
        // -1 leaves that list untouched. By the expected lists, size row 1 keeps only the two
        // large files. Time row 4 drops only the 400-day-old file, time row 2 also drops the
        // 100-day-old one, and size row 3 keeps none of the four.
        for (int i = 0; i < choices.length; i++) {
            Dialog filter = hostMore(host, 1);
            filter.findViewById(R.id.tvFilterReset).performClick();
            if (choices[i][0] >= 0) ((RecyclerView) filter.findViewById(R.id.rvFilterTime)).getChildAt(choices[i][0]).performClick();
            if (choices[i][1] >= 0) ((RecyclerView) filter.findViewById(R.id.rvFilterSize)).getChildAt(choices[i][1]).performClick();
            filter.findViewById(R.id.tvFilterSure).performClick();
            // The count is copied into an effectively final local so the waitFor lambda can read
            // it.
            int count = expected.get(i).size();
            AppRun.waitFor(() -> list(host).getAdapter().getItemCount() == count);
            assertEquals(expected.get(i), names(host));
        }
        // After the last round nothing matches, so the no-data label is shown.
        assertEquals(View.VISIBLE, host.findViewById(R.id.tvNoData).getVisibility());

        // Undoing needs both resets. The filter reset has to be confirmed with its sure button,
        // taken from the latest dialog, while the sort reset applies by itself. Together they
        // bring back all four rows in the default order.
        hostMore(host, 1).findViewById(R.id.tvFilterReset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFilterSure).performClick();
        hostMore(host, 2).findViewById(R.id.tvReset).performClick();
        AppRun.waitFor(() -> list(host).getAdapter().getItemCount() == 4 && names(host).get(0).equals("big_new.jpg"));
        assertEquals(Arrays.asList("big_new.jpg", "small_new.jpg", "big_old.jpg", "small_old.jpg"), names(host));
        assertEquals(View.GONE, host.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void searchRowFiltersTheListAndRefusesAnEmptyQuery() throws Exception {
        // The three files are written a second apart, so the unfiltered list is cat2.png, dog.jpg,
        // cat.jpg.
        write("DCIM/cat.jpg", 10, 1000000000000L);
        write("DCIM/dog.jpg", 10, 1000000001000L);
        write("DCIM/cat2.png", 10, 1000000002000L);
        // while the list's permission is unanswered, a query finds nothing and its loading dialog closes
        HomeActivity home = AppRun.startHome();
        // Unlike in open, no permission is granted before this home screen starts, so its list is
        // still empty when searched.
        AppRun.filePage(home).findViewById(R.id.llPicture).performClick();
        FileManagerActivity waiting = (FileManagerActivity) AppRun.next(home);
        AppRun.click(waiting, R.id.ivShowSearch);
        EditText early = waiting.findViewById(R.id.etFileSearch);
        early.setText("cat");
        early.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Dialog loading = ShadowDialog.getLatestDialog();
        AppRun.waitFor(() -> !loading.isShowing());
        assertEquals(0, list(waiting).getAdapter().getItemCount());

        // open starts a second home screen, this time with the permissions. Pressing search with
        // an empty field only shows a toast and leaves all three rows.
        FileManagerActivity host = open(R.id.llPicture, 3);
        AppRun.click(host, R.id.ivShowSearch);
        assertEquals(View.VISIBLE, host.findViewById(R.id.llSearch).getVisibility());
        AppRun.click(host, R.id.ivFileSearch);
        assertEquals("请输入文件名", toast());
        assertEquals(Arrays.asList("cat2.png", "dog.jpg", "cat.jpg"), names(host));

        EditText field = host.findViewById(R.id.etFileSearch);
        // The query runs from the keyboard's search action as well as from the search icon; "cat"
        // keeps the two names with cat and drops dog.jpg.
        field.setText("cat");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitFor(() -> list(host).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("cat2.png", "cat.jpg"), names(host));
        // a refresh from the more menu keeps the query
        write("DCIM/cat3.jpg", 10, 1000000003000L);
        write("DCIM/dog2.jpg", 10, 1000000004000L);
        // Entry 0 of the more menu reloads from disk. Both new files are read, but only cat3.jpg
        // passes the query, and it comes first as the newest.
        hostMore(host, 0);
        AppRun.waitFor(() -> list(host).getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("cat3.jpg", "cat2.png", "cat.jpg"), names(host));

        // back closes the row, then drops the query, then leaves
        back(host);
        // The first back only hides the search row and brings back the option bar.
        assertEquals(View.GONE, host.findViewById(R.id.llSearch).getVisibility());
        assertEquals(View.VISIBLE, host.mOption.getVisibility());
        back(host);
        // The second back empties the field and reloads all five files; only the third back
        // finishes the screen.
        assertEquals("", field.getText().toString());
        AppRun.waitFor(() -> list(host).getAdapter().getItemCount() == 5);
        assertFalse(host.isFinishing());
        back(host);
        assertTrue(host.isFinishing());
    }
}
