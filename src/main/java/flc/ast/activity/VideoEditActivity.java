/*
 * Plays one video and lets the user cut it, filter it, mix in music, change its speed and burn in
 * stickers or text. Each operation writes a new file that replaces the one in the player. Three
 * paths hold the edit state: the static videoPath is what plays, oldPath is the last committed
 * version that filter and music previews start from and fall back to, and savePath is what a save
 * copies out. Filter and music results come back through this package's runnables, which rewrite
 * these fields. Filter, music, sticker and text jobs write under myTemp, which onDestroy deletes.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import config.AppDirs;

import flc.ast.BaseAc;
import flc.ast.adapter.video.ColorAdapter;
import flc.ast.adapter.video.VideoFilterAdapter;
import flc.ast.adapter.video.VideoMusicAdapter;
import flc.ast.adapter.video.VideoStickerAdapter;
import flc.ast.bean.video.MusicBean;
import flc.ast.bean.video.MyStickerBean;
import flc.ast.bean.video.MyVideoFilterBean;
import flc.ast.databinding.ActivityVideoEditBinding;
import flc.ast.dialog.EditSaveDialog;
import flc.ast.view.ScaleView;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import model.ColorBean;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

import track.ClipVideoListener;

import util.FileUtil2;
import util.KeyboardUtil;
import util.PathUtil;

import videoholder.VideoProcessorHolder;

import videotask.VideoTaskListener;

import xhwl.andr.zhkeo.R;

/**
 * Receives the cut range from the bottom track view as its ClipVideoListener and the save choice
 * from EditSaveDialog as its SaveListener.
 */
public class VideoEditActivity extends BaseAc<ActivityVideoEditBinding> implements ClipVideoListener, EditSaveDialog.SaveListener {
    /**
     * Index of the highlighted filter row. It starts at 0 because initData creates row 0 selected.
     */
    private int filterPos = 0;
    /**
     * Index of the highlighted music row. No row starts selected, so the first tap clears row 0,
     * which is already clear, and marks the tapped row.
     */
    private int musicPos = 0;
    private VideoFilterAdapter filterAdapter;
    private VideoMusicAdapter musicAdapter;

    private float minSpeed, maxSpeed;

    /**
     * Last committed version. Filter and music jobs read from it and their cancel buttons restore
     * it, so picking one filter after another never stacks them.
     */
    String oldPath = "" ;

    private long videoLength;
    /**
     * Speed factor set by the scale view and read by videoSpeed when confirm is tapped. It starts
     * at 1.
     */
    public float mCurSpeed = 1;
    /**
     * Cut range stored by the clip slider callbacks. If both are still zero, cutVideo refuses to
     * run.
     */
    private long tailorStartTime, tailorEndTime;

    /**
     * The file the player shows and the next job reads. It is static and holds the input when the
     * activity starts, and onCreate copies it into originalPath. The helper tasks read it through
     * the class.
     */
    public static String videoPath = "";
    /**
     * The file the activity was opened with. SaveVideoCallback uses it to name the copy and, when
     * overwriting, to delete it.
     */
    public String originalPath = "";
    /**
     * The file a save copies out. Each successful operation updates it, and filter or music cancel
     * resets it to oldPath.
     */
    String savePath = "";

    /**
     * Schedules the elapsed-time updates. setPlayer creates it, so startTime needs initData to
     * have run.
     */
    private Handler mHandler;

    private ColorAdapter colorAdapter;
    private VideoStickerAdapter stickerAdapter;
    private int stickerPos = 0, colorPos = 0;

    /**
     * Package-visible so SaveVideoCallback can dismiss it once the copy finishes.
     */
    EditSaveDialog mEditSaveDialog;

    /**
     * Set when a filter job starts and cleared by FilterSuccessRunnable or FilterFailRunnable.
     * While it is set, filter taps are ignored.
     */
    boolean isFilter = false;
    /**
     * Filter expression of the chosen row, which filterVideo passes to the job.
     */
    private String filter = "";

    /**
     * True gives voiceCount 1 and false gives 0 for the next music mix. Each tap on llMusicClose
     * flips it.
     */
    private boolean mClickClose = true;
    private float voiceCount = 0;

    @Override
    public int onCreate() {
        // Copies the launch path before any operation can replace the static videoPath.
        originalPath = videoPath;
        return R.layout.activity_video_edit;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);

