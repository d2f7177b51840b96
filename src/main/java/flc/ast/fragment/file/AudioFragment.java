/*
 * Lists audio files from MediaLoader and plays them in a control bar. Tapping a row calls play,
 * which stores the index in mPosition, starts AudioPlayerImpl on the item path and marks the row
 * as the single selection. It also shows or hides the previous and next buttons at the list ends.
 * The player listener keeps the play button's selected state and the time labels in step. Rename,
 * search and delete each check or reset this playback state, and a click on the close button
 * serves as the common reset.
 */
package flc.ast.fragment.file;

import helper.FileNameHelper;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.files.FileItem;
import app.files.MediaItem;

import flc.ast.adapter.StkBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;

import xhwl.andr.zhkeo.R;

public class AudioFragment extends BaseFileManagerFragment<MediaItem> {

    /**
     * Created in initView; onPause and onDestroy null-check it before use.
     */
    private AudioPlayerImpl mAudioPlayer;

    /**
     * Index of the row now playing. It hides the inherited mPosition, which onRename reads as
     * super.mPosition.
     */
    private int mPosition;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_file_local_files;
    }

    @Override
    public List<MediaItem> getData() {
        ArrayList<MediaItem> list = new ArrayList<>();
        List<AudioBean> audioBeanList = MediaLoader.loadAudio();
        for (AudioBean audioBean : audioBeanList) {
            list.add(new MediaItem(audioBean));
        }
        return list;
    }

    @Override
    public void onItem(StkBaseAdapter<MediaItem> adapter, @NonNull View v, int position) {
        play(position);
    }

    @Override
    public void initView() {
        super.initView();
        setBackTitle(R.string.audio);

        mDataBinding.ivAudioPlay.setOnClickListener(this);//播放  暂停
        mDataBinding.ivAudioPreviousSong.setOnClickListener(this);//上一首
        mDataBinding.ivAudioNextSong.setOnClickListener(this);//下一首
        mDataBinding.ivAudioClose.setOnClickListener(this);//关闭

        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new IAudioPlayer.IListener() {
            @Override
            public void onPlayChange(boolean playing) {
                // This selected state is the one togglePlay flips and reads to choose between
                // resume and pause.
                mDataBinding.ivAudioPlay.setSelected(playing);
            }

            @Override
            public void onUpdatePlayTime(int curPosMs, int durationMs) {
                // A slash is appended to the current time so the two labels read as current/total.
                String curTime = TimeUtil.getMmss(curPosMs) + "/";
                String totalTime = TimeUtil.getMmss(durationMs);
                mDataBinding.tvAudioCurrentTime.setText(curTime);
                mDataBinding.tvAudioTotalTime.setText(totalTime);
            }
        });

    }

    @Override
    public StkPermissionHelper getPermission() {
        // Requests a custom permission string, with the rationale text from req_audio_tips.
        return StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO").reqPermissionDesc(getString(R.string.req_audio_tips));
    }

    @Override
    public void onRename(String newName) {
        super.onRename(newName);
        if (mPosition != super.mPosition) return;//如果点击对象不是现在播放的数据，不应处理

        String beforeTitle = mDataBinding.tvAudioName.getText().toString();
        String suffix;
        // Keeps the extension of the shown title. For example, title "song.mp3" and new name
        // "tune" give suffix ".mp3", which is passed with "tune" to FileNameHelper.concat; a title
        // without a dot gives an empty suffix.
        int lastIndex = beforeTitle.lastIndexOf(".");
        if (lastIndex != -1) {
            suffix = beforeTitle.substring(lastIndex);
        } else {
            suffix = "";
        }
        String realModifyName = FileNameHelper.concat(newName, suffix);

        mDataBinding.tvAudioName.setText(realModifyName);
    }

    @Override
    public void search(String key) {
        super.search(key);
        mDataBinding.ivAudioClose.performClick();//执行重置操作
    }

    @Override
    public void onClickCallback(@NonNull View view) {
        super.onClickCallback(view);
        int id = view.getId();

        if (id == R.id.ivAudioPlay) {
            togglePlay();
        } else if (id == R.id.ivAudioPreviousSong) {
            // No bounds check here, because play hides previous at index 0 and next at the last
            // index, so these buttons cannot step off the list from the UI.
            play(mPosition-1);
        } else if (id == R.id.ivAudioNextSong) {
            play(mPosition+1);
        } else if (id == R.id.ivAudioClose) {
            // Close hides the bar, stops playback and clears the row highlight; search and
            // onClickDelete trigger it through performClick.
            mDataBinding.llAudioControl.setVisibility(View.GONE);
            mAudioPlayer.stop();
            mAdapter.clearSingleSelection();
        }
    }

    private void togglePlay() {
        // Flips the button state first, then resumes or pauses to match it.
        boolean selected = !mDataBinding.ivAudioPlay.isSelected();
        mDataBinding.ivAudioPlay.setSelected(selected);
        if (selected) {
            mAudioPlayer.resume();
        } else {
            mAudioPlayer.pause();
        }
    }

    private void play(int position) {
        mPosition = position;
        StkBaseAdapter<MediaItem> adapter = mAdapter;
        FileItem item = adapter.getItem(position);

        mDataBinding.tvAudioName.setText(item.name);
        mAudioPlayer.play(item.path);

        mDataBinding.ivAudioPlay.setSelected(true);
        adapter.selectSingle(position);

        //控制是否显示顶部控制区域
        mDataBinding.llAudioControl.setVisibility(View.VISIBLE);
        //控制上一首，下一首是否显示
        ImageView ivPrevious = mDataBinding.ivAudioPreviousSong;
        // With 5 items, index 0 hides previous and index 4 (size 5 minus 1) hides next; a one-item
        // list hides both.
        if (position == 0) {
            ivPrevious.setVisibility(View.GONE);
        } else {
            ivPrevious.setVisibility(View.VISIBLE);
        }
        if (position == adapter.getValidData().size() - 1) {
            mDataBinding.ivAudioNextSong.setVisibility(View.GONE);
        } else {
            mDataBinding.ivAudioNextSong.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickDelete() {
        super.onClickDelete();
        // If the playing index is among the positions marked for editing, the player is closed.
        for (Integer editPosition : mAdapter.getEditPositions()) {
            if (editPosition == mPosition) {
                mDataBinding.ivAudioClose.performClick();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when something is playing, so an idle player is left alone.
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any playback when the fragment is destroyed.
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }
}
