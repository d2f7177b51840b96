package flc.ast.video;

import static flc.ast.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import flc.ast.activity.VideoEditActivity;
import xhwl.andr.zhkeo.R;

/** J18: cut the range chosen on the track, speed it up 2x, save over the original; filter and music start from the last edit. */
@RunWith(RobolectricTestRunner.class)
public class VideoCutSpeedTest extends VideoEditTest {
    @Test
    public void cutThenSpeedThenOverwrite() {
        File original = makeVideo();
        VideoEditActivity editor = openEditor();
        assertEquals(original.getPath(), VideoEditActivity.videoPath);

        // Confirming with the sliders untouched only asks for a range.
        click(editor, R.id.ivVideoCut);
        click(editor, R.id.ivCutConfirm);
        assertEquals(editor.getString(R.string.cut_tip), toast());
        assertEquals(original.getPath(), VideoEditActivity.videoPath);

        // The right slider moves to 1.5 s of the 2 s track.
        click(editor, R.id.ivVideoCut);
        touch(editor.mDataBinding.bottomTrackView, 0.75f);
        click(editor, R.id.ivCutConfirm);
        String cut = awaitEdit(original.getPath());
        assertEquals(1.5, duration(cut), 0.15);

        // A filter starts from the cut, and its cancel goes back to the cut.
        click(editor, R.id.ivVideoFilter);
        pick(editor.mDataBinding.rvVideoFilterList, 1);
        assertEquals(1.5, duration(awaitEdit(cut)), 0.15);
        click(editor, R.id.ivFilterCancel);
        assertEquals(cut, VideoEditActivity.videoPath);

        // 2x on the scale (0.25, 0.5, 1, 2, 4) halves it.
        click(editor, R.id.ivVideoSpeed);
        touch(editor.mDataBinding.scaleView, 0.7f);
        click(editor, R.id.ivSpeedConfirm);
        String fast = awaitEdit(cut);
        assertEquals(0.75, duration(fast), 0.15);

        // Music keeps the speed, and its cancel goes back to the faster file.
        click(editor, R.id.ivVideoMusic);
        pick(editor.mDataBinding.rvVideoMusicList, 0);
        assertEquals(0.75, duration(awaitEdit(fast)), 0.15);
        click(editor, R.id.ivMusicCancel);
        assertEquals(fast, VideoEditActivity.videoPath);

        // Save, overwrite: the edited video stands under the recording's own name.
        save(editor, R.id.tvCover);
        assertTrue(original.exists());
        assertEquals(0.75, duration(original.getPath()), 0.15);
    }
}