        mDataBinding.rvVideoFilterList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new VideoFilterAdapter();
        mDataBinding.rvVideoFilterList.setAdapter(filterAdapter);
        // The activity is the item listener of all four lists, and onItemClickCallback tells them
        // apart by adapter.
        filterAdapter.setOnItemClickListener(this);

        mDataBinding.rvVideoMusicList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        musicAdapter = new VideoMusicAdapter();
        mDataBinding.rvVideoMusicList.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(this);

        minSpeed = 0.25F;
        maxSpeed = 4.0F;

        mDataBinding.rvVideoStickerList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new VideoStickerAdapter();
        mDataBinding.rvVideoStickerList.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(this);

        mDataBinding.rvVideoTextColorList.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorAdapter();
        mDataBinding.rvVideoTextColorList.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this);

        // The scale view only stores the factor. Nothing is encoded until the speed confirm button
        // runs videoSpeed.
        mDataBinding.scaleView.setOnScaleChangeListener(new ScaleView.OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scale) {
                mCurSpeed = scale;
            }
        });
        // Clicks on the player and tool buttons are handled in onClickCallback, which compares the
        // view or its id.
        mDataBinding.ivPlayStart.setOnClickListener(this);
        mDataBinding.ivPlayFull.setOnClickListener(this);

        mDataBinding.ivVideoCut.setOnClickListener(this);
        mDataBinding.ivCutCancel.setOnClickListener(this);
        mDataBinding.ivCutConfirm.setOnClickListener(this);

        mDataBinding.ivVideoFilter.setOnClickListener(this);
        mDataBinding.ivFilterCancel.setOnClickListener(this);
        mDataBinding.ivFilterConfirm.setOnClickListener(this);

        mDataBinding.ivVideoMusic.setOnClickListener(this);
        mDataBinding.ivMusicConfirm.setOnClickListener(this);
        mDataBinding.ivMusicCancel.setOnClickListener(this);
        mDataBinding.llMusicClose.setOnClickListener(this);

        mDataBinding.ivVideoSpeed.setOnClickListener(this);
        mDataBinding.ivSpeedCancel.setOnClickListener(this);
        mDataBinding.ivSpeedConfirm.setOnClickListener(this);

        mDataBinding.ivVideoSticker.setOnClickListener(this);
        mDataBinding.ivStickerCancel.setOnClickListener(this);
        mDataBinding.ivStickerConfirm.setOnClickListener(this);

        mDataBinding.ivVideoText.setOnClickListener(this);
        mDataBinding.ivTextConfirm.setOnClickListener(this);
        mDataBinding.ivTextCancel.setOnClickListener(this);
        mDataBinding.ivTextAdd.setOnClickListener(this);

        // Built once here and shown each time onClickEnd runs.
        mEditSaveDialog = new EditSaveDialog(mContext, this);
    }

    @Override
    public void initData() {
        // videoLength is formatted with TimeUtil.getMmss like the player's millisecond position,
        // so both labels use one unit.
        videoLength = MediaUtil.getDuration(videoPath);
        // Loads the file, starts playback and creates mHandler, which startTime needs.
        setPlayer();

        // Nothing is edited yet, so the committed, saved and playing paths all equal the input.
        oldPath = savePath = videoPath;
        mDataBinding.bottomTrackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.bottomTrackView.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.bottomTrackView.a(videoPath, videoLength, true, 0, videoLength, 1.f);
        mDataBinding.bottomTrackView.setClipVideoListener(this);
        List<MyVideoFilterBean> myVideoFilterBeans = new ArrayList<>();
        // Row 0 has an empty filter and starts selected. onItemClickCallback treats position 0 as
        // no filter and replays oldPath without running a job.
        myVideoFilterBeans.add(new MyVideoFilterBean("", getString(R.string.filter_text1), "#00000000", true));
        myVideoFilterBeans.add(new MyVideoFilterBean("lutyuv='u=128:v=128'", getString(R.string.filter_text2), "#323333", false));
        myVideoFilterBeans.add(new MyVideoFilterBean("hue='h=60:s=-3'", getString(R.string.filter_text3), "#C376F3", false));
        myVideoFilterBeans.add(new MyVideoFilterBean("lutyuv='y=maxval+minval-val:u=maxval+minval-val:v=maxval+minval-val'", getString(R.string.filter_text4), "#6F7171", false));
        myVideoFilterBeans.add(new MyVideoFilterBean("lutyuv=y=negval", getString(R.string.filter_text5), "#505151", false));
        myVideoFilterBeans.add(new MyVideoFilterBean("lutyuv='y=2*val'", getString(R.string.filter_text8), "#513232", false));
        myVideoFilterBeans.add(new MyVideoFilterBean("unsharp", getString(R.string.filter_text9), "#787A7A", false));
        filterAdapter.setList(myVideoFilterBeans);
        List<MusicBean> musicBeans = new ArrayList<>();
        // The music_name array must hold at least five entries, since indexes 0 through 4 are read
        // below.
        String[] names = getResources().getStringArray(R.array.music_name);
        musicBeans.add(new MusicBean(R.raw.music1, names[0], R.drawable.ayy1, false));
        musicBeans.add(new MusicBean(R.raw.music2, names[1], R.drawable.ayy2, false));
        musicBeans.add(new MusicBean(R.raw.music3, names[2], R.drawable.ayy3, false));
        musicBeans.add(new MusicBean(R.raw.music4, names[3], R.drawable.ayy4, false));
        musicBeans.add(new MusicBean(R.raw.music5, names[4], R.drawable.ayy5, false));
        musicAdapter.setList(musicBeans);
        List<MyStickerBean> myStickerLists = new ArrayList<>();
        myStickerLists.add(new MyStickerBean(R.drawable.iv_tz1, false));
        myStickerLists.add(new MyStickerBean(R.drawable.iv_tz2, false));
        myStickerLists.add(new MyStickerBean(R.drawable.iv_tz3, false));
        myStickerLists.add(new MyStickerBean(R.drawable.iv_tz4, false));
        myStickerLists.add(new MyStickerBean(R.drawable.iv_tz5, false));
        myStickerLists.add(new MyStickerBean(R.drawable.iv_tz6, false));
        myStickerLists.add(new MyStickerBean(R.drawable.iv_tz7, false));
        myStickerLists.add(new MyStickerBean(R.drawable.iv_tz8, false));
        myStickerLists.add(new MyStickerBean(R.drawable.iv_tz9, false));
        myStickerLists.add(new MyStickerBean(R.drawable.iv_tz10, false));
        myStickerLists.add(new MyStickerBean(R.drawable.iv_tz11, false));
        myStickerLists.add(new MyStickerBean(R.drawable.iv_tz12, false));
        stickerAdapter.setList(myStickerLists);

        // Records the video size each time a file is prepared and keeps both overlays sized like
        // the player view.
        setSticker();
        List<ColorBean> colorBeanList = new ArrayList<>();
        // The first color starts selected, which matches the black text color set at the end of
        // this method.
        colorBeanList.add(new ColorBean("#000000", true));
        colorBeanList.add(new ColorBean("#FFFFFF", false));
        colorBeanList.add(new ColorBean("#E12D2D", false));
        colorBeanList.add(new ColorBean("#FFA8A8", false));
        colorBeanList.add(new ColorBean("#FFB652", false));
        colorBeanList.add(new ColorBean("#FFF62C", false));
        colorBeanList.add(new ColorBean("#79BA56", false));
        colorBeanList.add(new ColorBean("#35B9B0", false));
        colorBeanList.add(new ColorBean("#3F68BC", false));
        colorBeanList.add(new ColorBean("#9F45F1", false));
        colorBeanList.add(new ColorBean("#E85C90", false));
        colorBeanList.add(new ColorBean("#C0C0C0", false));
        colorBeanList.add(new ColorBean("#CA58C9", false));
        colorBeanList.add(new ColorBean("#8A72E1", false));
        colorBeanList.add(new ColorBean("#46D5AF", false));
        colorBeanList.add(new ColorBean("#5E8C4F", false));
        colorAdapter.setList(colorBeanList);
        mDataBinding.txtStickerView.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void onClickCallback(View v) {
        super.onClickCallback(v);
        // Play and full-screen return before clearPicEditBottom, so the open tool panel stays as
        // it is.
        if (v == mDataBinding.ivPlayStart) {
            // Toggles play and pause, swapping the icon, and restarts the timer when playback
            // resumes.
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.ivPlayStart.setImageResource(R.drawable.azantz);
                mDataBinding.videoView.pause();
            } else {
                mDataBinding.ivPlayStart.setImageResource(R.drawable.azant2);
                mDataBinding.videoView.start();
                startTime();
            }
            return;
        } else if (v == mDataBinding.ivPlayFull) {
            // The full-screen player gets the current path, including any preview that is not yet
            // confirmed.
            PlayActivity.videoUri = videoPath;
            startActivity(PlayActivity.class);
            return;
        }

        // Resets every tool icon and hides all panels and both overlays. Each case below reopens
        // only what it needs.
        clearPicEditBottom();

        switch (v.getId()) {
            case R.id.ivVideoCut:
                mDataBinding.ivVideoCut.setImageResource(R.drawable.axuanzcjjj);
                mDataBinding.ivVideoCut2.setVisibility(View.VISIBLE);
                mDataBinding.llVideoCut.setVisibility(View.VISIBLE);
                break;
            case R.id.ivCutCancel:
                mDataBinding.llVideoCut.setVisibility(View.GONE);
                break;
            case R.id.ivCutConfirm:
                mDataBinding.llVideoCut.setVisibility(View.VISIBLE);
                // cutVideo returns with a toast when no range was chosen. The panel is hidden
                // afterwards in either case.
                cutVideo();
                mDataBinding.llVideoCut.setVisibility(View.GONE);
                break;
            case R.id.ivVideoFilter:
                mDataBinding.ivVideoFilter.setImageResource(R.drawable.alvjingxz);
                mDataBinding.ivVideoFilter2.setVisibility(View.VISIBLE);
                mDataBinding.llVideoFilter.setVisibility(View.VISIBLE);
                break;
            case R.id.ivFilterCancel:
                mDataBinding.llVideoFilter.setVisibility(View.GONE);
                // Cancel discards the filter preview: the player and the save target go back to
                // the last committed file.
                videoPath = oldPath;
                savePath = oldPath;
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();

                break;
            case R.id.ivFilterConfirm:
                mDataBinding.llVideoFilter.setVisibility(View.GONE);
                // Confirm commits the preview, so later filter or music picks start from this
                // file.
                savePath = videoPath;
                oldPath = videoPath;
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.ivVideoMusic:
                mDataBinding.ivVideoMusic.setImageResource(R.drawable.aabkxz);
                mDataBinding.ivVideoMusic2.setVisibility(View.VISIBLE);
                mDataBinding.llVideoMusic.setVisibility(View.VISIBLE);
                break;
            case R.id.ivMusicConfirm:
                mDataBinding.llVideoMusic.setVisibility(View.GONE);
                // Commits the mixed file. savePath was already set by MusicSuccessRunnable, so
                // only oldPath moves here.
                oldPath = videoPath;
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.ivMusicCancel:
                mDataBinding.llVideoMusic.setVisibility(View.GONE);
                // Cancel drops the mix and returns to the file from before the music pick.
                videoPath = oldPath;
                savePath = oldPath;
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.llMusicClose:
                mDataBinding.ivVideoMusic.setImageResource(R.drawable.aabkxz);
                mDataBinding.ivVideoMusic2.setVisibility(View.VISIBLE);
                mDataBinding.llVideoMusic.setVisibility(View.VISIBLE);
                // Flips the flag and keeps the panel open. The icon is selected while mClickClose
                // is false, and the change only affects the next track picked.
                mClickClose = !mClickClose;
                mDataBinding.ivMusicClose.setSelected(!mClickClose);
                break;
            case R.id.ivVideoSpeed:
                mDataBinding.ivVideoSpeed.setImageResource(R.drawable.abiansu);
                mDataBinding.ivVideoSpeed2.setVisibility(View.VISIBLE);
                mDataBinding.llVideoSpeed.setVisibility(View.VISIBLE);
                break;
            case R.id.ivSpeedCancel:
                mDataBinding.llVideoSpeed.setVisibility(View.GONE);
                // Speed is encoded only on confirm, so cancel just reloads the current file.
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.ivSpeedConfirm:
                mDataBinding.llVideoSpeed.setVisibility(View.GONE);
                videoSpeed();
                break;
            case R.id.ivVideoSticker:
                mDataBinding.ivVideoSticker.setImageResource(R.drawable.aatzxz);
                mDataBinding.ivVideoSticker2.setVisibility(View.VISIBLE);
                mDataBinding.llVideoSticker.setVisibility(View.VISIBLE);
                // The sticker overlay is visible only while this panel is open, because
                // clearPicEditBottom hides it on other taps.
                mDataBinding.ivStickerView.setVisibility(View.VISIBLE);
                break;
            case R.id.ivStickerCancel:
                mDataBinding.llVideoSticker.setVisibility(View.GONE);
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.ivStickerConfirm:
                mDataBinding.llVideoSticker.setVisibility(View.GONE);
                // Turns off the overlay's helper tool before StickerImageTask captures the view.
                mDataBinding.ivStickerView.setShowHelpToolFlag(false);
                videoSticker();
                break;
            case R.id.ivVideoText:
                mDataBinding.ivVideoText.setImageResource(R.drawable.aawzxz);
                mDataBinding.ivVideoText2.setVisibility(View.VISIBLE);
                mDataBinding.llVideoText.setVisibility(View.VISIBLE);
                break;
            case R.id.ivTextCancel:
                mDataBinding.llVideoText.setVisibility(View.GONE);
                mDataBinding.videoView.setVideoPath(videoPath);
                startTime();
                break;
            case R.id.ivTextAdd:
                mDataBinding.llVideoText.setVisibility(View.VISIBLE);
                mDataBinding.ivVideoText.setImageResource(R.drawable.aawzxz);
                mDataBinding.ivVideoText2.setVisibility(View.VISIBLE);

                // The soft keyboard needs a focused view. When nothing has focus, a zero-size
                // EditText tagged keyboardTagView is added to the decor view on first use and
                // found by tag on later taps.
                Window window = getWindow();
                if (window != null) {
                    View currentFocusedView = window.getCurrentFocus();
                    if (currentFocusedView == null) {
                        View decorView = window.getDecorView();
                        currentFocusedView = decorView.findViewWithTag("keyboardTagView");
                        if (currentFocusedView == null) {
                            currentFocusedView = new EditText(window.getContext());
                            currentFocusedView.setTag("keyboardTagView");
                            ((ViewGroup) decorView).addView(currentFocusedView, 0, 0);
                        }
                        currentFocusedView.requestFocus();
                    }
                    KeyboardUtil.showSoftInput(currentFocusedView);
                }
                // Empty text stops here, after the keyboard is raised, with the panel open and the
                // text overlay still hidden.
                if (TextUtils.isEmpty(mDataBinding.etTextContent.getText().toString())) {
                    ToastUtils.showShort(R.string.please_input_text);
                    return;
                }
                // Shows the overlay with the typed text, ready to be placed before confirm.
                mDataBinding.txtStickerView.setVisibility(View.VISIBLE);
                mDataBinding.txtStickerView.setText(mDataBinding.etTextContent.getText().toString());
                break;
            case R.id.ivTextConfirm:
                if (TextUtils.isEmpty(mDataBinding.etTextContent.getText().toString())) {
                    ToastUtils.showShort(R.string.please_input_text);
                    return;
                }
                mDataBinding.llVideoText.setVisibility(View.GONE);
                // Turns off the help box before TextImageTask captures the overlay.
                mDataBinding.txtStickerView.setShowHelpBox(false);
                videoText();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter == filterAdapter) {
            // While a filter job runs, taps are ignored, so the highlight keeps naming its filter.
            if (isFilter) return;
            // Moves the highlight by clearing and redrawing the old row before marking the new
            // one.
            filterAdapter.getItem(filterPos).setSelect(false);
            filterAdapter.notifyItemChanged(filterPos);
            filterPos = position;
            filterAdapter.getItem(filterPos).setSelect(true);
            filterAdapter.notifyItemChanged(filterPos);

            // No-filter row: replays the committed file directly. isFilter stays false because no
            // job runs.
            if (position == 0) {
                videoPath = oldPath;
                savePath = videoPath;
                mDataBinding.ivPlayStart.setImageResource(R.drawable.azant2);
                mDataBinding.videoView.setVideoPath(videoPath);
                mDataBinding.videoView.seekTo(1);
                mDataBinding.videoView.start();
                startTime();
                return;
            }

            // isFilter is set before the job starts, so taps arriving before the result comes back
            // are dropped.
            filter = filterAdapter.getItem(position).getFilter();
            isFilter = true;
            // Filters always run on the committed file. For example, with committed A, filter 2
            // gives B from A, and a later filter 3 gives C from A, not from B.
            videoPath = oldPath;
            filterVideo();

        } else if (adapter == musicAdapter) {
            musicAdapter.getItem(musicPos).setSelected(false);
            musicAdapter.getItem(position).setSelected(true);
            musicPos = position;
            // Both the old and new rows change, so the whole list is redrawn.
            musicAdapter.notifyDataSetChanged();

            // Playback pauses while the mix runs. MusicSuccessRunnable starts it again on the new
            // file.
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.videoView.pause();
            }
            // The dialog appears at 0% right away, and MusicEditorListener rewrites the percentage
            // as the mix advances.
            showDialog(getString(R.string.video_music_loading) + "0%");
            // A raw resource has no file path, so the track is first copied to a temporary file.
            // MusicSuccessRunnable and MusicFailRunnable delete that file afterwards.
            String musicPath = saveToSDCard(musicAdapter.getItem(position).getMusicUrl());
            String outputPath = FileUtil.generateFilePath("/myTemp",
                    ".mp4");
            // With mClickClose true this is 1, and after an odd number of close toggles it is 0.
            // It is passed to EpEditor.music next to 1.5f for the added track.
            voiceCount = mClickClose ? 1 : 0;
            // Mixes onto oldPath, so picking another track replaces the previous mix instead of
            // layering on it.
            EpEditor.music(oldPath, musicPath, outputPath, voiceCount, 1.5f, new MusicEditorListener(this, musicPath, outputPath));
        } else if (adapter == stickerAdapter) {
            stickerAdapter.getItem(stickerPos).setSelect(false);
            stickerAdapter.notifyItemChanged(stickerPos);
            stickerPos = position;
            stickerAdapter.getItem(stickerPos).setSelect(true);
            stickerAdapter.notifyItemChanged(stickerPos);
            // The decoded image goes to the sticker overlay on every tap, even when the row was
            // already highlighted.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickerAdapter.getItem(position).getImg());
            mDataBinding.ivStickerView.addBitmap(bitmap);
        } else if (adapter == colorAdapter) {
            // Tapping the selected row changes no highlight. An index of -1 means no row is
            // marked, so nothing is cleared.
            if (position != colorAdapter.selectedIndex) {
                if (colorAdapter.selectedIndex != -1) {
                    colorAdapter.getItem(colorAdapter.selectedIndex).selected = false;
                }
                colorAdapter.getItem(position).selected = true;
                colorAdapter.notifyItemChanged(position);
                // The old index is notified before selectedIndex moves, so both rows redraw. For
                // example, going from 0 to 3 refreshes rows 3 and 0, then selectedIndex becomes 3.
                colorAdapter.notifyItemChanged(colorAdapter.selectedIndex);
                colorAdapter.selectedIndex = position;
            }
            // The color is applied on every tap, including a repeat tap on the selected row.
            mDataBinding.txtStickerView.setTextColor(Color.parseColor(colorAdapter.getItem(position).color));
        }
    }

    /**
     * Returns the tool bar to its idle look and closes every panel and overlay, so at most one
     * tool is open after a click handler runs.
     */
    private void clearPicEditBottom() {
        mDataBinding.ivVideoCut.setImageResource(R.drawable.axuanzcjjj_0);
        mDataBinding.ivVideoFilter.setImageResource(R.drawable.aalj);
        mDataBinding.ivVideoMusic.setImageResource(R.drawable.aayinyue);
        mDataBinding.ivVideoSpeed.setImageResource(R.drawable.aabiansu);
        mDataBinding.ivVideoSticker.setImageResource(R.drawable.aatz);
        mDataBinding.ivVideoText.setImageResource(R.drawable.aawz);

        mDataBinding.ivVideoCut2.setVisibility(View.GONE);
        mDataBinding.ivVideoFilter2.setVisibility(View.GONE);
        mDataBinding.ivVideoMusic2.setVisibility(View.GONE);
        mDataBinding.ivVideoSpeed2.setVisibility(View.GONE);
        mDataBinding.ivVideoSticker2.setVisibility(View.GONE);
        mDataBinding.ivVideoText2.setVisibility(View.GONE);

        mDataBinding.ivStickerView.setVisibility(View.GONE);
        mDataBinding.txtStickerView.setVisibility(View.GONE);

        mDataBinding.llVideoCut.setVisibility(View.GONE);
        mDataBinding.llVideoFilter.setVisibility(View.GONE);
        mDataBinding.llVideoMusic.setVisibility(View.GONE);
        mDataBinding.llVideoSpeed.setVisibility(View.GONE);
        mDataBinding.llVideoSticker.setVisibility(View.GONE);
        mDataBinding.llVideoText.setVisibility(View.GONE);
    }

    private void filterVideo() {
        // Reads videoPath, which onItemClickCallback has just set to oldPath. The output path goes
        // to the listener so the success runnable can load it.
        EpVideo epVideo = new EpVideo(videoPath);
        epVideo.addFilter(filter);
        String filterPath = FileUtil.generateFilePath("/myTemp",
                ".mp4", videoPath);
        EpEditor.exec(epVideo, new EpEditor.OutputOption(filterPath), new FilterEditorListener(this, filterPath));
    }

    /**
     * Copies a raw resource into a new temporary file and returns its path, or null on
     * IOException. The stream is read 10 bytes at a time into memory and written in one go, so a
     * 300000-byte track takes 30000 reads.
     */
    private String saveToSDCard(int id) {
        InputStream is = getResources().openRawResource(id);
        String file = FileUtil.generateFilePath("/myTemp",
                ".mp4"); //生成音频路径
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[10];
            int count = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((count = is.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }
            byte[] bytes = baos.toByteArray();
            fos.write(bytes);
            baos.close();
            is.close();
            fos.flush();
            fos.close();
            return file; //返回音频路径
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void saveVideo() {
        // This Handler is created on the calling thread, and the copy runs about one second after
        // the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, savePath);
                        String outPath = PathUtil.getRootPath() + AppDirs.VIDEO_DIR + "/" + FileUtil2.getFileName(savePath);
                        FileUtil2.copy(savePath, outPath);
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String s) {
                        ToastUtils.showShort(getString(R.string.save_success));
                        finish();
                    }
                });
            }
        }, 1000);
    }

    private void setPlayer() {
        // startTime and stopTime post to this handler, so it must exist before either is called.
        mHandler = new Handler();
        mDataBinding.tvPlayLeft.setText("00:00");
        // The total label is set once here, and cutVideo and videoSpeed rewrite it when the length
        // changes.
        mDataBinding.tvPlayRight.setText(" / " + TimeUtil.getMmss(videoLength));
        mDataBinding.videoView.setVideoPath(videoPath);
        // At the end, the label and icon reset, the player rests on the first millisecond, and the
        // update loop stops so the label stays at 00:00.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.tvPlayLeft.setText("00:00");
                mDataBinding.ivPlayStart.setImageResource(R.drawable.azantz);
                mDataBinding.videoView.seekTo(1);
                stopTime();
            }
        });
        // Seeking to 1 ms before starting makes playback begin from the first frame.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlayStart.setImageResource(R.drawable.azant2);
        mDataBinding.videoView.start();
        startTime();
    }

    /**
     * Pixel size of the loaded video, used by the sticker and text tasks as the overlay's draw
     * size. Both stay 0 until a file has been prepared.
     */
    int videoWidth;
    int videoHeight;

    private void setSticker() {
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Rewritten on each prepare, so after an operation swaps the file these hold the
                // new video's size.
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
            }
        });
        mDataBinding.videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // On every layout, both overlays take the player view's width and height. A
                // captured overlay then maps onto the whole frame when drawn at the video's size.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDataBinding.ivStickerView.getLayoutParams();
                layoutParams.width = right - left;
                layoutParams.height = bottom - top;
                mDataBinding.ivStickerView.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mDataBinding.txtStickerView.getLayoutParams();
                layoutParams2.width = right - left;
                layoutParams2.height = bottom - top;
                mDataBinding.txtStickerView.setLayoutParams(layoutParams2);
            }
        });
    }

    /**
     * Each call posts the loop once more. stopTime removes every pending post of it.
     */
    final void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Refreshes the elapsed label from the player's millisecond position and reposts itself every
     * 500 ms. Only stopTime ends the loop.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        public void run() {
            mDataBinding.tvPlayLeft.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            mHandler.postDelayed(this, 500);
        }
    };

    private void cutVideo() {
        // Both ends at zero means no slider has moved, so there is no range to cut.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            ToastUtils.showShort(R.string.cut_tip);
            return;
        }
        showDialog(getString(R.string.corp_ing));
        // Cuts the playing file between the stored start and end and shows a dialog while the job
        // runs.
        VideoProcessorHolder.INSTANCE.cutVideo(videoPath, tailorStartTime, tailorEndTime, new VideoTaskListener() {
            @Override
            public void onFailed(String s) {
                dismissDialog();
                ToastUtils.showShort(R.string.cut_def);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String outputFile) {
                dismissDialog();
                // A cut is committed at once: the committed, playing and saved paths all move to
                // the output, and the length label and track view are rebuilt for the shorter
                // file.
                oldPath = videoPath = outputFile;
                savePath = outputFile;
                mDataBinding.llVideoCut.setVisibility(View.GONE);
                mDataBinding.videoView.setVideoPath(outputFile);
                videoLength = MediaUtil.getDuration(outputFile);
                mDataBinding.tvPlayRight.setText(" / " + TimeUtil.getMmss(videoLength));
                mDataBinding.bottomTrackView.a(outputFile, videoLength, true, 0, videoLength, 1.f);
                startTime();
                ToastUtils.showShort(R.string.cut_suc);
            }
        });
    }

    private void videoSpeed() {
        // No dialog appears until the first progress callback. The factor is mCurSpeed as it
        // stands when confirm is tapped.
        VideoProcessorHolder.INSTANCE.changeSpeed(videoPath, mCurSpeed, 1, new VideoTaskListener() {
            @Override
            public void onFailed(String s) {
                dismissDialog();
                ToastUtils.showShort(getString(R.string.speed_def));
            }

            @Override
            public void onProgress(int progress) {
                showDialog(getString(R.string.speed_ing) + progress + "%");
            }

            @Override
            public void onSuccess(String outputFile) {
                dismissDialog();
                ToastUtils.showShort(getString(R.string.speed_suc));
                // Like a cut, a speed change is committed straight away to all three paths, and
                // the length is read again because it changes with speed.
                savePath = outputFile;
                oldPath = videoPath = outputFile;
                mDataBinding.videoView.setVideoPath(videoPath);
                mDataBinding.videoView.seekTo(1);
                mDataBinding.ivPlayStart.setImageResource(R.drawable.azant2);
                mDataBinding.videoView.start();
                videoLength = MediaUtil.getDuration(videoPath);
                mDataBinding.tvPlayRight.setText(" / " + TimeUtil.getMmss(videoLength));
                mDataBinding.bottomTrackView.a(videoPath, videoLength, true, 0, videoLength, 1.f);
            }
        });
    }

    private void videoSticker() {
        // Runs the capture and burn-in through StickerImageTask, which reads this activity's views
        // and sizes.
        RxUtil.create(new StickerImageTask(this));
    }

    private void videoText() {
        // Runs the capture and burn-in through TextImageTask, which reads this activity's views
        // and sizes.
        RxUtil.create(new TextImageTask(this));
    }

    @Override
    public void clipLeftSliderChange(long value, long leftValue, long rightValue, long duration, long totalDuration) {
        // Both clip callbacks store the whole range, whichever edge moved.
        tailorStartTime = leftValue;
        tailorEndTime = rightValue;
    }

    @Override
    public void clipRightSliderChange(long value, long leftValue, long rightValue, long duration, long totalDuration) {
        tailorStartTime = leftValue;
        tailorEndTime = rightValue;
    }

    /**
     * The crop and split slider callbacks leave the cut range unchanged. Only the two clip
     * callbacks above feed cutVideo.
     */
    @Override
    public void cropFirstLeftSliderChange(long firstValue, long leftValue, long rightValue, long duration, long totalDuration) {

    }

    @Override
    public void cropFirstRightSliderChange(long firstValue, long leftValue, long rightValue, long duration, long totalDuration) {

    }

    @Override
    public void cropSecondLeftSliderChange(long secondValue, long leftValue, long rightValue, long duration, long totalDuration) {

    }

    @Override
    public void cropSecondRightSliderChange(long secondValue, long leftValue, long rightValue, long duration, long totalDuration) {

    }

    @Override
    public void splitFirstSliderChange(long firstValue, long leftValue, long rightValue, long duration, long totalDuration) {

    }

    @Override
    public void splitSecondSliderChange(long secondValue, long leftValue, long rightValue, long duration, long totalDuration) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen restarts the current file from the start and resumes the label
        // updates.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.ivPlayStart.setImageResource(R.drawable.azant2);
        mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the label loop while hidden. onResume starts it again.
        stopTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the whole temporary folder, including previews that were never saved. A save
        // copies its file out before calling finish.
        String path = PathUtil.getRootPath() + "/myTemp";
        FileUtil2.delete(path);
    }

    @Override
    public void onClickEnd() {
        // Ending the edit asks whether to overwrite or save a copy, and onSave receives the
        // answer.
        mEditSaveDialog.show();

    }

    @Override
    public void onSave(boolean rewrite) {
        showDialog(getString(R.string.loading));
        // The loading dialog shows first, and about 1000 ms later SaveVideoRunnable starts the
        // copy, with rewrite as its overwrite flag.
        new Handler().postDelayed(new SaveVideoRunnable(this, rewrite), 1000);
    }
}
