/*
 * Passes a click on the confirm button to AppExportRecordFragment.confirmDelete, with the fragment
 * and export record captured when the prompt was built.
 */
package callback;

import android.view.View;

import com.stark.apkextract.lib.model.AeExportInfo;

import flc.ast.fragment.file.AppExportRecordFragment;

/**
 * The confirm button of the delete prompt for an exported APK.
 */
public class DelDialogListener implements View.OnClickListener {

    private final AppExportRecordFragment fragment;
    private final AeExportInfo exportInfo;

    public DelDialogListener(AppExportRecordFragment fragment, AeExportInfo exportInfo) {
        this.fragment = fragment;
        this.exportInfo = exportInfo;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed along as well.
        AppExportRecordFragment.confirmDelete(fragment, exportInfo, v);
    }
}
