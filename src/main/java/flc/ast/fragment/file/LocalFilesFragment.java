/*
 * Browses external storage one directory at a time, starting at the storage root. mCurrentRootPath
 * holds the directory on screen. Tapping a folder moves into it, back moves up until the root is
 * reached, and each move reloads the list through getData and getMoveData. Copy and paste pass a
 * single path through the preference key "copy_file": the edit popup stores it, and copy() pastes
 * it into the current directory and clears it; onDestroy also clears it. New folders are made
 * through the rename dialog's onNewName callback.
 */
package flc.ast.fragment.file;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import app.files.MediaItem;

import text.StrBuilder;

import flc.ast.adapter.StkBaseAdapter;
import flc.ast.dialog.RenameDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import util.FileUtil2;
import common.PrefsManager;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.StkPermissionHelper;

import xhwl.andr.zhkeo.R;

public class LocalFilesFragment extends BaseFileManagerFragment<MediaItem> {

    /**
     * Absolute path of the directory being listed. It is set to the storage root in initData and
     * changed by onItem and onBackPressed.
     */
    public String mCurrentRootPath;

    /**
     * Becomes false after the first onResume, so later resumes reload the list and the first one
     * does not.
     */
    private boolean isFirst = true;

    private void copy() {
        // Ignores taps that FastClickUtil counts as too quick, so a double tap does not paste
        // twice.
        if (FastClickUtil.isFastClick()) return;
        File copyFile = new File(PrefsManager.getInstance().prefs.getString("copy_file", ""));
        // Recreates the current directory if it no longer exists, so the copy has a target.
        File parentFile = new File(mCurrentRootPath);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // The target keeps the source name inside the current directory, e.g. dir1/a.txt pasted
        // while in dir2 becomes dir2/a.txt.
        FileUtil2.copyFile(copyFile, new File(parentFile.getPath() + File.separator + copyFile.getName()), null);
        ToastUtils.showShort(R.string.copy_s);
        // Removing the key hides the paste view on the next getMoveData call and prevents a second
        // paste of the same file.
        PrefsManager.getInstance().prefs.edit().remove("copy_file").apply();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fileUpData();
                LogUtils.d("copy");
            }
        }, 200);
    }

    private List<MediaItem> getMoveData(String path) {
        // The paste view is shown only while a copied path is waiting in "copy_file".
        // Runs on the loader's background thread, so the views are updated on the main thread.
        mActivity.runOnUiThread(() -> {
            mFileManagerActivity.mPasteView.setVisibility(TextUtils.isEmpty(PrefsManager.getInstance().prefs.getString("copy_file", "")) ? View.GONE : View.VISIBLE);
            mDataBinding.tvPath.setText(getString(R.string.address_name, path));
        });
        // Each File from listFiles becomes one MediaItem, in the order listFiles returns them.
        List<File> listFiles = FileUtil2.listFiles(path);
        List<MediaItem> mediaItemList = new ArrayList<>();
        LogUtils.d(listFiles.size());
        for (File listFile : listFiles) {
            mediaItemList.add(new MediaItem(listFile));
        }
        return mediaItemList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending copy so a copied path does not outlive this screen.
        PrefsManager.getInstance().prefs.edit().remove("copy_file").apply();
    }

    /**
     * Reloads the current directory and scrolls back to the first row. It is used after every
     * navigation or file change.
     */
    private void fileUpData() {
        upData();
        mDataBinding.rvFile.scrollToPosition(0);
    }

    /**
     * 获取当前时间一天前的日期
     */
    public static Date getDeviceStartDate() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so the result is exactly one day before now; the
        // product fits in an int.
        return new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
    }

    /**
     * Treats a folder as user-created when its last-modified time is later than one day ago. For
     * example, a folder modified two hours ago gives true and one modified two days ago gives
     * false. The formatted time is also printed to standard output.
     */
    public static boolean isUserCreatedFolder(String folderPath) {
        // 获取文件夹的最后修改时间
        long lastModifiedTime = FileUtil2.getLastModified(folderPath);
        // 将最后修改时间转换为Date对象
        Date folderModifiedTime = new Date(lastModifiedTime);
        // 将最后修改时间格式化为 yyyy-MM-dd HH:mm:ss 格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println(StrBuilder.create("文件夹最后修改时间: ").append(simpleDateFormat.format(folderModifiedTime)).toString());
        // 最后修改时间在一天之内的文件夹视为用户创建的文件夹
        if (folderModifiedTime.after(getDeviceStartDate())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public List<MediaItem> getData() {
        LogUtils.d("getData");
        // Lists whatever directory mCurrentRootPath names at the moment of the call.
        return getMoveData(mCurrentRootPath);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_file_local_files;
    }

    @Override
    public StkPermissionHelper getPermission() {
        return StkPermissionHelper.reqManageExternalStoragePermission().reqPermissionDesc(getString(R.string.req_doc_tips));
    }

    @Override
    public void initData() {
        // Assigned before super.initData so the root path is already set for anything that call
        // runs.
        mCurrentRootPath = Environment.getExternalStorageDirectory().getPath();
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        StkBaseAdapter<MediaItem> adapter = mAdapter;
        mDataBinding.tvPath.setVisibility(View.VISIBLE);
        mDataBinding.ivNewFile.setVisibility(View.VISIBLE);
        // Paste and new-folder clicks both go to onClickCallback.
        mFileManagerActivity.mPasteView.setOnClickListener(this);
        mDataBinding.ivNewFile.setOnClickListener(this);
        // Long clicks are turned off for this list.
        adapter.setOnItemLongClickListener(null);
        setBackTitle(R.string.local_file_library1);

        // The dialog's rename result goes to this fragment's onRename. Its new-name result creates
        // a folder of that name under the current directory and reloads.
        mRenameDialog.setListener(new RenameDialog.RenameListener() {
            @Override
            public void onRename(String newName) {
                LocalFilesFragment.this.onRename(newName);
            }

            @Override
            public void onNewName(String name) {
                new File(mCurrentRootPath, name).mkdirs();
                fileUpData();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // At the storage root this returns false, leaving the back press to the caller. Anywhere
        // else it moves to the parent and returns true.
        if (mCurrentRootPath.equals(Environment.getExternalStorageDirectory().getPath()))
            return false;
        mCurrentRootPath = FileUtil2.getParentPath(mCurrentRootPath);
        // 去掉末尾的路径分隔符
        mCurrentRootPath = mCurrentRootPath.substring(0, mCurrentRootPath.length() - 1);
        fileUpData();
        return true;
    }

    @Override
    public void onClickCallback(View v) {
        super.onClickCallback(v);
        switch (v.getId()) {
            case R.id.ivFilePaste:
                copy();
                break;
            case R.id.ivNewFile:
                mRenameDialog.showNew();
                break;
        }
    }

    @Override
    public void onItem(StkBaseAdapter<MediaItem> adapter, @NonNull View view, int position) {
        MediaItem item = adapter.getItem(position);
        // Files open through IntentUtil.openDoc. A directory becomes the current path, and any
        // search result is dropped before the reload.
        if (!FileUtil2.isDirectory(item.path)) {
            IntentUtil.openDoc(mContext, item.path);
        } else {
            mCurrentRootPath = item.path;
            if (mSearchData != null) {
                mSearchData = null;
            }
            fileUpData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            fileUpData();
        }
        isFirst = false;
    }

    @Override
    public void showFileEditPopup(final int position, View anchor) {
        MediaItem mediaItem = mAdapter.getItem(position);
        // The shown index plus offset selects the case below: 0 deletes, 1 marks for copy, 2
        // renames, 3 shows info. Each icon lines up with its entry by position.
        String[] fileEditArray = getResources().getStringArray(R.array.folder_edit);
        int[] fileEditIcon = new int[]{R.drawable.ashanchu, R.drawable.afuzhi, R.drawable.achongmingmkdj, R.drawable.axingxikeidanj};

        // 非用户创建的文件夹不提供删除项
        int offset;
        // Only folders modified within the last day keep the delete entry. For other folders, the
        // first entry of both arrays is cut off.
        if (!isUserCreatedFolder(mediaItem.path)) {
            fileEditArray = Arrays.copyOfRange(fileEditArray, 1, fileEditArray.length);
            fileEditIcon = Arrays.copyOfRange(fileEditIcon, 1, fileEditIcon.length);
            // Once the first entry is removed, shown indexes are one lower. Adding offset maps
            // them back, e.g. tapping the first shown item (index = 0) runs case 1.
            offset = 1;
        } else {
            offset = 0;
        }

        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .atView(anchor)
                .asAttachList(fileEditArray, fileEditIcon, new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String text) {
                        switch (index + offset) {
                            case 0: {
                                // Deletes the path and reloads the current directory.
                                FileUtil2.deleteFile(mediaItem.path);
                                fileUpData();
                            }
                            break;
                            case 1: {
                                // Stores the path for copy() and shows the paste view right away;
                                // nothing is copied until paste is tapped.
                                PrefsManager.getInstance().prefs.edit().putString("copy_file", mediaItem.path).apply();
                                LogUtils.d(mediaItem.path);
                                ToastUtils.showShort(R.string.have_copy);
                                mFileManagerActivity.mPasteView.setVisibility(View.VISIBLE);
                            }
                            break;
                            case 2: {
                                mRenameDialog.show();
                            }
                            break;
                            case 3: {
                                showInfo(mediaItem.path);
                            }
                        }
                    }
                }).show();
    }

    @Override
    public void showMore() {
        // Offers a single entry, the third string of file_operate. Choosing it, whatever the
        // index, opens the sort dialog.
        String[] more = new String[]{
                getResources().getStringArray(R.array.file_operate)[2]
        };

        int[] drawable = new int[]{
                R.drawable.apaixu
        };
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .atView(mFileManagerActivity.mMoreView)
                .asAttachList(more, drawable, new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String text) {
                        mSortDialog.show();
                    }
                }).show();
    }
}
