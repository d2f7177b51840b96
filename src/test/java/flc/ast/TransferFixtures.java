package flc.ast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.FileSearchTransferActivity;
import xhwl.andr.zhkeo.R;

/** What the transfer tests make (files, contacts, granted permissions) and do (taps, camera frames). */
final class TransferFixtures {
    private static String[] sContacts = {};

    private TransferFixtures() {
    }

    /** A file of size random bytes. */
    static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** The phone's contacts, as name, phone pairs. */
    static void contacts(String... namesAndPhones) {
        sContacts = namesAndPhones;
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    }

    static void grantAll() {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_CONTACTS, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row at position, laying the list out first. */
    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        AppRun.idle();
    }

    /** The list of a tab of the search (or records) screen; null before the tab is made. */
    static RecyclerView list(FileSearchTransferActivity screen, int tab) {
        View page = screen.mFragments.get(tab).getView();
        return page == null ? null : page.findViewById(R.id.rvFile);
    }

    static int rows(FileSearchTransferActivity screen, int tab) {
        RecyclerView list = list(screen, tab);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The texts of the toasts shown (utilcodex shows each in a view of its own). */
    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(AppRun.app()).getShownToasts()) {
            View view = toast.getView();
            TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Opens the scan screen from the transfer page and shows its camera the sender's QR code. */
    static FileScanQrActivity scan(HomeActivity home, Activity sender) {
        AppRun.click(home, R.id.ivScanQr);
        FileScanQrActivity scanner = (FileScanQrActivity) AppRun.next(home);
        ((PreviewView) scanner.findViewById(R.id.previewView)).onFrame(frame(sender), 640, 480);
        return scanner;
    }

    /** A 640 x 480 camera frame (NV21), white, with the sender's QR code (if any) in its middle. */
    static byte[] frame(Activity sender) {
        int width = 640, height = 480;
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        if (sender == null) return frame;
        Bitmap qr = ((BitmapDrawable) ((ImageView) sender.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        int left = (width - qr.getWidth()) / 2, top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                frame[(top + y) * width + left + x] = (byte) (qr.getPixel(x, y) & 0xff);
            }
        }
        return frame;
    }

    /** The phone's contacts provider: it answers every query with the given contacts. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            for (int i = 0; i < sContacts.length; i += 2) cursor.addRow(new Object[]{sContacts[i], sContacts[i + 1]});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
