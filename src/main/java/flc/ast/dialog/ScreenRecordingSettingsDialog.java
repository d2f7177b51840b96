/*
 * Lets the user pick the screen-recording resolution or microphone setting from a single list
 * dialog. Both settings share one adapter: initView builds the adapter and both option lists from
 * string-array labels. showResolutionList and showMicrophone each show the dialog, set the title,
 * put their list into the adapter and highlight the entry matching the value stored in
 * SettingManager. A tap highlights the tapped entry, writes its value back to SettingManager and
 * closes the dialog.
 */
package flc.ast.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import dialog.OptionItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.screenshot.ResolutionMode;
import com.stark.screenshot.SettingManager;

import flc.ast.adapter.StkBaseAdapter;
import flc.ast.databinding.DialogScreenRecordingListBinding;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

import xhwl.andr.zhkeo.R;

public class ScreenRecordingSettingsDialog extends MyBaseSmartDialog<DialogScreenRecordingListBinding> implements ItemClickListener {

    /**
     * Option lists built once in initView and swapped into the shared adapter by the two show
     * methods.
     */
    private List<OptionItem> mResolutionList;
    private List<OptionItem> mMicrophoneList;
    private StkBaseAdapter<OptionItem> mAdapter;

    @Override
    public void initView(View v) {
        mDataBinding.ivScreenRecordingClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mAdapter = new StkBaseAdapter<>(1, R.layout.item_dialog);
        mDataBinding.rvScreenRecordingList.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.rvScreenRecordingList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        mResolutionList = new ArrayList<>();
        mMicrophoneList = new ArrayList<>();

        Resources resources = getContext().getResources();
        String[] resolutions = resources.getStringArray(R.array.resolution);
        // The resolution array needs at least four labels, in the order 2K, 1080P, 720P, 480P, or
        // indexing throws ArrayIndexOutOfBoundsException.
        mResolutionList.add(new OptionItem(resolutions[0], ResolutionMode.RES_2K));
        mResolutionList.add(new OptionItem(resolutions[1], ResolutionMode.RES_1080P));
        mResolutionList.add(new OptionItem(resolutions[2], ResolutionMode.RES_720P));
        mResolutionList.add(new OptionItem(resolutions[3], ResolutionMode.RES_480P));

        String[] microphones = resources.getStringArray(R.array.microphone);
        // Position 0 holds false (sound recorded) and position 1 holds true (muted);
        // showMicrophone relies on this order.
        mMicrophoneList.add(new OptionItem(microphones[0], false));
        mMicrophoneList.add(new OptionItem(microphones[1], true));

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_screen_recording_list;
    }

    public ScreenRecordingSettingsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        mAdapter.selectSingle(position);
        OptionItem item = mAdapter.getItem(position);

        // The runtime type of item.value decides which setting is written, so one handler serves
        // both lists; any other value type writes nothing but still closes the dialog.
        if (item.value instanceof ResolutionMode) {
            SettingManager.setResolutionMode((ResolutionMode) item.value);
        }

        if (item.value instanceof Boolean) {
            SettingManager.setRecMute((Boolean) item.value);
        }
        dismiss();
    }

    public void showResolutionList() {
        // show() runs before the binding and adapter are used; both are set up in initView, not in
        // the constructor.
        show();
        mDataBinding.tvScreenRecordingTitle.setText(R.string.resolution);
        mAdapter.setList(mResolutionList);
        ResolutionMode resolutionMode = SettingManager.getResolutionMode();
        // Every entry whose mode equals the stored one is selected; if none match, nothing is
        // highlighted.
        for (int i = 0; i < mResolutionList.size(); i++) {
            if (resolutionMode.equals(mResolutionList.get(i).value)) {
                mAdapter.selectSingle(i);
            }
        }
    }

    public void showMicrophone() {
        show();
        mDataBinding.tvScreenRecordingTitle.setText(R.string.microphone);
        mAdapter.setList(mMicrophoneList);
        // Index 1 is the true (muted) entry built in initView, so true selects 1 and false selects
        // 0.
        if (SettingManager.getRecMute()) {
            mAdapter.selectSingle(1);
        } else {
            mAdapter.selectSingle(0);
        }
    }
}
