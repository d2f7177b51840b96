package flc.ast.activity;

import xhwl.andr.zhkeo.R;

/**
 * Receives EpEditor callbacks for burning in the text, as SelectState does for the stickers.
 */
public class TimeFilter extends SelectState {
	public TimeFilter(TextImageTask task, String outputPath) {
		super(task.activity, outputPath, R.string.add_text_def);
	}
}
