/*
 * Robolectric tests of the home screen's file page and the screens it opens. They cover the
 * storage gauge and per-category figures, the recent-files list, the picture, video and document
 * lists with their detail and player screens, and the five-tab search screen. The helpers take the
 * activity started by a page entry or row tap. They either wait for its list to be fully laid out
 * or return the intent it started, so each test asserts only after the content has loaded. Files
 * are written through AppRun.write with a path, a size and a modification time, which fix both the
 * figures and the list orders.
 */
package flc.ast.files;

import static flc.ast.AppRun.names;
import static flc.ast.AppRun.text;
import static flc.ast.AppRun.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import flc.ast.AppRun;
import flc.ast.HomeActivity;
import flc.ast.activity.FileSearchActivity;
import flc.ast.activity.PlayActivity;
import flc.ast.view.TitleView;
import xhwl.andr.zhkeo.R;

/** The file page (J2), its pictures and videos (J3), documents (J7) and search screen (J5). */
@RunWith(RobolectricTestRunner.class)
public class FileTabTest {

    /** Opens an entry of the file page and returns the list of the screen it opens, once loaded. */
    private static RecyclerView open(HomeActivity home, int entry, int count) {
        // Waits until the adapter count and the number of laid-out children both equal count, so
        // every row can be clicked by index.
        AppRun.filePage(home).findViewById(entry).performClick();
        RecyclerView list = AppRun.next(home).findViewById(R.id.rvFile);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    private static List<Integer> counts(List<RecyclerView> lists) {
        // Item counts of the lists in the same order, compared as a whole in the search test.
        return lists.stream().map(list -> list.getAdapter().getItemCount()).collect(Collectors.toList());
    }

    private static Intent viewed(RecyclerView list, int row) {
        // Taps the row and returns the intent started from the list's own activity, which the
        // list's context is cast to.
        list.getChildAt(row).performClick();
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    /**
     * The registered stats give 16777216 × 4096 = 68719476736 bytes in all and 4194304 × 4096 =
     * 17179869184 bytes available. The labels mix units. Total and used are in decimal GB: 68.72
     * GB and (68719476736 − 17179869184) / 10^9 = 51.54 GB. The remaining label and the gauge
     * count in binary GiB: 16 left and 48 used out of 64.
     */
    @Test
    public void filePageShowsStorageAndCategoriesAndOpensARecentFile() throws Exception {
        // 64 GiB data partition with 16 GiB available (4096-byte blocks)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 4194304, 4194304);
        // without the audio permission the audio figure is not loaded
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        long now = System.currentTimeMillis();
        write("DCIM/a.jpg", 1000, now - 9000);
        write("DCIM/b.png", 2000, now - 8000);
        write("Movies/v.mp4", 5000, now - 7000);
        write("Music/s.mp3", 3000, now - 6000);
        write("Documents/d.pdf", 4000, now - 5000);
        write("Documents/t.txt", 100, now - 100);
        for (int i = 0; i < 5; i++) write("Download/n" + i + ".bin", 10, now - 20000 - i);
        AppRun.install("com.example.notes", AppRun.app().getPackageResourcePath());

        HomeActivity home = AppRun.startHome();
        View page = AppRun.filePage(home);
        assertEquals("51.54 GB/", text(page, R.id.tvStorageUsed));
        assertEquals("68.72 GB", text(page, R.id.tvTotalMemory));
        assertEquals("剩余16GB", text(page, R.id.tvRemainingStorage));
        ProgressBar gauge = page.findViewById(R.id.pbStorage);
        assertEquals(64, gauge.getMax());
        assertEquals(48, gauge.getProgress());
        int[] figures = {R.id.tvPictureSize, R.id.tvVideoSize, R.id.tvDocumentsSize, R.id.tvAppSize};
        // The figures load in the background, so the test waits until the four granted categories
        // all have text. Sizes add per category in decimal kB: pictures 1000 + 2000 = 3.00 kB, the
        // video 5000 = 5.00 kB and documents 4000 + 100 = 4.10 kB.
        AppRun.waitFor(() -> Arrays.stream(figures).noneMatch(id -> text(page, id).isEmpty()));
        assertEquals("2个文件 3.00 kB", text(page, R.id.tvPictureSize));
        assertEquals("1个文件 5.00 kB", text(page, R.id.tvVideoSize));
        assertEquals("", text(page, R.id.tvAudioSize));
        assertEquals("2个文件 4.10 kB", text(page, R.id.tvDocumentsSize));
        // The app figure is only checked for its count of two, with the package installed above;
        // the message argument prints the label if it differs.
        assertTrue(text(page, R.id.tvAppSize), text(page, R.id.tvAppSize).startsWith("2个文件"));

        // the 10 newest files, newest first; the oldest of the 11 is left out
        RecyclerView recent = page.findViewById(R.id.rvFile);
        // Eleven files are on disk across all folders, and the audio file is listed despite the
        // missing audio permission. Ordering by time puts t.txt first and drops n4.bin, the oldest
        // at now − 20004.
        assertEquals(Arrays.asList("t.txt", "d.pdf", "s.mp3", "v.mp4", "b.png", "a.jpg", "n0.bin", "n1.bin", "n2.bin", "n3.bin"), names(recent));
        Intent open = viewed(recent, 0);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        assertEquals("t.txt", open.getData().getLastPathSegment());

        // the figures reload when the page is shown again
        write("DCIM/c.jpg", 1000, now);
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        AppRun.click(home, R.id.tabTransmission);
        AppRun.filePage(home);
        AppRun.waitFor(() -> text(page, R.id.tvPictureSize).startsWith("3") && !text(page, R.id.tvAudioSize).isEmpty());
        // After c.jpg is added, pictures become 3 files of 1000 + 2000 + 1000 = 4000 bytes. The
        // newly granted audio permission lets the mp3 count as 1 file of 3000 bytes.
        assertEquals("3个文件 4.00 kB", text(page, R.id.tvPictureSize));
        assertEquals("1个文件 3.00 kB", text(page, R.id.tvAudioSize));
    }

    @Test
    public void picturesAndVideosOpenDetailsThatShareAndPlay() throws Exception {
        // Only images and videos are granted. old.jpg and new.png sit in different folders and
        // both reach the picture list, newest first, while the mp3 stays out.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        File older = write("DCIM/old.jpg", 10, 1000000000000L);
        write("Pictures/new.png", 10, 1000000005000L);
        File video = write("Movies/clip.mp4", 10, 1000000003000L);
        write("Music/song.mp3", 10, 1000000004000L);
        HomeActivity home = AppRun.startHome();

        RecyclerView pictures = open(home, R.id.llPicture, 2);
        assertEquals(3, ((GridLayoutManager) pictures.getLayoutManager()).getSpanCount());
        assertEquals("new.png", text(pictures.getChildAt(0), R.id.tvPictureTitle));
        assertEquals("old.jpg", text(pictures.getChildAt(1), R.id.tvPictureTitle));
        pictures.getChildAt(1).performClick();
        Activity details = AppRun.next((Activity) pictures.getContext());
        assertEquals(View.GONE, details.findViewById(R.id.ivPlay).getVisibility());
        ((TitleView) details.findViewById(R.id.title)).getEnd().performClick();
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(older.getPath()));

        // The video list holds only clip.mp4. Its details screen has a play button that starts
        // PlayActivity, whose VideoView gets the file path and is already started.
        RecyclerView videos = open(home, R.id.llVideos, 1);
        assertEquals("clip.mp4", text(videos.getChildAt(0), R.id.tvPictureTitle));
        videos.getChildAt(0).performClick();
        details = AppRun.next((Activity) videos.getContext());
        AppRun.click(details, R.id.ivPlay);
        Activity player = AppRun.next(details);
        assertTrue(player instanceof PlayActivity);
        ShadowVideoView shadowVideo = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(video.getPath(), shadowVideo.getVideoPath());
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
    }

    @Test
    public void documentsListOpensTheTappedDocument() throws Exception {
        // No permission is granted here, and the times are near the epoch. The list keeps the
        // three document types and leaves out the picture and the mp3. The expected order is both
        // oldest first and alphabetical, so it does not tell those two orders apart.
        write("Documents/report.pdf", 300, 2000000);
        write("Documents/sheet.xlsx", 200, 3000000);
        write("Documents/notes.txt", 100, 1000000);
        write("DCIM/a.jpg", 100, 4000000);
        write("Music/s.mp3", 100, 5000000);
        RecyclerView docs = open(AppRun.startHome(), R.id.llDocuments, 3);
        assertEquals(Arrays.asList("notes.txt", "report.pdf", "sheet.xlsx"), names(docs));
        Intent open = viewed(docs, 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("report.pdf", open.getData().getLastPathSegment());
    }

    @Test
    public void searchScreenOpensAfterItsPermissionsAndSearchesFiveTabs() throws Exception {
        for (String path : new String[]{"DCIM/alpha.jpg", "DCIM/beta.jpg", "Movies/alpha.mp4", "Music/alpha.mp3",
            "Music/beta.mp3", "Documents/alpha.pdf", "Documents/beta.txt"}) {
            write(path, 10, 1000000000000L);
        }
        HomeActivity home = AppRun.startHome();
        // The search entry first shows a confirmation dialog, and its positive button requests
        // four permissions in this order, including contacts. The test grants them all and answers
        // with new int[4], whose zeros equal PERMISSION_GRANTED, before the search screen starts.
        AppRun.filePage(home).findViewById(R.id.tvSearch).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(android.R.id.button1).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_CONTACTS), Arrays.asList(request.requestedPermissions));
        shadowOf(AppRun.app()).grantPermissions(request.requestedPermissions);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[4]);
        FileSearchActivity search = (FileSearchActivity) AppRun.next(home);

