/*
 * Screen-recording page with a start button that sends start or stop commands to
 * ScreenRecordService2. The singleton ScreenRecorder reports state back through mStateListener,
 * which flips the button and runs an elapsed-time label refreshed every half second. The page also
 * toggles a floating window after draw-overlay permission is granted, starts
 * ScreenRecordingActivity, and opens a settings dialog whose dismissal refreshes the resolution
 * label. The recorder listener and a broadcast receiver for floating-view clicks are set up in
 * initView and released in onDestroy, along with the timer.
 */
package flc.ast.fragment;

import android.Manifest;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.screenshot.ResolutionMode;
import com.stark.screenshot.ScreenCmd;
import com.stark.screenshot.ScreenShotEntry;
import com.stark.screenshot.SettingManager;
import com.stark.screenshot.ScreenResolutionType;

import flc.ast.activity.ScreenRecordingActivity;
import flc.ast.databinding.FragmentScreenRecordingBinding;
import flc.ast.dialog.ScreenRecordingSettingsDialog;
import flc.ast.utils.screen.ScreenRecordService2;

import app.floatview.FloatViewClickReceiver;
import app.floatview.FloatViewController;

import recorder.ScreenRecorder;
import floatwindow.ScreenRecordingSwitch;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.ResUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;

import xhwl.andr.zhkeo.R;

public class ScreenRecordingFragment extends BaseNoModelFragment<FragmentScreenRecordingBinding> {
    /**
     * Shared recorder that this fragment only listens to and reads the record time from; starting
     * and stopping go through service commands.
     */
    private final ScreenRecorder mScreenRecorder = ScreenRecorder.getInstance();

    private ScreenRecordingSettingsDialog mSettingsDialog;

    private FloatViewClickReceiver mFloatViewReceiver;

    @Override
    public int onCreate() {
        return R.layout.fragment_screen_recording;
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.event5Container);

        mDataBinding.setClickListener(this);

        mScreenRecorder.addStateListener(mStateListener);

        mFloatViewReceiver = new FloatViewClickReceiver(new FloatClickHandler(this));
        IntentFilter intentFilter = new IntentFilter(FloatViewController.ACTION_FLOAT_VIEW_CLICK);
        // Registered on mContext, so onDestroy must unregister it; the field is nulled there so it
        // is unregistered at most once.
        mContext.registerReceiver(mFloatViewReceiver, intentFilter);

