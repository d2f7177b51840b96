/*
 * Scan-to-receive screen for file transfer. The inherited scanner hands each decoded result to
 * goFileReceiveActivity, which hides the scan frame and shows a receive dialog on this screen
 * rather than starting another activity. initUI adds the status bar style, a blank viewfinder
 * label, the title's back button and event statistics on top of the base setup.
 */
package flc.ast.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.king.zxing.ViewfinderView;
import com.stark.file.transfer.base.BaseReceiveScanQrActivity1;

import flc.ast.dialog.TransferReceiveDialog;
import flc.ast.view.TitleView;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StatusBarUtils;
import stark.common.basic.view.container.StkEvent1Container;

import xhwl.andr.zhkeo.R;

public class FileScanQrActivity extends BaseReceiveScanQrActivity1 {

    private TransferReceiveDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_scan_qr;
    }

    /**
     * A failed scan produces no message or dialog.
     */
    @Override
    public void onScanResultFailure() {
        // nothing
    }

    @Override
    public void goFileReceiveActivity(String result) {
        // Hides the scan frame first. The dialog is created on first use, reused for later
        // results, and always shown from a task posted to the UI thread.
        findViewById(R.id.flSweepCode).setVisibility(View.GONE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    dialog = new TransferReceiveDialog(FileScanQrActivity.this);
                }
                dialog.showReceive(result);
            }
        });
    }

    @Override
    public void onAfterGoFileReceiveActivity() {
        // nothing
    }

    @Override
    public void initUI() {
        super.initUI();
        StatusBarUtils.with(this).init();
        StatusBarUtils.setSystemStatusTextColor(true, this);
        mViewfinderView = findViewById(getViewfinderViewId());
        if (mViewfinderView != null) {
            // The viewfinder may be absent from the layout, hence the null check before blanking
            // its label.
            mViewfinderView.setLabelText("");
        }

        TitleView titleView = findViewById(R.id.title);
        // The title's back arrow takes the same path as the system back key.
        titleView.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        StkEvent1Container event1Container = this.findViewById(R.id.event1Container);
        EventStatProxy.getInstance().statEvent1(this, event1Container);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
