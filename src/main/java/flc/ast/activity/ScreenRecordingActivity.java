/*
 * Lists the screen recordings in AppConstants.SCREEN_RECORD_DIR and lets the user play, edit,
 * save, share, rename or delete each one. onResume rebuilds the list from disk on every return,
 * sorted with FileComparator. Each tap first stores the tapped item in mSelFile. The delete and
 * rename dialogs call back into onClickDelete and onRename, which act on that stored item, so a
 * tap must set it before either dialog opens.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import constant.AppConstants;

import record.FileComparator;
import record.RecordFile;

import flc.ast.BaseAc;
import flc.ast.adapter.StkBaseAdapter;
import flc.ast.databinding.ActivityScreenRecordingBinding;
import flc.ast.dialog.DeleteDialog;
import flc.ast.dialog.RenameDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.FileUtil2;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.StkPermissionHelper;

import xhwl.andr.zhkeo.R;

/**
 * 录屏相关列表页面
 */
public class ScreenRecordingActivity extends BaseAc<ActivityScreenRecordingBinding>
    implements DeleteDialog.DeleteListener, RenameDialog.RenameListener{

    private StkBaseAdapter<RecordFile> mRecordAdapter;
    private DeleteDialog mDeleteDialog;
    private RenameDialog mRenameDialog;
    /**
     * The last tapped recording; the dialog callbacks and save act on it.
     */
    private RecordFile mSelFile;

    @Override
    public int onCreate() {
        return R.layout.activity_screen_recording;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.eventContainer);
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.bottomEventContainer);
        mRecordAdapter = new StkBaseAdapter<>(1, R.layout.item_screen_recording);
        mDataBinding.recordingList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.recordingList.setAdapter(mRecordAdapter);
        // onItemClickCallback tells these icons apart by view id; any other id, such as the row
        // itself, plays the recording.
        mRecordAdapter.addChildClickViewIds(R.id.ivScreenRecordingEdit, R.id.ivScreenRecordingDel, R.id.ivScreenRecordingShare,
                R.id.ivScreenRecordingRename, R.id.ivScreenRecordingSave);
        mRecordAdapter.setOnItemChildClickListener(this);
        mRecordAdapter.setOnItemClickListener(this);
        // Shown when the folder has no recordings.
        mRecordAdapter.setEmptyView(R.layout.item_no_data);
        mDeleteDialog = new DeleteDialog(mContext, this);
        mRenameDialog = new RenameDialog(mContext, this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so edits, renames or deletions made elsewhere show up.
        List<File> files = FileUtil2.listFiles(AppConstants.SCREEN_RECORD_DIR);
        Collections.sort(files, new FileComparator());
       List<RecordFile> list = new ArrayList<>();
        for (File file : files) {
            RecordFile recordFile = new RecordFile(file);
            list.add(recordFile);
        }
        mRecordAdapter.setList(list);
    }

    @Override
    public void onClickDelete() {
        // The row is removed first, then the file on disk.
        mRecordAdapter.remove(mSelFile);
        FileUtil2.delete(mSelFile.path);
    }

    @Override
    public void onRename(String name) {
        String extension = FileUtil2.getExtension(mSelFile.path);
        // The old extension is kept: renaming "clip.mp4" to "trip" gives "trip.mp4".
        String rightName = name + "." + extension;
        FileUtil2.rename(mSelFile.path, rightName);
        mSelFile.name = rightName;
        // The path is rebuilt from the old directory plus the new name, so later actions on this
        // item find the renamed file.
        mSelFile.path = FileUtil2.getDirPath(mSelFile.path) + rightName;
        mRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Stored before dispatch so the dialogs and save see this row.
        mSelFile = mRecordAdapter.getItem(position);
        int viewId = view.getId();
        if (viewId == R.id.ivScreenRecordingEdit) {
            VideoEditActivity.videoPath = mSelFile.path;
            startActivity(VideoEditActivity.class);
        } else if (viewId == R.id.ivScreenRecordingSave) {
            save();
        } else if (viewId == R.id.ivScreenRecordingShare) {
            IntentUtil.shareVideo(mContext, mSelFile.path);
        } else if (viewId == R.id.ivScreenRecordingDel) {
            mDeleteDialog.show();
        } else if (viewId == R.id.ivScreenRecordingRename) {
            // Rename opens a one-entry popup anchored to the tapped icon; choosing the entry shows
            // the rename dialog, and the popup is destroyed when it closes.
            XPopup.Builder builder = new XPopup.Builder(mContext).isDestroyOnDismiss(true).atView(view);
            builder.asAttachList(new String[]{getString(R.string.rename)},
                    new int[]{R.drawable.achongmingmkdj}, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {

                            mRenameDialog.show();
                        }
                    }).show();
        } else {
            PlayActivity.videoUri = mSelFile.path;
            startActivity(PlayActivity.class);
        }
    }

    private void save() {
        // The copy runs only in onGranted; no other callback is given, so nothing runs on denial.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.download_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, mSelFile.path);
                        ToastUtils.showShort(R.string.save_sys_gallery_tip);
                    }
                }).request();
    }

}
