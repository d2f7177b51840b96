// Stand-in for the maker's file-transfer core (not served): connects to a sender, saves its files in the receive folder and hands on its contacts.
package com.stark.file.transfer.core;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;

/**
 * Reads the protocol that {@link TransferableSendManager} writes; callbacks come on the main thread.
 */
public class TransferableReceiveManager {
    private static final String TAG = "TransferableReceiveManager";
    /** Folder of the shared storage that received files are saved in. */
    private static final String RECEIVE_DIR = "FileTransfer";

    private static final TransferableReceiveManager INSTANCE = new TransferableReceiveManager();

    private volatile IReceiveListener mListener;

    public static TransferableReceiveManager getInstance() {
        return INSTANCE;
    }

    public void setListener(IReceiveListener listener) {
        mListener = listener;
    }

    /**
     * Connects to the sender at serverIp on {@link TransferableSendManager#port} in the background.
     */
    public void connectSender(String serverIp) {
        new Thread(() -> receive(serverIp), "TransferReceive").start();
    }

    private void receive(String serverIp) {
        try (Socket socket = new Socket(serverIp, TransferableSendManager.port)) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            OutputStream ack = socket.getOutputStream();
            int total = in.readInt();
            post(listener -> listener.onGetTotalReceiveCount(total));
            for (int i = 1; i <= total; i++) {
                Transferable transferable = read(in);
                ack.write(1);
                ack.flush();
                int completeCount = i;
                post(listener -> {
                    listener.onReceivedTransferable(transferable);
                    listener.onCompleteCount(total, completeCount);
                });
            }
        } catch (IOException e) {
            Log.w(TAG, "receive from " + serverIp + " stopped", e);
        }
    }

    private static Transferable read(DataInputStream in) throws IOException {
        if (TransferableType.valueOf(in.readUTF()) == TransferableType.FILE) {
            String name = new File(in.readUTF()).getName();
            String type = in.readUTF();
            File dir = new File(Environment.getExternalStorageDirectory(), RECEIVE_DIR);
            dir.mkdirs();
            File file = new File(dir, name);
            byte[] buf = new byte[8192];
            try (OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.readInt()) > 0) {
                    in.readFully(buf, 0, n);
                    out.write(buf, 0, n);
                }
            }
            // a uri of the app's FileProvider, so that another app (an installer, a viewer) may open it
            Context context = Utils.getApp();
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            return new FileInfo(name, uri.toString(),
                    type.isEmpty() ? null : FileType.valueOf(type), file.length());
        }
        int count = in.readInt();
        List<ContactInfo> contacts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ContactInfo contact = new ContactInfo();
            contact.setName(in.readUTF());
            contact.setPhone(in.readUTF());
            contacts.add(contact);
        }
        return new TfContactInfo(contacts);
    }

    private void post(Consumer<IReceiveListener> call) {
        TransferableSendManager.post(() -> {
            IReceiveListener listener = mListener;
            if (listener != null) {
                call.accept(listener);
            }
        });
    }

    public interface IReceiveListener {
        void onGetTotalReceiveCount(int totalReceiveCount);

        void onReceivedTransferable(@NonNull Transferable transferable);

        void onCompleteCount(int totalReceiveCount, int completeCount);
    }
}
