package flc.ast.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import constant.AppConstants;
import flc.ast.AppRun;
import flc.ast.HomeActivity;
import flc.ast.activity.ScreenRecordingActivity;
import flc.ast.activity.VideoEditActivity;
import xhwl.andr.zhkeo.R;

/**
 * J18 helpers: a 2 s, 160x120 video in the recordings folder, opened in the editor from the app's
 * start, and ffmpeg/ffprobe to measure what an edit wrote. Each subclass runs in its own JVM.
 */
public abstract class VideoEditTest {
    static final int W = 160, H = 120;

    /** Writes the test video (one flat colour, no sound) into the recordings folder. */
    static File makeVideo() {
        return AppRun.video(new File(AppConstants.SCREEN_RECORD_DIR, "rec.mp4"), "color=c=0x3366CC:s=" + W + "x" + H + ":d=2:r=10");
    }

    /** Home, recording tab, recordings list, the row's edit button: the editor on that file. */
    static VideoEditActivity openEditor() {
        HomeActivity home = AppRun.startHome();
        AppRun.click(home, R.id.tabRecording);
        AppRun.click(home, R.id.flScreenRecording);
        ScreenRecordingActivity list = (ScreenRecordingActivity) AppRun.next(home);
        RecyclerView rv = list.mDataBinding.recordingList;
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivScreenRecordingEdit).performClick();
        VideoEditActivity editor = (VideoEditActivity) AppRun.next(list);
        // The host has no decoder: the player reports the video's size as a device's would.
        MediaPlayer player = new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return W;
            }

            @Override
            public int getVideoHeight() {
                return H;
            }
        };
        shadowOf(editor.mDataBinding.videoView).getOnPreparedListener().onPrepared(player);
        return editor;
    }

    static void click(Activity activity, int id) {
        AppRun.click(activity, id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the row at the position of a list. */
    static void pick(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.idle();
    }

    /** Touches the view at the given share of its width. */
    static void touch(View view, float share) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * share, 1, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() * share, 1, 0);
        view.dispatchTouchEvent(up);
        AppRun.idle();
    }

    /** The title's save icon, then the dialog's overwrite or copy button; waits for the editor to close. */
    static void save(VideoEditActivity editor, int button) {
        editor.mTitle.getEnd().performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.waitFor(editor::isFinishing);
    }

    /** Waits until an edit has replaced the file being edited, and returns the new one. */
    static String awaitEdit(String before) {
        AppRun.waitFor(() -> !before.equals(VideoEditActivity.videoPath));
        return VideoEditActivity.videoPath;
    }

    static double duration(String path) {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).trim());
    }

    static String streams(String path) {
        return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", path).trim();
    }

    /** How many pixels of the frame at 1 s differ (by more than 40 in a channel) between the files. */
    static int changed(String a, String b) {
        byte[] fa = frame(a), fb = frame(b);
        assertEquals(W * H * 3, fa.length);
        assertEquals(fa.length, fb.length);
        int n = 0;
        for (int i = 0; i < fa.length; i += 3) {
            for (int c = 0; c < 3; c++) {
                if (Math.abs((fa[i + c] & 0xff) - (fb[i + c] & 0xff)) > 40) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    private static byte[] frame(String path) {
        return AppRun.exec("ffmpeg", "-v", "error", "-ss", "1", "-i", path, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    private static String run(String... cmd) {
        return new String(AppRun.exec(cmd));
    }
}