        TabLayout tabs = search.findViewById(R.id.tabLayout);
        // The tabs' fragments are found by the tags f0 to f4. Before a query, the first four lists
        // hold the written pictures, videos, audio and documents (2, 1, 2 and 2), while the fifth
        // is only required to be non-empty.
        assertEquals(5, tabs.getTabCount());
        List<RecyclerView> lists = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            lists.add(search.getSupportFragmentManager().findFragmentByTag("f" + i).getView().findViewById(R.id.rvFile));
        }
        AppRun.waitFor(() -> counts(lists).subList(0, 4).equals(Arrays.asList(2, 1, 2, 2)) && counts(lists).get(4) > 0);
        ((EditText) search.findViewById(R.id.etFileSearch)).setText("alpha");
        // After "alpha" is searched with the icon, each of the first four tabs keeps just its
        // alpha file and the fifth list is empty.
        AppRun.click(search, R.id.ivFileSearch);
        AppRun.waitFor(() -> counts(lists).equals(Arrays.asList(1, 1, 1, 1, 0)));
        assertEquals(Arrays.asList("alpha.jpg"), names(lists.get(0)));
        assertEquals(Arrays.asList("alpha.mp4"), names(lists.get(1)));
        assertEquals(Arrays.asList("alpha.mp3"), names(lists.get(2)));
        assertEquals(Arrays.asList("alpha.pdf"), names(lists.get(3)));
    }
}