        mSettingsDialog = new ScreenRecordingSettingsDialog(mContext);
        // Dismissing the dialog rereads the saved resolution; the direct call after it fills the
        // label for the first display.
        mSettingsDialog.setOnDismissListener(dialog -> upDataSetting());
        upDataSetting();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        super.onClickCallback(v);
        switch (v.getId()) {
            case R.id.llStartRecord:
                // Taps inside FastClickUtil's window are dropped, so one quick double tap cannot
                // send both a start and a stop.
                if (FastClickUtil.isFastClick()) return;
                // The selected state is set only by mStateListener, so it follows the recorder's
                // reported state. Starting needs RECORD_AUDIO first; stopping does not.
                if (!v.isSelected()) {
                    StkPermissionHelper.permission(Manifest.permission.RECORD_AUDIO).reqPermissionDesc(getString(R.string.req_audio_screenrec_per_desc2)).callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            startScreenRecording();
                        }
                    }).request();
                } else {
                    stopScreenRecording();
                }
                break;
            case R.id.flScreenRecording:
                startActivity(ScreenRecordingActivity.class);
                break;
            case R.id.flSuspendedWindow:
                // Without overlay permission the dialog is shown instead. If the user then grants
                // it, the onGranted callback in getPermission performs the toggle.
                if (checkPermissions()) {
                    toggleSuspendedWindow();
                }
                break;
            case R.id.flMicrophone:
                mSettingsDialog.showMicrophone();
                break;
            case R.id.flResolution:
                mSettingsDialog.showResolutionList();
                break;
        }
    }

    private boolean checkPermissions() {
        if (!PermissionUtils.isGrantedDrawOverlays()) {
            showPermissionDialog();
            return false;
        }
        return true;
    }

    private void getPermission() {
        PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                toggleSuspendedWindow();
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort(R.string.permission_no_granted);
            }
        });
    }

    private void showPermissionDialog() {
        String title = ResUtil.getStr(R.string.common_prompt);
        String content = getString(R.string.rotation_permission);
        String leftTxt = ResUtil.getStr(R.string.common_refuse);
        String rightTxt = ResUtil.getStr(R.string.common_apply);
        new GeneralEvtDialog.Builder(mActivity)
                .title(title)
                .titleColor(Color.BLACK)
                .content(content)
                .contentColor(Color.BLACK)
                .leftBtnText(leftTxt)
                .leftBtnTextColor(Color.BLACK)
                .rightBtnText(rightTxt)
                .rightBtnTextColor(Color.parseColor("#0000FF"))
                .rightBtnListener(v -> handlePermissionDialogClick(v))
                .clickRightShowTopDesc(false)
                .build()
                .show();
    }

    private void handlePermissionDialogClick(View v) {
        getPermission();
    }

    private void startScreenRecording() {
        ScreenShotEntry.screenRecExcCmd(ScreenRecordService2.class, ScreenCmd.START_REC);
    }

    private void stopScreenRecording() {
        ScreenShotEntry.screenRecExcCmd(ScreenRecordService2.class, ScreenCmd.STOP_REC);
    }

    private void toggleSuspendedWindow() {
        // Computes the new state from the current selection: unselected becomes selected and shows
        // the float view, selected hides it, and the label follows the new state.
        boolean running = !mDataBinding.flSuspendedWindow.isSelected();

        mDataBinding.tvSuspendedWindow.setText(running ? R.string.floating_window_open : R.string.floating_window_close);
        mDataBinding.flSuspendedWindow.setSelected(running);
        ScreenRecordingSwitch.showFloatView(ScreenRecordService2.class, running);
    }

    /**
     * Created without a Looper argument, so it posts to the thread that builds the fragment; its
     * only use is repeating mTaskUpdateTime.
     */
    private final Handler mHandler = new Handler();
    /**
     * Reposts itself every 500 ms. It ends when removed in the stopped state or at destroy.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            String time = TimeUtil.getHHmmss(mScreenRecorder.getRecordTime());
            mDataBinding.tvRecordTime.setText(time);
            mHandler.postDelayed(this, 500);
        }
    };

    private final ScreenRecorder.StateListener mStateListener = new ScreenRecorder.StateListener() {
        @Override
        public void onStateChanged(ScreenResolutionType state) {
            // STOPPED resets the label to 00:00 and cancels the ticker. RECORDING posts the ticker
            // at once, and it then repeats itself. Any other state leaves the UI unchanged.
            if (state == ScreenResolutionType.STOPPED) {
                mDataBinding.llStartRecord.setSelected(false);
                mDataBinding.tvRecordTime.setVisibility(View.GONE);
                mDataBinding.tvRecordTime.setText("00:00");
                mHandler.removeCallbacks(mTaskUpdateTime);
            } else if (state == ScreenResolutionType.RECORDING) {
                mDataBinding.llStartRecord.setSelected(true);
                mDataBinding.tvRecordTime.setVisibility(View.VISIBLE);
                mHandler.post(mTaskUpdateTime);
            }
        }
    };

    /**
     * The floating window's click handler: FloatViewClickReceiver reaches this page through it.
     */
    public static class FloatClickHandler implements FloatViewClickReceiver.ClickListener {
        public final ScreenRecordingFragment fragment;

        public FloatClickHandler(ScreenRecordingFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removed so the recorder no longer calls into this fragment's views after destruction.
        mScreenRecorder.removeStateListener(mStateListener);
        // The stop event no longer arrives, so the timer is ended here.
        mHandler.removeCallbacks(mTaskUpdateTime);

        if (mFloatViewReceiver != null) {
            mContext.unregisterReceiver(mFloatViewReceiver);
            mFloatViewReceiver = null;
        }
    }

    /**
     * Maps the saved ResolutionMode to an index in R.array.resolution: RES_2K to 0, RES_1080P to
     * 1, RES_720P to 2 and RES_480P to 3. Any other mode leaves the label as it was, and the array
     * order must match these indices.
     */
    private void upDataSetting() {
        ResolutionMode resolutionMode = SettingManager.getResolutionMode();
        String[] resolutionArray = getResources().getStringArray(R.array.resolution);

        switch (resolutionMode) {
            case RES_2K:
                mDataBinding.tvResolution.setText(resolutionArray[0]);
                break;
            case RES_1080P:
                mDataBinding.tvResolution.setText(resolutionArray[1]);
                break;
            case RES_720P:
                mDataBinding.tvResolution.setText(resolutionArray[2]);
                break;
            case RES_480P:
                mDataBinding.tvResolution.setText(resolutionArray[3]);
                break;
            default:
                break;
        }
    }
}
