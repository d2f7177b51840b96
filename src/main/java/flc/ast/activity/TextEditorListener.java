package flc.ast.activity;

import xhwl.andr.zhkeo.R;

/**
 * Receives EpEditor callbacks for burning in the text, as StickerEditorListener does for the
 * stickers.
 */
public class TextEditorListener extends StickerEditorListener {
	public TextEditorListener(TextImageTask task, String outputPath) {
		super(task.activity, outputPath, R.string.add_text_def);
	}
}
