/*
 * Robolectric tests that drive the home screen's file page into FileManagerActivity and check
 * three of its screens: the audio list with its inline player bar, the local-files browser, and
 * the installed-apps list with its export records. A fourth test covers the permission prompt in
 * front of the apps entry. Each test seeds files, permissions or fake packages first, then opens a
 * screen through tapFilePage, openFromFilePage or openApps. It then acts through row menus
 * (rowMenu) and name dialogs (type) and reads the list back through names, labels, at and
 * sizesSorted. Where a list or the disk changes after a click returns, the tests poll with
 * AppRun.waitFor instead of asserting at once.
 */
package flc.ast;

import static flc.ast.AppRun.clickText;
import static flc.ast.AppRun.items;
import static flc.ast.AppRun.row;
import static flc.ast.AppRun.text;
import static flc.ast.AppRun.toast;
import static flc.ast.AppRun.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.files.FileItem;
import app.files.ApkFileItem;
import com.hjq.permissions.XXPermissions;
import flc.ast.activity.FileManagerActivity;
import flc.ast.fragment.file.AppExportRecordFragment;
import flc.ast.fragment.file.AppFragment;
import flc.ast.fragment.file.AudioFragment;
import stark.common.basic.media.audio.AudioPlayerImpl;
import xhwl.andr.zhkeo.R;

/** The file page's audio list (J6), local-files browser (J8), and apps with export records (J9). */
@RunWith(RobolectricTestRunner.class)
public class FilePageListsTest {
    /**
     * The permission XXPermissions is asked for before the apps list opens;
     * appsEntryAsksForTheInstalledAppsPermission registers it with the package manager, and
     * answerPermission expects it as the only requested name.
     */
    private static final String INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";
    /**
     * Extra keys of the system permission-request intent; answerPermission reads the names from
     * the request and returns them with the results in the reply.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * MIME type expected on the share intent for an installed APK and on the install intent for an
     * exported one.
     */
    private static final String APK = "application/vnd.android.package-archive";

    @Test
    public void audioListPlaysInTheInlineBar() throws IOException {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Media queries made by the audio page are answered by AppRun.UnindexedMediaStore,
        // registered under the MediaStore authority.
        Robolectric.setupContentProvider(AppRun.UnindexedMediaStore.class, MediaStore.AUTHORITY);
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        // Three .mp3 files and one .txt file; the list is later expected to hold 3 rows, so the
        // text file must be left out.
        for (String name : new String[]{"a.mp3", "b.mp3", "c.mp3", "notes.txt"}) {
            write(new File(dir, name), 64);
        }
        // each file plays for 66 s on this device
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(66000, 0));

