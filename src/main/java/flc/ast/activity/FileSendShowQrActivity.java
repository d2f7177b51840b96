/*
 * Shows a QR code holding this device's IP address, so another device can connect and receive the
 * items already queued in TransferableSendManager. initView draws the code and registers a
 * connectivity receiver that redraws it on network changes. It also asks the manager to open its
 * server socket and starts a background listener on port 8898. When the manager reports its first
 * client, the callback sets hasGoFileSend and opens the send dialog. onDestroy clears the queued
 * items only while that flag is still false, then unregisters the receiver and closes the listener
 * socket.
 */
package flc.ast.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityFileSendShowQrBinding;
import flc.ast.dialog.TransferReceiveDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.net.ServerSocket;

import qrcode.QrCodeUtil;

import util.DpUtil;
import util.FileSizeFormat;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.RxUtil;

import xhwl.andr.zhkeo.R;

public class FileSendShowQrActivity extends BaseAc<ActivityFileSendShowQrBinding> {

    /**
     * Kept so the connectivity receiver can redraw the same view that initView filled first.
     */
    private ImageView mQrCodeView;

    private BroadcastReceiver mNetReceiver;
    /**
     * Set by the server callback and read in onDestroy to decide whether the queued transferables
     * are still needed; initView resets it so a new screen starts as not sent.
     */
    private boolean hasGoFileSend = false;
    /**
     * Written on the background thread in createCheckConnectTask and closed from onDestroy.
     */
    private ServerSocket mServerSocket;

    @Override
    public int onCreate() {
        return R.layout.activity_file_send_show_qr;
    }

    @Override
    public void initView() {
        statEvent();
        hasGoFileSend = false;
        ImageView qrCodeView = mDataBinding.qrCodeImage;
        TextView serviceNameText = mDataBinding.serviceText;

        // 设备型号去掉所有空白字符
        String model = Build.MODEL;
        // The model has every whitespace character removed, so "Pixel 7 Pro" shows as "Pixel7Pro";
        // a null model adds nothing.
        serviceNameText.setText(getString(R.string.my_service_text)
                + (model != null ? model.trim().replaceAll("\\s*", "") : ""));

        mQrCodeView = qrCodeView;
        updateQrView(qrCodeView);

        registerNetReceiver();

        // On the first client the callback marks the transfer as started, which stops onDestroy
        // from clearing the queue, and shows the send dialog.
        TransferableSendManager.getInstance().createServerSocket(new TransferableSendManager.IServerCallback() {
            @Override
            public void onFirstClientCome() {
                //弹出弹窗
                hasGoFileSend = true;
                TransferReceiveDialog dialog = new TransferReceiveDialog(mContext);
                dialog.showSend();
            }
        });
        //检查是否有其他链接接入
        createCheckConnectTask();

        // 已有的文件总大小
        long totalSize = TransferableSendManager.getInstance().getTransferableTotalSize();
        String text = FileSizeFormat.format(totalSize);
        mDataBinding.fileSizeText.setText(text);

        double speed = 22.5; // 默认传输速度，单位 M/s
        // 预计传送时间：秒
        long expectedTime = (long) (totalSize / (speed * 1024 * 1024));
        mDataBinding.consumeTimeText.setText(expectedTime + getString(R.string.sec_text));
        mDataBinding.fileSizeText.setText(text);
        mDataBinding.exitButton.setOnClickListener(this);
        mDataBinding.continueButton.setOnClickListener(this);

    }

    private void statEvent(){
        EventStatProxy.getInstance().statEvent1(this,mDataBinding.eventContainer);
        EventStatProxy.getInstance().statEvent5(this,mDataBinding.bottomEventContainer);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        super.onClickCallback(v);
        // tvContinueTransmitting only closes this screen; tvExitTransmission also finishes the
        // search and transfer activities, so the whole send flow closes.
        switch (v.getId()) {
            case R.id.tvContinueTransmitting:
                finish();
                break;
            case R.id.tvExitTransmission:
                com.blankj.utilcode.util.ActivityUtils.finishActivity(FileSearchTransferActivity.class);
                com.blankj.utilcode.util.ActivityUtils.finishActivity(FileTransferActivity.class);
                finish();
                break;
        }
    }

    /**
     * 检测是否有其他连接接入
     */
    private void createCheckConnectTask() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> e) {
                try {
                    // Binding the fixed port throws IOException if the port is taken; the catch
                    // logs it and the task still emits true.
                    mServerSocket = new ServerSocket(8898);
                    // accept会阻塞
                    mServerSocket.accept().close();
                    mServerSocket.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // The value is emitted whether or not a connection came; accept below ignores it.
                e.onNext(true);
            }

            @Override
            public void accept(Boolean canStop) {
            }
        });
    }

    private void destroyCheckConnectTask() {
        // Closing the listener here releases a background thread still blocked in accept.
        IOUtil.close(mServerSocket);
    }


    /**
     * Returns the address put into the QR code. A value from NetworkUtils.getIpAddressByWifi() that starts with "192"
     * replaces the NetworkUtils.getIPAddress(true) result; an exception keeps the first value.
     */
    private String getIp() {
        // true asks for an IPv4 address; a Wi-Fi address such as 192.168.x.x replaces it when
        // available.
        String ip = NetworkUtils.getIPAddress(true);
        try {
            String wlanIp = NetworkUtils.getIpAddressByWifi();
            if (!TextUtils.isEmpty(wlanIp) && wlanIp.startsWith("192")) {
                ip = wlanIp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    private void registerNetReceiver(){
        // The guard keeps repeated calls from registering a second receiver.
        if(mNetReceiver == null){
            mNetReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    updateQrView(mQrCodeView);
                }
            };
            // CONNECTIVITY_ACTION fires on network changes, so the code tracks the device's
            // current address.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mNetReceiver,intentFilter);
        }
    }

    private void unregisterNetReceiver(){
        if(mNetReceiver != null){
            unregisterReceiver(mNetReceiver);
            // Clearing the field lets a later register call create a new receiver and makes a
            // second unregister do nothing.
            mNetReceiver = null;
        }
    }

    private void updateQrView(ImageView qrCodeView){
        float widthDp = 300.0F;
        // 300 dp is converted to pixels for this screen's density and passed as the QR size.
        int width = DpUtil.dp2px(widthDp);
        String ip = getIp();
        if (TextUtils.isEmpty(ip)) {
            // An empty address becomes a placeholder string, so a code is still drawn.
            ip = "invalid_ip";
        }
        Bitmap bitmap = QrCodeUtil.createQrCode(ip,width);
        qrCodeView.setImageBitmap(bitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once a client has connected, the queue is left for the transfer; otherwise it is cleared
        // so this selection is not carried into a later send.
        if(!hasGoFileSend){
            //如果没有执行到传送界面
            TransferableSendManager.getInstance().clear();
        }
        unregisterNetReceiver();
        // 结束检查连接的任务
        destroyCheckConnectTask();
    }

}
