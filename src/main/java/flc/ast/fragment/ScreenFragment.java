/*
 * Lets the user pick one of eleven screen orientations from a four-column grid and forces it
 * through the shared OrientationManager singleton, whose overlay controller and rotation watcher
 * do the rotating. initData fills the adapter. An item click stores the chosen ScreenOrientation
 * in mOrientation and calls startRotate, once checkPermissions passes (auto-rotate must be on and
 * draw-overlay permission granted). Sensor-driven modes hand control to the rotation watcher,
 * while the other modes are applied directly by the controller with the watcher stopped.
 * stopRotate resets the UI to the first item and detaches the overlay view, undoing both paths.
 */
package flc.ast.fragment;

import util.ScreenUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.adapter.StkBaseAdapter;
import flc.ast.databinding.FragmentScreenBinding;
import flc.ast.utils.GridSpacingItemDecoration;

import app.rotation.OrientationSpec;
import app.rotation.ScreenOrientation;
import app.rotation.OverlayOrientationController;
import app.rotation.OrientationManager;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.PermissionUtil;
import stark.common.basic.utils.ResUtil;

import xhwl.andr.zhkeo.R;

public class ScreenFragment extends BaseNoModelFragment<FragmentScreenBinding> {
    /**
     * Request code matched in onActivityResult.
     */
    private final int REQ_USAGE_ACCESS = 100;

    private StkBaseAdapter<OrientationSpec> mFunctionAdapter;

    /**
     * Orientation last picked from the grid. It stays INVALID until an item is clicked, and
     * startRotate treats INVALID as a request to stop.
     */
    private ScreenOrientation mOrientation = ScreenOrientation.INVALID;

    @Override
    public int onCreate() {
        return R.layout.fragment_screen;
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.event5Container);

        mDataBinding.setClickListener(this);

