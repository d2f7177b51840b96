/*
 * Handles the click broadcasts that FloatViewController sends for the floating window, and ignores
 * other actions as well as a null callback. A hide click deselects the floating-window switch in
 * the screen recording fragment's binding. A main click brings HomeActivity forward and asks it to
 * show the recording fragment.
 */
package app.floatview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import flc.ast.HomeActivity;
import flc.ast.databinding.FragmentScreenRecordingBinding;
import flc.ast.fragment.ScreenRecordingFragment;

// 接收悬浮窗的点击广播，并交给录屏页面处理
public class FloatViewClickReceiver extends BroadcastReceiver {

    // 点击后的回调接口
    public final ClickListener callback;

    /**
     * The interface declares nothing; onReceive casts the callback to
     * ScreenRecordingFragment.FloatClickHandler to reach its fragment.
     */
    public interface ClickListener {
    }

    public FloatViewClickReceiver(ClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!FloatViewController.ACTION_FLOAT_VIEW_CLICK.equals(intent.getAction())){
            return;
        }
        String type = intent.getStringExtra("type");
        if (callback == null) {
            return;
        }


        if (FloatViewController.FLOAT_VIEW_CLICK_HIDE.equals(type)) {
            ((FragmentScreenRecordingBinding) ((ScreenRecordingFragment.FloatClickHandler) callback).fragment.mDataBinding).flSuspendedWindow.setSelected(false);
        } else if (FloatViewController.FLOAT_VIEW_CLICK_MAIN.equals(type)) {

            ScreenRecordingFragment.FloatClickHandler handler = ((ScreenRecordingFragment.FloatClickHandler) callback);

            Intent homeIntent = new Intent(handler.fragment.mContext,    HomeActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing HomeActivity on the stack
            // instead of stacking a new copy.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            handler.fragment.startActivity(homeIntent);

            // The fragment's stored activity is cast to HomeActivity and skipped when null.
            HomeActivity activity = (HomeActivity) handler.fragment.mActivity;
            if (activity != null) {
                activity.showScreenRecordingFragment();
            }
        }
    }
}
