/*
 * Lists transfer records of one FileType from the record DAO and acts on a tapped record by its
 * type. Images and videos open in MediaDetailsActivity, APKs start an install intent, and audio
 * plays in an inline control bar. The bar tracks the playing row in mPosition; its previous and
 * next buttons call play with mPosition minus or plus one. The player is created in initView,
 * paused in onPause, and stopped in onDestroy or when the bar is closed. The edit popup offers
 * only deleting the record.
 */
package flc.ast.fragment.file;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import app.files.FileItem;
import app.files.TransferRecord;
import app.transfer.db.DatabaseManager;

import flc.ast.activity.MediaDetailsActivity;
import flc.ast.adapter.StkBaseAdapter;

import java.util.List;

import intent.ApkIntents;

import stark.common.basic.constant.FileType;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;

import xhwl.andr.zhkeo.R;

public class SendingRecordFragment extends BaseFileManagerFragment<TransferRecord> {


    /**
     * The FileType goes into the "type" argument that getData reads.
     */
    public static SendingRecordFragment getInstance(FileType fileType) {
        SendingRecordFragment fragment = new SendingRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", fileType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initView and null before that, hence the null checks in onPause and onDestroy.
     */
    private AudioPlayerImpl mAudioPlayer;

    /**
     * Adapter index of the row last passed to play; previous and next step from it.
     */
    private int mPosition;

    /**
     * Shows the name, starts playback, marks both the play button and the row as selected, and
     * reveals the control bar.
     */
    private void play(int position) {
        mPosition = position;
        StkBaseAdapter<TransferRecord> adapter = mAdapter;
        FileItem item = adapter.getItem(position);
        mDataBinding.tvAudioName.setText(item.name);
        mAudioPlayer.play(item.path);
        mDataBinding.ivAudioPlay.setSelected(true);
        adapter.selectSingle(position);
        mDataBinding.llAudioControl.setVisibility(View.VISIBLE);
        // 第一首隐藏“上一首”，最后一首隐藏“下一首”
        ImageView ivAudioPreviousSong = mDataBinding.ivAudioPreviousSong;
        if (position == 0) {
            ivAudioPreviousSong.setVisibility(View.GONE);
        } else {
            ivAudioPreviousSong.setVisibility(View.VISIBLE);
        }
        // Hiding the buttons at the ends keeps mPosition - 1 and mPosition + 1 within the valid
        // data. For example, with 3 valid items, playing index 2 hides next, so index 3 is never
        // requested.
        if (position == adapter.getValidData().size() - 1) {
            mDataBinding.ivAudioNextSong.setVisibility(View.GONE);
        } else {
            mDataBinding.ivAudioNextSong.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The button's selected state stands for playing. Flipping it to selected resumes playback,
     * and flipping it to unselected pauses.
     */
    private void togglePlay() {
        boolean selected = !mDataBinding.ivAudioPlay.isSelected();
        mDataBinding.ivAudioPlay.setSelected(selected);
        if (selected) {
            mAudioPlayer.resume();
        } else {
            mAudioPlayer.pause();
        }
    }

    @Override
    public List<TransferRecord> getData() {
        Bundle arguments = getArguments();
        // Without arguments this returns null rather than an empty list.
        if (arguments == null) return null;
        FileType fileType = (FileType) arguments.getSerializable("type");
        return DatabaseManager.getInstance().getRecordDao().queryByFileType(fileType);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_file_transmission_record;
    }

    @Override
    public StkPermissionHelper getPermission() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        mDataBinding.ivAudioPlay.setOnClickListener(this);
        mDataBinding.ivAudioPreviousSong.setOnClickListener(this);
        mDataBinding.ivAudioNextSong.setOnClickListener(this);
        mDataBinding.ivAudioClose.setOnClickListener(this);
        mAudioPlayer = new AudioPlayerImpl();
        // onPlayChange keeps the button's selected state in step with the player, including
        // changes that togglePlay did not cause.
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean playing) {
                mDataBinding.ivAudioPlay.setSelected(playing);
            }

            @Override
            public void onUpdatePlayTime(int curPlayTimeMs, int totalTimeMs) {
                // The current time gets a trailing slash so the two labels read as current/total.
                String curTime = TimeUtil.getMmss(curPlayTimeMs) + "/";
                String totalTime = TimeUtil.getMmss(totalTimeMs);
                mDataBinding.tvAudioCurrentTime.setText(curTime);
                mDataBinding.tvAudioTotalTime.setText(totalTime);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        super.onClickCallback(v);
        switch (v.getId()) {
            case R.id.ivAudioPlay:
                togglePlay();
                break;
            case R.id.ivAudioNextSong:
                play(mPosition + 1);
                break;
            // Closing hides the bar, stops playback and clears the row selection.
            case R.id.ivAudioClose:
                mDataBinding.llAudioControl.setVisibility(View.GONE);
                mAudioPlayer.stop();
                mAdapter.clearSingleSelection();
                break;
            case R.id.ivAudioPreviousSong:
                play(mPosition - 1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void onItem(StkBaseAdapter<TransferRecord> adapter, @NonNull View view, int position) {
        FileItem item = adapter.getItem(position);
        // Types other than IMAGE, VIDEO, APK and AUDIO do nothing on tap.
        switch (item.fileType) {
            case IMAGE:
            case VIDEO: {
                LogUtils.d(item.path);
                MediaDetailsActivity.goTo(mContext, item.path);
            }
            break;
            case APK:
                // The install intent is built from the record's uri, not its path.
                Intent intent = ApkIntents.getInstallIntent(Uri.parse(item.uri));
                startActivity(intent);
                break;
            case AUDIO:
                play(position);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only while playing, so a track that is already paused is left as it is.
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void showFileEditPopup(int position, View anchor) {
        // The popup has one entry, the first string of file_edit. Any selection deletes this
        // record through the DAO and reloads the list.
        TransferRecord record = mAdapter.getItem(position);

        String[] fileEditArray = new String[]{
                getResources().getStringArray(R.array.file_edit)[0],
        };
        int[] fileEditIcon = new int[]{
                R.drawable.ashanchu
        };
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .atView(anchor)
                .asAttachList(fileEditArray, fileEditIcon, new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String text) {
                        DatabaseManager.getInstance().getRecordDao().delete(record);
                        upData();
                    }
                }).show();
    }

    @Override
    public void showMenu(Boolean show) {
    }
}