        // The controller is kept, not just the activity, so the test can pause and resume the
        // screen at its end.
        ActivityController<FileManagerActivity> controller = openFromFilePage(AppRun.startHome(), R.id.llAudio);
        AudioFragment fragment = (AudioFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        View page = fragment.requireView();
        RecyclerView list = page.findViewById(R.id.rvFile);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View bar = page.findViewById(R.id.llAudioControl);
        View play = page.findViewById(R.id.ivAudioPlay);
        View previous = page.findViewById(R.id.ivAudioPreviousSong);
        View next = page.findViewById(R.id.ivAudioNextSong);
        // The fragment's private player is read by reflection so playback state can be checked
        // directly, not only through the play button's selected state.
        AudioPlayerImpl player = ReflectionHelpers.getField(fragment, "mAudioPlayer");
        assertEquals(View.GONE, bar.getVisibility());

        // Row 1 is b.mp3, as the next assertion confirms for a list in name order a, b, c.
        row(list, 1).performClick();
        assertEquals("b.mp3", text(page, R.id.tvAudioName));
        assertTrue(bar.getVisibility() == View.VISIBLE && play.isSelected() && player.isPlaying());
        // After 2.1 s of playback the position shows 00:02 with its separator; the 66000 ms
        // duration from the media info provider shows as 01:06.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02/", text(page, R.id.tvAudioCurrentTime));
        assertEquals("01:06", text(page, R.id.tvAudioTotalTime));
        // The play button toggles: the first click pauses and deselects it, the second resumes.
        play.performClick();
        assertFalse(play.isSelected() || player.isPlaying());
        play.performClick();
        assertTrue(play.isSelected() && player.isPlaying());

        // next and previous step through the list, hidden at its ends
        next.performClick();
        assertEquals("c.mp3", text(page, R.id.tvAudioName));
        assertEquals(View.GONE, next.getVisibility());
        previous.performClick();
        previous.performClick();
        assertEquals("a.mp3", text(page, R.id.tvAudioName));
        assertTrue(previous.getVisibility() == View.GONE && next.getVisibility() == View.VISIBLE);

        // renaming (row menu entry 2) the playing file updates the bar, another file not
        rowMenu(list, 0, 2);
        type("song");
        assertTrue(new File(dir, "song.mp3").exists());
        assertEquals("song.mp3", text(page, R.id.tvAudioName));
        rowMenu(list, 2, 2);
        type("tune");
        assertTrue(new File(dir, "tune.mp3").exists());
        assertEquals("song.mp3", text(page, R.id.tvAudioName));

        // Closing the bar also stops the player.
        page.findViewById(R.id.ivAudioClose).performClick();
        assertFalse(bar.getVisibility() == View.VISIBLE || player.isPlaying());

        // deleting (entry 0, confirmed) another file keeps the bar; the playing file closes it
        row(list, 1).performClick();
        rowMenu(list, 2, 0);
        // The delete entry opens a confirmation dialog; tvDelete confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        AppRun.idle();
        assertTrue(bar.getVisibility() == View.VISIBLE && player.isPlaying());
        AppRun.waitFor(() -> !new File(dir, "tune.mp3").exists() && list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        assertEquals("b.mp3", text(page, R.id.tvAudioName));
        // Deleting the file that is playing hides the bar and stops playback.
        rowMenu(list, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        AppRun.idle();
        assertFalse(bar.getVisibility() == View.VISIBLE || player.isPlaying());
        AppRun.waitFor(() -> !new File(dir, "b.mp3").exists() && list.getAdapter().getItemCount() == 1);

        // the page pausing pauses the player
        row(list, 0).performClick();
        assertTrue(player.isPlaying());
        // Pausing the screen pauses the player; resuming it does not restart playback, so play
        // must be clicked again.
        controller.pause();
        assertFalse(player.isPlaying() || play.isSelected());
        controller.resume();
        play.performClick();
        assertTrue(player.isPlaying());
    }

    @Test
    public void localFilesBrowseCopyCreateRenameDeleteSort() throws IOException {
        // All-files access lets the browser list the storage root: Docs holds note.txt, README and
        // an empty Sub folder, and top.txt (300 bytes) sits at the root.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        File docs = new File(root, "Docs");
        write(new File(docs, "note.txt"), 10);
        write(new File(docs, "README"), 10);
        new File(docs, "Sub").mkdirs();
        File top = write(new File(root, "top.txt"), 300);

        FileManagerActivity activity = openFromFilePage(AppRun.startHome(), R.id.clLocalFiles).get();
        View page = activity.getSupportFragmentManager().getFragments().get(0).requireView();
        RecyclerView list = page.findViewById(R.id.rvFile);
        View paste = activity.findViewById(R.id.ivFilePaste);
        // Both sides are sorted by name, so the check ignores the list's display order and only
        // requires the same entries as the folder on disk.
        AppRun.waitFor(() -> names(list).equals(entries(root)));
        assertTrue(text(page, R.id.tvPath).endsWith(root.getPath()));
        assertEquals(View.GONE, paste.getVisibility());
        assertEquals(R.drawable.awenjian, icon(list, "Docs"));
        assertEquals(R.drawable.atxt, icon(list, "top.txt"));

        // a folder opens, a file opens in a viewer, back goes up
        row(list, at(list, "Docs")).performClick();
        AppRun.waitFor(() -> names(list).equals(entries(docs)));
        assertTrue(text(page, R.id.tvPath).endsWith(docs.getPath()));
        row(list, at(list, "note.txt")).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // Back moves up one folder instead of closing the screen while inside a subfolder.
        activity.onBackPressed();
        AppRun.waitFor(() -> names(list).equals(entries(root)));

        // copy top.txt (row menu entry 1), paste it into Docs
        rowMenu(list, at(list, "top.txt"), 1);
        assertEquals(View.VISIBLE, paste.getVisibility());
        row(list, at(list, "Docs")).performClick();
        AppRun.waitFor(() -> names(list).equals(entries(docs)));
        assertEquals(View.VISIBLE, paste.getVisibility());
        paste.performClick();
        // The paste result is awaited with a short looper advance before polling; the copy keeps
        // the source top.txt and has all 300 bytes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppRun.waitFor(() -> names(list).equals(Arrays.asList("README", "Sub", "note.txt", "top.txt")));
        assertTrue(new File(docs, "top.txt").length() == 300 && top.exists());
        assertEquals(View.GONE, paste.getVisibility());

        // new folder; rename (entry 2) keeps the extension, adds none; info (entry 3); delete (entry 0)
        page.findViewById(R.id.ivNewFile).performClick();
        type("Made");
        AppRun.waitFor(() -> names(list).contains("Made") && new File(docs, "Made").isDirectory());
        // note.txt renamed "memo" keeps its extension as memo.txt, while README, which has none,
        // becomes plain "intro".
        rowMenu(list, at(list, "note.txt"), 2);
        type("memo");
        AppRun.waitFor(() -> names(list).contains("memo.txt") && !new File(docs, "note.txt").exists());
        rowMenu(list, at(list, "README"), 2);
        type("intro");
        AppRun.waitFor(() -> names(list).contains("intro") && new File(docs, "intro").exists());
        rowMenu(list, at(list, "memo.txt"), 3);
        assertEquals("memo.txt", text(ShadowDialog.getLatestDialog(), R.id.tvName));
        // Entry 0 deletes the new Made folder at once; no confirmation is clicked here, unlike on
        // the audio page.
        rowMenu(list, at(list, "Made"), 0);
        AppRun.waitFor(() -> !names(list).contains("Made") && !new File(docs, "Made").exists());

        // a folder older than a day offers no delete: its first entry copies
        File sub = new File(docs, "Sub");
        // 2 * 24 * 3600 is done in int (172800), then times 1000L in long, giving 172,800,000 ms,
        // two days before now.
        sub.setLastModified(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        rowMenu(list, at(list, "Sub"), 0);
        assertTrue(sub.exists() && paste.getVisibility() == View.VISIBLE);

        // the more menu's only entry sorts: smallest first (a known order), then largest first
        for (int order = 2; order <= 3; order++) {
            AppRun.click(activity, R.id.ivFileMore);
            AppRun.choose(0);
            row(ShadowDialog.getLatestDialog().findViewById(R.id.rvFileSort), order).performClick();
            int sign = order == 2 ? 1 : -1;
            AppRun.waitFor(() -> sizesSorted(list, sign) && at(list, "memo.txt") * sign < at(list, "top.txt") * sign);
        }

        // The first back leaves Docs for the root; the second, at the root, finishes the activity.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appsShareDetailsExportAndRecords() throws Exception {
        Application app = AppRun.app();
        // the device's primary storage volume, without all-files access yet
        ShadowEnvironment.addExternalDir("primary");
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        int uid = android.os.Process.myUid();
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Two fake user apps built from real APK files, so share, export and install act on actual
        // bytes.
        File notes = install("org.example.notes", "Notes", "2.1");
        File chess = install("org.example.chess", "Chess", "1.0");
        File exports = new File(Environment.getExternalStorageDirectory(), "ApkExport");
        // Exports are named label-package.apk in the ApkExport folder.
        File notesExport = new File(exports, "Notes-org.example.notes.apk");

        FileManagerActivity apps = (FileManagerActivity) AppRun.start(openApps(AppRun.startHome()));
        assertTrue(apps.getSupportFragmentManager().getFragments().get(0) instanceof AppFragment);
        RecyclerView list = apps.findViewById(R.id.rvFile);
        // Rows read "label(version)", and the list includes this app itself as well as the two
        // fakes.
        AppRun.waitFor(() -> labels(list).containsAll(Arrays.asList("Notes(2.1)", "Chess(1.0)", app.getString(R.string.app_name) + "(1.0)")));
        // Icons load after the rows, so the test waits for the Notes row's image.
        AppRun.waitFor(() -> ((ImageView) row(list, at(list, "org.example.notes")).findViewById(R.id.ivAppIcon)).getDrawable() != null);

        // share sends the installed APK; details opens the system's app-details screen
        rowMenu(list, at(list, "org.example.notes"), 0);
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(APK, send.getType());
        assertEquals(uri(notes), send.getParcelableExtra(Intent.EXTRA_STREAM));
        rowMenu(list, at(list, "org.example.notes"), 1);
        assertDetails(apps, "org.example.notes");

        // export: without all-files access its settings screen opens; then it asks, copies, and
        // asks again before overwriting
        rowMenu(list, at(list, "org.example.notes"), 2);
        // Without all-files access, export opens the settings screen; once the app-op is allowed,
        // export asks for confirmation and then copies the APK byte for byte.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(apps).getNextStartedActivity().getAction());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        rowMenu(list, at(list, "org.example.notes"), 2);
        clickText(app.getString(android.R.string.ok));
        AppRun.waitFor(() -> app.getString(R.string.export_success).equals(toast()));
        assertArrayEquals(Files.readAllBytes(notes.toPath()), Files.readAllBytes(notesExport.toPath()));
        // The export is replaced with 3 stale bytes: "no cover" leaves them, "cover" overwrites
        // them until the length matches the APK again.
        byte[] stale = {1, 2, 3};
        Files.write(notesExport.toPath(), stale);
        rowMenu(list, at(list, "org.example.notes"), 2);
        clickText(app.getString(R.string.no_cover));
        assertArrayEquals(stale, Files.readAllBytes(notesExport.toPath()));
        rowMenu(list, at(list, "org.example.notes"), 2);
        clickText(app.getString(R.string.cover));
        AppRun.waitFor(() -> notesExport.length() == notes.length());
        rowMenu(list, at(list, "org.example.chess"), 2);
        clickText(app.getString(android.R.string.ok));
        AppRun.waitFor(() -> new File(exports, "Chess-org.example.chess.apk").exists());

        // an APK that is gone fails to export
        assertTrue(chess.delete());
        // Earlier toasts are cleared, so only the export after the APK's deletion can satisfy the
        // failure check.
        ShadowToast.reset();
        rowMenu(list, at(list, "org.example.chess"), 2);
        clickText(app.getString(R.string.cover));
        AppRun.waitFor(() -> app.getString(R.string.export_failure).equals(toast()));

        // the records list the exports, also of an app no longer installed
        shadowOf(app.getPackageManager()).deletePackage("org.example.chess");
        // The record button opens another FileManagerActivity with the records fragment, where the
        // same button is hidden.
        apps.findViewById(R.id.ivExportRecord).performClick();
        FileManagerActivity records = (FileManagerActivity) AppRun.next(apps);
        assertTrue(records.getSupportFragmentManager().getFragments().get(0) instanceof AppExportRecordFragment);
        assertEquals(View.GONE, records.findViewById(R.id.ivExportRecord).getVisibility());
        RecyclerView recordList = records.findViewById(R.id.rvFile);
        AppRun.waitFor(() -> labels(recordList).size() == 2 && labels(recordList).contains("Chess(1.0)"));
        rowMenu(recordList, at(recordList, "org.example.chess"), 1);
        assertDetails(records, "org.example.chess");
        // Record entry 2 offers the exported file for install as an ACTION_VIEW with the APK type
        // and its FileProvider uri.
        rowMenu(recordList, at(recordList, "org.example.notes"), 2);
        Intent install = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        assertEquals(uri(notesExport), install.getData());

        // delete asks, then removes the file and the row
        rowMenu(recordList, at(recordList, "org.example.notes"), 0);
        // The export survives until the confirmation's OK is clicked.
        assertTrue(notesExport.exists());
        clickText(app.getString(android.R.string.ok));
        AppRun.waitFor(() -> labels(recordList).size() == 1 && !notesExport.exists());
    }

    @Test
    public void appsEntryAsksForTheInstalledAppsPermission() {
        // Registers the permission as a platform permission on the package manager before the home
        // screen starts.
        PermissionInfo permission = new PermissionInfo();
        permission.name = INSTALLED_APPS;
        permission.packageName = "android";
        shadowOf(AppRun.app().getPackageManager()).addPermissionInfo(permission);
        HomeActivity home = AppRun.startHome();

        // cancelling the explanation asks nothing; a refusal opens nothing; a grant opens the list
        tapFilePage(home, R.id.llApplications);
        // button2 is the explanation popup's negative button: cancelling it starts nothing, not
        // even the system permission request.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        AppRun.idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        tapFilePage(home, R.id.llApplications);
        answerPermission(home, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(home).getNextStartedActivity());
        // With the grant, the started intent carries AppFragment as the screen's "content" extra.
        assertEquals(AppFragment.class, openApps(home).getSerializableExtra("content"));
    }

    private static void tapFilePage(HomeActivity home, int entryId) {
        // Idling the main looper lets any work posted by the click run before the caller looks for
        // started activities or dialogs.
        AppRun.filePage(home).findViewById(entryId).performClick();
        AppRun.idle();
    }

    /** Taps an entry of the file page and builds the file manager screen it starts. */
    private static ActivityController<FileManagerActivity> openFromFilePage(HomeActivity home, int entryId) {
        tapFilePage(home, entryId);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<FileManagerActivity> controller = Robolectric.buildActivity(FileManagerActivity.class, intent).setup();
        AppRun.idle();
        return controller;
    }

    /** Taps the applications entry, confirms and grants when asked; returns the started intent. */
    private static Intent openApps(HomeActivity home) {
        tapFilePage(home, R.id.llApplications);
        // The explanation popup and request appear only while the permission is missing, so a
        // later call in the same test skips answering.
        if (!XXPermissions.isGranted(home, INSTALLED_APPS)) {
            answerPermission(home, PackageManager.PERMISSION_GRANTED);
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FileManagerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Confirms the explanation popup, then answers the system's permission request. */
    private static void answerPermission(HomeActivity home, int result) {
        // button1 confirms the explanation, after which the system request must be the next
        // started activity and must name only INSTALLED_APPS.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppRun.idle();
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        assertArrayEquals(new String[]{INSTALLED_APPS}, names);
        // The grant is recorded on the shadow app before the reply is delivered, so a later
        // XXPermissions.isGranted check matches the reported result.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(AppRun.app()).grantPermissions(INSTALLED_APPS);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK,
            new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, new int[]{result}));
        AppRun.idle();
    }

    /** Makes an APK with aapt and installs it as a non-system app whose APK is that file. */
    private static File install(String packageName, String label, String version) throws Exception {
        // The manifest file is first written empty, then overwritten with a minimal manifest
        // carrying the package name, version name and label.
        File dir = new File(AppRun.app().getCacheDir(), packageName);
        File manifest = write(new File(dir, "AndroidManifest.xml"), 0);
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
            + packageName + "\" android:versionName=\"" + version + "\"><application android:label=\"" + label
            + "\"/></manifest>").getBytes("UTF-8"));
        File apk = new File(dir, "base.apk");
        // Runs aapt on the host: -f overwrites, -M gives the manifest, -I the framework resources
        // at that fixed path, -F the output APK.
        AppRun.exec("aapt", "package", "-f", "-M", manifest.getPath(),
            "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath());
        PackageManager pm = AppRun.app().getPackageManager();
        // The parsed package info gets its source paths pointed at the built APK, so share and
        // export read that file, and the system flag is cleared before the shadow installs it.
        PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), 0);
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.flags &= ~ApplicationInfo.FLAG_SYSTEM;
        shadowOf(pm).installPackage(info);
        return apk;
    }

