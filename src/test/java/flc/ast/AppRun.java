package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import app.files.FileItem;
import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.FileSearchTransferActivity;
import flc.ast.adapter.StkBaseAdapter;
import xhwl.andr.zhkeo.R;

/** Runs the app as a user would (from the manifest's launcher, then the screens it starts); the tests' shared kit. */
public final class AppRun {
    private static String[] sContacts = {};

    private AppRun() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity of the manifest and follows the splash to the home screen. */
    public static HomeActivity startHome() {
        Application app = app();
        // utilcodex keeps the application in a static field; each test has an application of its own
        Utils.init(app);
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        idle();
        return (HomeActivity) next(splash);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that {@code from} (or the application) asked for last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started from " + from);
        return start(intent);
    }

    /** The intent that {@code from} started last, which must name the screen. */
    public static Intent started(ContextWrapper from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for the given time, so that background loads can report. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper until the condition holds (background work posts its results there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        idle();
    }

    /** The home screen's file page, shown. */
    public static View filePage(HomeActivity home) {
        click(home, R.id.tabFile);
        return home.getSupportFragmentManager().getFragments().get(1).requireView();
    }

    /** The text of the TextView with the id in an activity, a dialog or a view. */
    public static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The row at the position, the list laid out at a phone's size first. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends FileItem> List<T> items(RecyclerView list) {
        return ((StkBaseAdapter<T>) list.getAdapter()).getData();
    }

    /** The file names of the list's rows, in list order. */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (FileItem item : items(list)) names.add(item.name);
        return names;
    }

    /** Taps the entry of the popup list shown last; returns the dialog shown last after it. */
    public static Dialog choose(int entry) {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).getChildAt(entry).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the button with exactly that text in the latest dialog. */
    public static void clickText(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The texts of the toasts shown (utilcodex shows each in a view of its own). */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            View view = toast.getView();
            TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        List<String> texts = toasts();
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    /** The views of the window manager's windows (utilcodex's toasts and the app's overlays among them). */
    public static List<View> windows() {
        WindowManager wm = app().getSystemService(WindowManager.class);
        return new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
    }

    /** A file of size random bytes (the same for the same size). */
    public static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** A file at the path on the shared storage, last changed at the time. */
    public static File write(String path, int size, long time) throws IOException {
        File file = write(new File(Environment.getExternalStorageDirectory(), path), size);
        file.setLastModified(time);
        return file;
    }

    /** Installs a non-system package whose APK is the file at sourceDir. */
    public static void install(String packageName, String sourceDir) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = sourceDir;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Runs the command (ffmpeg, ffprobe, aapt); returns what it printed, after it exits with 0. */
    public static byte[] exec(String... cmd) {
        try {
            Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                in.transferTo(out);
            }
            assertEquals(Arrays.toString(cmd), 0, p.waitFor());
            return out.toByteArray();
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A video that ffmpeg makes from the lavfi source (e.g. "testsrc=duration=2:size=64x48:rate=5"), without sound. */
    public static File video(File file, String source) {
        file.getParentFile().mkdirs();
        exec("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", source, "-pix_fmt", "yuv420p", file.getPath());
        return file;
    }

    public static void grantAll() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_CONTACTS, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** The phone's contacts, as name, phone pairs. */
    public static void contacts(String... namesAndPhones) {
        sContacts = namesAndPhones;
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    }

    /** The list of a tab of the transfer search (or records) screen; null before the tab is made. */
    public static RecyclerView list(FileSearchTransferActivity screen, int tab) {
        View page = screen.mFragments.get(tab).getView();
        return page == null ? null : page.findViewById(R.id.rvFile);
    }

    public static int rows(FileSearchTransferActivity screen, int tab) {
        RecyclerView list = list(screen, tab);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Opens the scan screen from the transfer page and shows its camera the sender's QR code. */
    public static FileScanQrActivity scan(HomeActivity home, Activity sender) {
        click(home, R.id.ivScanQr);
        FileScanQrActivity scanner = (FileScanQrActivity) next(home);
        ((PreviewView) scanner.findViewById(R.id.previewView)).onFrame(frame(sender), 640, 480);
        return scanner;
    }

    /** A 640 x 480 camera frame (NV21), white, with the sender's QR code (if any) in its middle. */
    public static byte[] frame(Activity sender) {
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

    /**
     * The device's media store for files its scanner has not indexed: no rows, and a delete matches none.
     * (Robolectric's own fake throws on any delete of a whole collection.)
     */
    public static class UnindexedMediaStore extends Contacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }
    }
}
