/*
 * Shows progress for a file and contact transfer in one direction, either sending or receiving.
 * showSend or showReceive records the direction, and for receiving the sender address, before
 * calling show(). initView then reads isSend to set the title and attach a listener to the send or
 * receive manager singleton. Those callbacks drive the seek bar; when the completed count equals
 * the total, the dialog closes and a toast appears. Received files become database records and
 * received contacts go to ShareRecordManager. A finished send saves the pending TransferRecord
 * list. Closing in send mode turns off the hotspot and clears the send manager.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.TfContactInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableReceiveManager;
import com.stark.file.transfer.core.TransferableSendManager;
import com.stark.file.transfer.core.TransferableType;

import app.files.ContactItem;
import app.files.TransferRecord;

import app.transfer.db.DatabaseManager;

import app.share.ShareRecordManager;

import flc.ast.activity.FileScanQrActivity;
import flc.ast.databinding.DialogTransferReceiveBinding;

import java.util.List;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.utils.WiFiUtil;

import xhwl.andr.zhkeo.R;

public class TransferReceiveDialog extends BaseSmartDialog<DialogTransferReceiveBinding> {
    /**
     * Set only by showSend/showReceive just before show(); initView and dismiss both branch on it.
     */
    private boolean isSend;
    private String serverIp;

    public TransferReceiveDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A send that finishes also passes through here, because onCompleteCount calls dismiss, so
        // hotspot shutdown and clearing happen on completion as well as on manual close.
        if (isSend) {
            WiFiUtil.closeHotSpot();
            TransferableSendManager.getInstance().clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_transfer_receive;
    }

    @Override
    public void initView(View v) {
        mDataBinding.tvTitle.setText(isSend ? R.string.sending_files : R.string.receiving_files);
        if (isSend) {
            TransferableSendManager sendManager = TransferableSendManager.getInstance();
            // The bar counts whole items: with 5 items to send and 3 done, progress reads 3 of 5.
            mDataBinding.seekbar.setMax(sendManager.getTotalCount());
            mDataBinding.seekbar.setProgress(0);
            sendManager.setSendListener(new TransferableSendManager.ISendListener() {
                @Override
                public void onCompleteCount(int totalSendCount, int completeCount) {
                    mDataBinding.seekbar.setProgress(completeCount);
                    // Equality with the total marks the end; completion is checked only on exact
                    // match, not greater-than.
                    if (completeCount == totalSendCount) {
                        dismiss();
                        List<TransferRecord> records = TransferRecord.records;
                        // TransferRecord.records is a shared static list filled elsewhere; it is
                        // inserted once, then cleared and nulled so a later completion has nothing
                        // left to insert twice.
                        if (records != null) {
                            DatabaseManager.getInstance().getRecordDao().insertAll(records);
                            records.clear();
                            TransferRecord.records = null;
                        }
                        ToastUtils.showShort(getContext().getString(R.string.sent_successfully));
                    }
                }
            });
        } else {
            TransferableReceiveManager receiveManager = TransferableReceiveManager.getInstance();
            receiveManager.setListener(new TransferableReceiveManager.IReceiveListener() {
                @Override
                public void onGetTotalReceiveCount(int totalReceiveCount) {
                    // On the receive side the total is not known up front; it arrives through this
                    // callback, which resets the bar.
                    mDataBinding.seekbar.setMax(totalReceiveCount);
                    mDataBinding.seekbar.setProgress(0);
                }

                @Override
                public void onReceivedTransferable(@NonNull Transferable transferable) {
                    // Anything that is not a FILE transferable is handled as a contact bundle and
                    // cast to TfContactInfo.
                    if (transferable.getTransferType() == TransferableType.FILE) {
                        FileInfo fileInfo = (FileInfo) transferable;
                        // A file with an empty URI string is skipped and gets no transfer record.
                        if (TextUtils.isEmpty(fileInfo.getUriStr())) {
                            return;
                        }
                        TransferRecord transferRecord = new TransferRecord(fileInfo);
                        DatabaseManager.getInstance().getRecordDao().insert(transferRecord);
                    } else {
                        TfContactInfo contactInfo = (TfContactInfo) transferable;
                        List<ContactInfo> contactInfoList = contactInfo.getContactInfoList();
                        // Each contact in the bundle becomes its own ContactItem in
                        // ShareRecordManager.
                        for (ContactInfo info : contactInfoList) {
                            ContactItem contactItem = new ContactItem(1);
                            contactItem.name = info.getName();
                            contactItem.phone = info.getPhone();
                            ShareRecordManager.getInstance().add(contactItem);
                        }
                    }
                }

                @Override
                public void onCompleteCount(int totalReceiveCount, int completeCount) {
                    mDataBinding.seekbar.setProgress(completeCount);
                    if (completeCount == totalReceiveCount) {
                        dismiss();
                        // Also closes the QR-scanning activity that started this receive, then
                        // confirms with a toast.
                        com.blankj.utilcode.util.ActivityUtils.finishActivity(FileScanQrActivity.class);
                        ToastUtils.showShort(getContext().getString(R.string.received_successfully));
                    }
                }
            });
            // The listener is attached before connecting so callbacks from this connection reach
            // it; serverIp comes from showReceive.
            receiveManager.connectSender(serverIp);
        }
    }

    public void showSend() {
        isSend = true;
        show();
    }

    public void showReceive(String serverIp) {
        this.serverIp = serverIp;
        isSend = false;
        show();
    }
}
