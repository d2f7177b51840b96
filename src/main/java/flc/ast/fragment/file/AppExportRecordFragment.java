/*
 * Lists the APKs that the AeExporter singleton has recorded as exported, reusing the AppFragment
 * screen with the export-record button and option area hidden. getData fills mExportInfos and
 * wraps each record in an ApkFileItem. The edit popup later finds the record again by package name
 * in that same list, so getData must have run first. The popup offers delete, app details and
 * install; delete goes through a confirmation dialog, then removes the record and calls upData.
 */
package flc.ast.fragment.file;

import android.graphics.Color;
import android.view.View;

import app.files.ApkFileItem;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.stark.apkextract.lib.model.AeExportInfo;
import com.stark.apkextract.lib.model.AeExporter;

import callback.DelDialogListener;

import java.util.ArrayList;
import java.util.List;

import intent.ApkIntents;

import stark.common.basic.base.GeneralEvtDialog;

import xhwl.andr.zhkeo.R;

public class AppExportRecordFragment extends AppFragment {

    /**
     * Snapshot from the last getData call; showFileEditPopup searches it to map a list row back to
     * its export record.
     */
    private List<AeExportInfo> mExportInfos;

    @Override
    public List<ApkFileItem> getData() {
        List<ApkFileItem> list = new ArrayList<>();
        mExportInfos = AeExporter.getInstance().getExportInfos();

        for (AeExportInfo exportInfo : mExportInfos) {
            list.add(new ApkFileItem(exportInfo));
        }
        return list;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView, which makes mExportRecord visible and sets the application
        // title; hiding it and retitling here overrides that.
        mFileManagerActivity.mExportRecord.setVisibility(View.GONE);
        mFileManagerActivity.mOption.setVisibility(View.GONE);

        setBackTitle(R.string.export_record);
    }


    @Override
    public void showFileEditPopup(int position, View v) {
        //删除  查看应用详情  安装
        ApkFileItem apkFileItem = mAdapter.getItem(position);
        String name = apkFileItem.appInfo.getPackageName();
        AeExportInfo selected = null;
        // The loop has no break, so if several records share a package name, the last one wins.
        for (AeExportInfo eInfo : mExportInfos) {
            if (eInfo.packageName.equals(name)) {
                selected = eInfo;
            }
        }

        String[] appEdit = getResources().getStringArray(R.array.app_export_edit);
        int[] drawIds = new int[]{R.drawable.ashanchu, R.drawable.axingxikeidanj, R.drawable.aanzhuang,};

        AeExportInfo finalSelected = selected;
        new XPopup.Builder(mContext).isDestroyOnDismiss(true)
            .atView(v)
            .asAttachList(appEdit, drawIds, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    // Positions follow R.array.app_export_edit and drawIds: 0 deletes, 1 shows app
                    // details, 2 installs the exported file at exportFilePath.
                    switch (position) {
                        case 0:
                            showDelDialog(finalSelected);
                            break;
                        case 1:
                            lookAppDetail(finalSelected.packageName);
                            break;
                        case 2:
                            startActivity(ApkIntents.getInstallIntent(finalSelected.exportFilePath));
                            break;
                    }
                }
            }).show();

    }

    /**
     * The message names the app through ae_del_apk_tip_fmt; the right button's DelDialogListener
     * is given this fragment and the record to delete.
     */
    private void showDelDialog(AeExportInfo selected) {
        String content = getString(R.string.ae_del_apk_tip_fmt, selected.appName);
        new GeneralEvtDialog.Builder(mActivity)
            .title(getString(R.string.prompt))
            .content(content)
            .rightBtnListener(new DelDialogListener(this,selected))
            .rightBtnTextColor(Color.parseColor("#0000FF"))
            .build()
            .show();

    }

    /**
     * Static bridge that lets code outside the class reach the private deleteExport; the view
     * argument is passed along.
     */
    public static void confirmDelete(AppExportRecordFragment f, AeExportInfo selected, View view) {
        f.deleteExport(selected, view);
    }

    private void deleteExport(AeExportInfo selected, View v) {
        // Deletes the record through the exporter singleton first, then calls upData.
        AeExporter.getInstance().delExport(selected);
        upData();
    }


}
