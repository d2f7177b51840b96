/*
 * Copies the edited video into the app's video folder under the root path and then closes the
 * editor. The user's overwrite choice decides whether the launch file is removed and which name
 * the copy gets.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import config.AppDirs;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

import util.FileUtil2;
import util.PathUtil;

import xhwl.andr.zhkeo.R;

public class SaveVideoCallback implements RxUtil.Callback<String> {
	public final SaveVideoRunnable runnable;

	public SaveVideoCallback(SaveVideoRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void doBackground(ObservableEmitter<String> emitter) {
		// The launch file is deleted only when edits produced a different file. Otherwise savePath
		// is that same file, and it must survive to be copied.
		if (runnable.overwrite && !runnable.activity.savePath.equals(runnable.activity.originalPath)) {
			FileUtil2.delete(runnable.activity.originalPath);
		}
		String outPath;
		// For example, if the launch file is a.mp4 and overwrite is on, the copy becomes
		// VIDEO_DIR/a.mp4. An unedited copy is named Tmp plus the current millis, and any other
		// case keeps the edited file's name.
		if (runnable.overwrite) {
			outPath = AppDirs.VIDEO_DIR + "/" + FileUtil2.getFileName(runnable.activity.originalPath);
		} else if (runnable.activity.savePath.equals(runnable.activity.originalPath)) {
			outPath = AppDirs.VIDEO_DIR + "/Tmp" + System.currentTimeMillis();
		} else {
			outPath = AppDirs.VIDEO_DIR + "/" + FileUtil2.getFileName(runnable.activity.savePath);
		}
		FileUtil2.copy(runnable.activity.savePath, PathUtil.getRootPath() + outPath);
		emitter.onNext("");
	}

	@Override
	public void accept(String s) {
		runnable.activity.mEditSaveDialog.dismiss();
		runnable.activity.dismissDialog();
		ToastUtils.showShort(runnable.activity.getString(R.string.save_success));
		runnable.activity.finish();
	}
}
