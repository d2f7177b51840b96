package flc.ast.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import flc.ast.activity.VideoEditActivity;
import xhwl.andr.zhkeo.R;

/** J18: mix in a music track, preview a filter and cancel it, save a copy. */
@RunWith(RobolectricTestRunner.class)
public class VideoFilterMusicTest extends VideoEditTest {
    @Test
    public void musicThenCancelledFilterThenCopy() {
        File original = makeVideo();
        VideoEditActivity editor = openEditor();
        assertEquals("video", streams(original.getPath()));

        click(editor, R.id.ivVideoMusic);
        pick(editor.mDataBinding.rvVideoMusicList, 0);
        String mixed = awaitEdit(original.getPath());
        assertEquals("video\naudio", streams(mixed));
        click(editor, R.id.ivMusicConfirm);

        // The grey filter changes every pixel of the blue video and keeps the music.
        click(editor, R.id.ivVideoFilter);
        pick(editor.mDataBinding.rvVideoFilterList, 1);
        String filtered = awaitEdit(mixed);
        assertTrue(changed(original.getPath(), filtered) > W * H * 9 / 10);
        assertEquals("video\naudio", streams(filtered));
        click(editor, R.id.ivFilterCancel);
        assertEquals(mixed, VideoEditActivity.videoPath);

        // The copy is the last confirmed edit, not the cancelled preview; the recording stays.
        save(editor, R.id.tvSaveCopy);
        File copy = new File(original.getParent(), new File(mixed).getName());
        assertTrue(copy.exists());
        assertEquals("video\naudio", streams(copy.getPath()));
        assertEquals(0, changed(original.getPath(), copy.getPath()));
        assertEquals("video", streams(original.getPath()));
    }
}
