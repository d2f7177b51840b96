package listener;

import android.view.View;

import flc.ast.fragment.file.AppFragment;

/**
 * A button of the export prompt: type 0 exports over an existing file, type 1 exports a new one.
 */
public class ExportDialogListener implements View.OnClickListener {

    private final AppFragment fragment;
    private final String packageName;
    private final int type;

    public ExportDialogListener(AppFragment fragment, String packageName, int type) {
        this.fragment = fragment;
        this.packageName = packageName;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            AppFragment.onExportCoverClick(fragment, packageName, v);
        } else {
            AppFragment.onExportNotExistClick(fragment, packageName, v);
        }
    }
}
