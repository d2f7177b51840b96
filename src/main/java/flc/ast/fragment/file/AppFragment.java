/*
 * Lists installed non-system apps as ApkFileItem rows and offers share, details and export from an
 * edit popup. Export first secures storage access: all-files access on Android 11 and up,
 * WRITE_EXTERNAL_STORAGE below that. It then shows a dialog that asks whether to overwrite an
 * existing export for the package, or confirms a new one. The dialog buttons carry
 * ExportDialogListener objects, and the static onExport methods lead into startExport. startExport
 * runs AeExporter.export in RxUtil's doBackground callback and reports the result with a toast.
 * The header's export-record button opens AppExportRecordFragment.
 */
package flc.ast.fragment.file;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import app.files.ApkFileItem;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.stark.apkextract.lib.model.AeExporter;
import com.stark.apkextract.lib.model.AeUtil;

import flc.ast.activity.FileManagerActivity;
import flc.ast.adapter.StkBaseAdapter;

import listener.ExportDialogListener;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import intent.ApkIntents;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import xhwl.andr.zhkeo.R;

public class AppFragment extends BaseFileManagerFragment<ApkFileItem> {

    @Override
    public List<ApkFileItem> getData() {
        List<String> packageNames = AeUtil.getNoSystemInstalledPackageNames();
        List<ApkFileItem> list = new ArrayList<>();
        // A null or empty package list yields an empty result rather than an exception.
        boolean empty = packageNames == null || packageNames.size() == 0;
        if (!empty) {
            for (String pName : packageNames) {
                list.add(new ApkFileItem(pName));
            }
        }
        return list;
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter.setOnItemLongClickListener(null);

        FileManagerActivity activity = mFileManagerActivity;
        // When mFileManagerActivity is null, the export-record button is left untouched.
        if (activity != null) {
            activity.mExportRecord.setVisibility(View.VISIBLE);
            activity.mExportRecord.setOnClickListener(this);
        }

        setBackTitle(R.string.application);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_file_app;
    }

    /**
     * Row taps are ignored here.
     */
    @Override
    public void onItem(StkBaseAdapter<ApkFileItem> adapter, @NonNull View v, int position) {

    }

    @Override
    public StkPermissionHelper getPermission() {
        // No permission helper is supplied for listing apps; storage access is requested only at
        // export time, in handleExport.
        return null;
    }

    @Override
    public void onClickCallback(@NonNull View view) {
        super.onClickCallback(view);
        // Only the export-record icon is handled here; every other click is left to
        // super.onClickCallback.
        if (view.getId() == R.id.ivExportRecord) {
            FileManagerActivity.goTo(mContext, AppExportRecordFragment.class);
        }
    }


    @Override
    public void showFileEditPopup(int position, View v) {
        //分享  查看应用详情  导出
        ApkFileItem apkFileItem = mAdapter.getItem(position);

        String[] appEdit = getResources().getStringArray(R.array.app_edit);
        int[] drawIds = new int[]{R.drawable.afenxiang, R.drawable.axingxikeidanj, R.drawable.adaochu,};

        final String packageName = apkFileItem.appInfo.getPackageName();

        new XPopup.Builder(mContext).isDestroyOnDismiss(true)
            .atView(v)
            .asAttachList(appEdit, drawIds, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    // Positions follow R.array.app_edit and drawIds: 0 shares the installed APK, 1
                    // opens the system app details, 2 starts the export flow.
                    switch (position) {
                        case 0:
                            AeUtil.shareInstalledApk(packageName);
                            break;
                        case 1:
                            lookAppDetail(packageName);
                            break;
                        case 2:
                            handleExport(packageName);
                            break;
                    }
                }
            }).show();
    }

    public void lookAppDetail(String packageName) {
        Intent intent = ApkIntents.getDetailSettingsIntent(packageName);
        // Any failure to start the details screen is caught and only printed, so the tap has no
        // visible effect.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleExport(String packageName) {
        // On API 30 and up, all-files access is required. Without it, the user is sent to this
        // app's settings page and the export is not resumed, so export must be chosen again after
        // granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                exportAfterGetPermission(packageName);
            }
        } else {
            // Below Android 11, the runtime WRITE_EXTERNAL_STORAGE request is used; a denial
            // silently drops the export.
            String[] arr = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionUtils.permission(arr).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    exportAfterGetPermission(packageName);
                }

                @Override
                public void onDenied() {

                }
            }).request();
        }
    }

    //获取存储权限后，准备导出。先判断当前应用是否存在同名，存在提示覆盖等，否则新增导出
    private void exportAfterGetPermission(String packageName) {
        boolean exportExist = AeExporter.getInstance().isExportExist(packageName);
        GeneralEvtDialog.Builder config;
        // For an existing export, the left button overwrites (mode 0) and the right button only
        // declines. For a new export, only the right button gets a listener (mode 1). Both
        // messages show the export root directory.
        if (exportExist) {
            String exportFileName = AeExporter.getExportFileName(packageName);
            String exportRootDir = AeExporter.getExportRootDir();
            String content = getString(R.string.ae_apk_exist_tip_fmt, exportFileName, exportRootDir);
            config = new GeneralEvtDialog.Builder(mActivity)
                .title(getString(R.string.prompt))
                .content(content)
                .leftBtnText(getString(R.string.cover))
                .leftBtnListener(new ExportDialogListener(this, packageName, 0))
                .rightBtnText(getString(R.string.no_cover));
        } else {
            String appName = AppUtils.getAppName(packageName);
            String exportRootDir = AeExporter.getExportRootDir();
            String content = getString(R.string.ae_apk_not_exist_tip_fmt, appName, exportRootDir);
            config = new GeneralEvtDialog.Builder(mActivity)
                .title(getString(R.string.prompt))
                .content(content)
                .rightBtnListener(new ExportDialogListener(this, packageName, 1));
        }

        // Applied after either branch, so the right button text color is the same in both dialogs.
        GeneralEvtDialog dialog = config
            .rightBtnTextColor(Color.parseColor("#0000FF"))
            .build();
        dialog.show();
    }

    /**
     * Static entry points let code outside the class reach the private export methods. The new and
     * overwrite paths end in the same startExport, with no separate overwrite step in this class.
     */
    public static void onExportNotExistClick(AppFragment f, String packageName, View v) {
        f.startExportFromNotExist(packageName, v);
    }

    private void startExportFromNotExist(String packageName, View v) {
        startExport(packageName);
    }

    public static void onExportCoverClick(AppFragment f, String packageName, View v) {
        f.startExportFromCover(packageName, v);
    }

    private void startExportFromCover(String packageName, View v) {
        startExport(packageName);
    }

    /**
     * Shows the exporting progress dialog before the work starts; accept dismisses it after the
     * toast, on success or failure.
     */
    private void startExport(String packageName) {
        showDialog(getString(R.string.exporting));

        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                emitter.onNext(AeExporter.getInstance().export(packageName));
            }

            @Override
            public void accept(Boolean success) {
                // A null result and a false result are both reported as failure.
                if (success != null && success) {
                    ToastUtils.showShort(getString(R.string.export_success));
                } else {
                    ToastUtils.showShort(getString(R.string.export_failure));
                }
                dismissDialog();
            }
        });

    }
}
