/*
 * Checks the editor's text and sticker tools on the test video. Confirming with no text typed is
 * refused with a toast, while confirmed text and then a sticker each write a new file. Each new
 * file must differ visibly from the one before it, as counted by changed pixels. Cancelling a
 * filter must return to the stickered file. The test runs in Robolectric's native graphics mode,
 * so drawing produces real pixels.
 */
package flc.ast.video;

import static flc.ast.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import flc.ast.activity.VideoEditActivity;
import xhwl.andr.zhkeo.R;

/** J18: text (none typed, then typed) and a sticker burned into the frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoStickerTextTest extends VideoEditTest {
    @Test
    public void textAndStickerChangeTheFrames() {
        File original = makeVideo();
        VideoEditActivity editor = openEditor();

        click(editor, R.id.ivVideoText);
        click(editor, R.id.ivTextConfirm);
        // With nothing typed, confirm only shows the please_input_text toast and leaves videoPath
        // on the original.
        assertEquals(editor.getString(R.string.please_input_text), toast());
        assertEquals(original.getPath(), VideoEditActivity.videoPath);

        editor.mDataBinding.etTextContent.setText("Hello");
        click(editor, R.id.ivTextAdd);
        click(editor, R.id.ivTextConfirm);
        String texted = awaitEdit(original.getPath());
        // More than 20 of the 19200 pixels in the 160x120 frame at 1 s must differ by over 40 in
        // some channel.
        assertTrue(changed(original.getPath(), texted) > 20);

        click(editor, R.id.ivVideoSticker);
        pick(editor.mDataBinding.rvVideoStickerList, 0);
        click(editor, R.id.ivStickerConfirm);
        String stickered = awaitEdit(texted);
        // The sticker result is compared with the texted file, not the original, so only the
        // sticker's own change counts; it must alter over 100 pixels.
        assertTrue(changed(texted, stickered) > 100);

        // A cancelled filter goes back to the stickered file.
        click(editor, R.id.ivVideoFilter);
        click(editor, R.id.ivFilterCancel);
        assertEquals(stickered, VideoEditActivity.videoPath);
    }
}