        mFunctionAdapter = new StkBaseAdapter<>(4, R.layout.item_rotate_function);
        // GridLayoutManager and GridSpacingItemDecoration both use 4 columns; changing one without
        // the other misaligns the spacing.
        mDataBinding.rvContent.setLayoutManager(new GridLayoutManager(mContext, 4));
        mDataBinding.rvContent.setAdapter(mFunctionAdapter);
        mDataBinding.rvContent.addItemDecoration(new GridSpacingItemDecoration(4, 16));
        mFunctionAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Order matters: position 0 (UNSPECIFIED) is the item that stopRotate and initData
        // reselect, so it must stay first.
        List<OrientationSpec> data = new ArrayList<>();
        data.add(new OrientationSpec(R.drawable.aweished, R.string.label_unspecified, ScreenOrientation.UNSPECIFIED));
        data.add(new OrientationSpec(R.drawable.aquanzidong, R.string.label_full_sensor, ScreenOrientation.FULL_SENSOR));
        data.add(new OrientationSpec(R.drawable.ashupin, R.string.label_portrait, ScreenOrientation.PORTRAIT));
        data.add(new OrientationSpec(R.drawable.ahengp, R.string.label_landscape, ScreenOrientation.LANDSCAPE));
        data.add(new OrientationSpec(R.drawable.afanxiangshup, R.string.label_reverse_portrait, ScreenOrientation.REVERSE_PORTRAIT));
        data.add(new OrientationSpec(R.drawable.afanxianghenp, R.string.label_reverse_landscape, ScreenOrientation.REVERSE_LANDSCAPE));
        data.add(new OrientationSpec(R.drawable.azongxiangzidong, R.string.label_sensor_portrait, ScreenOrientation.SENSOR_PORTRAIT));
        data.add(new OrientationSpec(R.drawable.agenxiangzidong, R.string.label_sensor_landscape, ScreenOrientation.SENSOR_LANDSCAPE));
        data.add(new OrientationSpec(R.drawable.azuocewo, R.string.label_sensor_lie_left, ScreenOrientation.SENSOR_LIE_LEFT));
        data.add(new OrientationSpec(R.drawable.ayoucewo, R.string.label_sensor_lie_right, ScreenOrientation.SENSOR_LIE_RIGHT));
        data.add(new OrientationSpec(R.drawable.adaoli, R.string.label_sensor_headstand, ScreenOrientation.SENSOR_HEADSTAND));
        mFunctionAdapter.setList(data);
        // Highlights the first item without setting mOrientation, which stays INVALID until a real
        // item click.
        mFunctionAdapter.selectSingle(0);
    }

    @Override
    public void onClickCallback(View view) {
        super.onClickCallback(view);
        // ivControlSwitching acts as a toggle. When unselected it starts rotation and returns;
        // when selected it falls through into the ivStop case and stops.
        switch (view.getId()) {
            case R.id.ivControlSwitching:
                if (!view.isSelected()) {
                    startRotate();
                    return;
                }
            case R.id.ivStop:
                stopRotate();
                break;
            case R.id.tvPermission:
                showPermissionDialog();
                break;
            case R.id.tvStart:
                startRotate();
                break;
            default:
                break;
        }
    }

    /**
     * Records mOrientation as the target and skips all work if the same orientation is already
     * current with the controller enabled and the same landscape flag. Otherwise it lets the
     * rotation watcher drive sensor modes, or stops the watcher and applies a fixed orientation
     * through the controller. With INVALID it stops instead, and it does nothing when the
     * permission checks fail.
     */
    private void startRotate() {
        if (checkPermissions()) {
            if (mOrientation == ScreenOrientation.INVALID) {
                stopRotate();
                return;
            }
            mDataBinding.ivControlSwitching.setSelected(true);
            mDataBinding.llNoPermission.setVisibility(View.GONE);
            mDataBinding.llRunning.setVisibility(View.VISIBLE);

            OrientationManager manager = OrientationManager.getInstance();
            ScreenOrientation orientation = mOrientation;
            manager.targetOrientation = orientation;
            // True only when the chosen mode is a landscape one and the configuration is currently
            // landscape. For example, LANDSCAPE picked while the phone is in portrait gives false,
            // so a later call after the device turns does not hit the early return.
            boolean inLandscape = orientation.isLandscape()
                    && Utils.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Nothing to do when this state is already applied
            if (manager.currentOrientation == orientation && manager.controller.enabled && manager.inLandscape == inLandscape) {
                return;
            }
            // Stored before applying, so the early-return check on the next call compares against
            // this state.
            manager.currentOrientation = orientation;
            manager.inLandscape = inLandscape;
            // The SENSOR_ modes are driven by the rotation watcher
            boolean followsWatcher;
            switch (orientation) {
                case SENSOR_PORTRAIT:
                case SENSOR_LANDSCAPE:
                case SENSOR_LIE_LEFT:
                case SENSOR_LIE_RIGHT:
                case SENSOR_HEADSTAND:
                    followsWatcher = true;
                    break;
                default:
                    followsWatcher = false;
                    break;
            }
            if (followsWatcher) {
                OverlayOrientationController controller = manager.controller;
                // If the controller is already enabled, its overlay is left as it is and only the
                // watcher may be started.
                if (!controller.enabled) {
                    controller.applyOrientation(orientation);
                }
                // The watcher starts only when ScreenUtils.isValid accepts the manager's callback;
                // otherwise the sensor mode keeps whatever the controller already shows.
                if (ScreenUtils.isValid(manager.callback)) {
                    manager.rotationWatcher.start();
                }
                return;
            }
            // Stopped before applying, so a watcher left running from an earlier sensor mode does
            // not stay active alongside a fixed mode.
            manager.rotationWatcher.stop();
            manager.controller.applyOrientation(orientation);
        }
    }

    /**
     * Returns the UI to the not-running state and reselects item 0, but leaves mOrientation
     * unchanged, so tvStart reapplies the last picked mode.
     */
    private void stopRotate() {
        mDataBinding.ivControlSwitching.setSelected(false);
        mDataBinding.llNoPermission.setVisibility(View.VISIBLE);
        mDataBinding.llRunning.setVisibility(View.GONE);
        mFunctionAdapter.selectSingle(0);

        OrientationManager manager = OrientationManager.getInstance();
        OverlayOrientationController controller = manager.controller;
        // Disabled here so that the next sensor-mode startRotate sees controller.enabled as false
        // and calls applyOrientation again.
        controller.enabled = false;
        controller.layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (controller.attached) {
            // If removal throws, the exception is only logged and attached is still cleared, so
            // later stops do not try to remove the view again.
            try {
                controller.windowManager.removeViewImmediate(controller.overlayView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            controller.attached = false;
        }
        manager.rotationWatcher.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the overlay prompt only while the fragment is visible and PermissionUtils.isGrantedDrawOverlays()
        // passes.
        if (!isHidden() && PermissionUtils.isGrantedDrawOverlays()) {
            mDataBinding.llOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_USAGE_ACCESS) {
            PermissionUtil.hasUsageStatsPermission();
        }
    }

    /**
     * Returns true only when auto-rotate is on and draw-overlay permission is granted. A fixed
     * rotation shows a toast; a missing permission opens the permission dialog.
     */
    private boolean checkPermissions() {
        if (rotationIsFixed()) {
            ToastUtils.showShort(R.string.toast_system_settings);
            return false;
        }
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
            }

            @Override
            public void onDenied() {
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Selection and mOrientation change only after the checks pass; a failed check leaves the
        // previous choice untouched.
        if (checkPermissions()) {
            mFunctionAdapter.selectSingle(position);
            mOrientation = mFunctionAdapter.getItem(position).orientation;
            startRotate();
        }
    }

    /**
     * Reads ACCELEROMETER_ROTATION: a value of 0 (auto-rotate off) returns true and any other
     * value returns false. A missing setting counts as not fixed.
     */
    public boolean rotationIsFixed() {
        try {
            return Settings.System.getInt(
                    mContext.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION
            ) == 0;
        } catch (Settings.SettingNotFoundException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Only the right button has a listener, and it requests draw-overlay permission. When the user
     * comes back, onResume hides llOverlay once that permission is granted.
     */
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
}