    private static void assertDetails(Activity activity, String packageName) {
        // Details opens the system app-details settings for a "package:" uri of that app.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:" + packageName), details.getData());
    }

    /** The app's FileProvider uri of the file. */
    private static Uri uri(File file) {
        // The authority is the app's package name plus ".fileprovider"; the expected uris are
        // built the same way the app must build them.
        return FileProvider.getUriForFile(AppRun.app(), AppRun.app().getPackageName() + ".fileprovider", file);
    }

    /** The listed names in name order. */
    private static List<String> names(RecyclerView list) {
        // Sorted in place in natural order with a null comparator, so AppRun.names must return a
        // mutable list.
        List<String> names = AppRun.names(list);
        names.sort(null);
        return names;
    }

    /** The folder's entries in name order. */
    private static List<String> entries(File dir) {
        // A copy of dir.list() is sorted so it can be compared with names; dir must be an existing
        // folder.
        List<String> names = new ArrayList<>(Arrays.asList(dir.list()));
        names.sort(null);
        return names;
    }

    /** The "name(version)" text of each app row. */
    private static List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads the tvAppName text of each adapter position through row.
            labels.add(text(row(list, i), R.id.tvAppName));
        }
        return labels;
    }

    /** The row of the file name, or of the app's package name. */
    private static int at(RecyclerView list, String key) {
        List<FileItem> items = items(list);
        for (int i = 0; i < items.size(); i++) {
            FileItem item = items.get(i);
            // App rows match on package name and file rows on file name; the first match wins, and
            // no match fails the test.
            if (item instanceof ApkFileItem ? ((ApkFileItem) item).appInfo.getPackageName().equals(key) : item.name.equals(key)) return i;
        }
        throw new AssertionError("no row " + key);
    }

    /** Whether the rows' sizes rise (sign 1) or fall (sign -1). */
    private static boolean sizesSorted(RecyclerView list, int sign) {
        List<FileItem> items = items(list);
        for (int i = 1; i < items.size(); i++) {
            // A pair is out of order when the comparison times the sign is positive; equal sizes
            // pass. Example: sizes 10 then 300 give compare -1, which passes for sign 1, but -1 *
            // -1 = 1 fails for sign -1. Lists of zero or one row count as sorted.
            if (Long.compare(items.get(i - 1).size, items.get(i).size) * sign > 0) return false;
        }
        return true;
    }

    /** The resource of the row's type icon. */
    private static int icon(RecyclerView list, String name) {
        // The type icon is the first child of the row's flIcon container; the shadow reports the
        // drawable resource it was created from.
        ImageView icon = (ImageView) ((ViewGroup) row(list, at(list, name)).findViewById(R.id.flIcon)).getChildAt(0);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Opens the row's more menu and picks the entry. */
    private static void rowMenu(RecyclerView list, int position, int entry) {
        // The row's more button opens the menu; after idling, AppRun.choose picks the entry by its
        // index.
        row(list, position).findViewById(R.id.ivItemFileMore).performClick();
        AppRun.idle();
        AppRun.choose(entry);
    }

    /** Types the name into the rename dialog and confirms. */
    private static void type(String name) {
        // Acts on the most recent dialog, which also serves the new-folder prompt; the typed text
        // is the base name only.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        dialog.findViewById(R.id.tvConfirm).performClick();
        AppRun.idle();
    }
}
