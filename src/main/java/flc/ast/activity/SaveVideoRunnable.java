/*
 * Posted with a delay from onSave, this starts the save work in SaveVideoCallback and passes the
 * user's overwrite choice along.
 */
package flc.ast.activity;

import stark.common.basic.utils.RxUtil;

public class SaveVideoRunnable implements Runnable {
	public final VideoEditActivity activity;
	public final boolean overwrite;

	public SaveVideoRunnable(VideoEditActivity activity, boolean overwrite) {
		this.activity = activity;
		this.overwrite = overwrite;
	}

	@Override
	public void run() {
		RxUtil.create(new SaveVideoCallback(this));
	}
}
