// Stand-in for the maker's file-transfer core (not served): serves the queued files and contacts over TCP to one receiver.
package com.stark.file.transfer.core;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stark.common.basic.bean.ContactInfo;

/**
 * Wire protocol (sender to receiver): int count, then per item UTF type name; a FILE is UTF name,
 * UTF file type ("" for none), then chunks of int n and n bytes, ended by int 0; a CONTACT batch
 * is int n, then n times UTF name, UTF phone. The receiver answers one byte per stored item.
 */
public class TransferableSendManager {
    private static final String TAG = "TransferableSendManager";
    /** The port the sender listens on and the receiver connects to. */
    public static int port = 8899;

    private static final TransferableSendManager INSTANCE = new TransferableSendManager();

    private final List<Transferable> mTransferables = new ArrayList<>();
    private volatile ISendListener mSendListener;
    private ServerSocket mServerSocket;
    /** Counted down when the serving thread has left accept(): only then is the port free again. */
    private CountDownLatch mAccepting = new CountDownLatch(0);

    public static TransferableSendManager getInstance() {
        return INSTANCE;
    }

    public void setTransferables(List<Transferable> transferables) {
        mTransferables.clear();
        mTransferables.addAll(transferables);
    }

    public int getTotalCount() {
        return mTransferables.size();
    }

    public long getTransferableTotalSize() {
        long total = 0;
        for (Transferable transferable : mTransferables) {
            if (transferable instanceof FileInfo) {
                total += ((FileInfo) transferable).getSize();
            }
        }
        return total;
    }

    public void setSendListener(ISendListener listener) {
        mSendListener = listener;
    }

    /**
     * Empties the queue and stops waiting for a receiver; a transfer already running goes on
     * with the items it took.
     */
    public void clear() {
        mTransferables.clear();
        mSendListener = null;
        closeServer();
    }

    /**
     * Listens on {@link #port} (bound before returning) and serves the queue to the first receiver
     * that connects; callbacks come on the main thread.
     */
    public void createServerSocket(IServerCallback callback) {
        closeServer();
        List<Transferable> items = new ArrayList<>(mTransferables);
        ServerSocket server;
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(port));
        } catch (IOException e) {
            Log.e(TAG, "cannot listen on port " + port, e);
            return;
        }
        mServerSocket = server;
        CountDownLatch accepting = mAccepting = new CountDownLatch(1);
        ContentResolver resolver = Utils.getApp().getContentResolver();
        new Thread(() -> serve(server, accepting, items, resolver, callback), "TransferSend").start();
    }

    private void serve(ServerSocket server, CountDownLatch accepting, List<Transferable> items,
                       ContentResolver resolver, IServerCallback callback) {
        try (ServerSocket s = server; Socket socket = accept(s, accepting)) {
            post(callback::onFirstClientCome);
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            DataInputStream in = new DataInputStream(socket.getInputStream());
            out.writeInt(items.size());
            for (int i = 0; i < items.size(); i++) {
                write(out, items.get(i), resolver);
                out.flush();
                in.readByte();
                int completeCount = i + 1;
                post(() -> {
                    ISendListener listener = mSendListener;
                    if (listener != null) {
                        listener.onCompleteCount(items.size(), completeCount);
                    }
                });
            }
        } catch (IOException e) {
            Log.w(TAG, "send stopped", e);
        }
    }

    private static Socket accept(ServerSocket server, CountDownLatch accepting) throws IOException {
        try {
            return server.accept();
        } finally {
            accepting.countDown();
        }
    }

    private static void write(DataOutputStream out, Transferable transferable, ContentResolver resolver)
            throws IOException {
        out.writeUTF(transferable.getTransferType().name());
        if (transferable instanceof FileInfo) {
            FileInfo fileInfo = (FileInfo) transferable;
            out.writeUTF(fileInfo.getFileName());
            out.writeUTF(fileInfo.getFileType() == null ? "" : fileInfo.getFileType().name());
            byte[] buf = new byte[8192];
            try (InputStream in = resolver.openInputStream(Uri.parse(fileInfo.getUriStr()))) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.writeInt(n);
                    out.write(buf, 0, n);
                }
            }
            out.writeInt(0);
        } else {
            List<ContactInfo> contacts = ((TfContactInfo) transferable).getContactInfoList();
            out.writeInt(contacts.size());
            for (ContactInfo contact : contacts) {
                out.writeUTF(text(contact.getName()));
                out.writeUTF(text(contact.getPhone()));
            }
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private void closeServer() {
        if (mServerSocket != null) {
            try {
                mServerSocket.close();
            } catch (IOException ignored) {
            }
            mServerSocket = null;
            try {
                mAccepting.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }
    }

    static void post(Runnable runnable) {
        ThreadUtils.getMainHandler().post(runnable);
    }

    public interface IServerCallback {
        void onFirstClientCome();
    }

    public interface ISendListener {
        void onCompleteCount(int totalSendCount, int completeCount);
    }
}
