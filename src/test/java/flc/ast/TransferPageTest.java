package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import util.FileSizeFormat;

import xhwl.andr.zhkeo.R;

/** J10: the transfer page's model, storage gauge and the count and size of each category. */
@RunWith(RobolectricTestRunner.class)
public class TransferPageTest {

    @Test
    public void pageShowsStorageAndEveryCategoryAndReloadsWhenShown() throws Exception {
        Context app = AppRun.app();
        File root = Environment.getExternalStorageDirectory();
        TransferFixtures.write(new File(root, "DCIM/a.png"), 3000);
        TransferFixtures.write(new File(root, "Movies/v.mp4"), 5000);
        TransferFixtures.write(new File(root, "Music/s.mp3"), 7000);
        TransferFixtures.write(new File(root, "Documents/d.pdf"), 9000);
        TransferFixtures.write(new File(root, "Documents/n.txt"), 1000);
        TransferFixtures.write(new File(root, "Documents/x.bin"), 1000);
        File apk = TransferFixtures.write(new File(app.getFilesDir(), "notes.apk"), 20000);
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(notes);
        // 16 GiB partition with 5 GiB available
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 * 262144, 5 * 262144, 5 * 262144);
        // a contact without a name is not counted; the size counts the characters of name and phone
        TransferFixtures.contacts("Ann", "5551234", "Bob", "12345", null, "999");
        TransferFixtures.grantAll();
        ShadowBuild.setModel(" Pixel 7 Pro ");

        HomeActivity home = AppRun.startHome();
        AppRun.waitFor(() -> !TransferFixtures.text(home, R.id.tvContactsSize).isEmpty() && !TransferFixtures.text(home, R.id.tvApplicationSize).isEmpty()
                && !TransferFixtures.text(home, R.id.tvFileSize).isEmpty());
        assertEquals("Pixel7Pro", TransferFixtures.text(home, R.id.tvMyService));
        assertEquals(Formatter.formatFileSize(app, 11L << 30) + "/", TransferFixtures.text(home, R.id.tvStorage));
        assertEquals(Formatter.formatFileSize(app, 16L << 30), TransferFixtures.text(home, R.id.tvStorage2));
        assertEquals(app.getString(R.string.remaining_storage, 5), TransferFixtures.text(home, R.id.tvRemainingStorage));
        ProgressBar gauge = home.findViewById(R.id.progressBar);
        assertEquals("11/16", gauge.getProgress() + "/" + gauge.getMax());
        // the installed apps that are not system apps: this one and the notes app
        long apps = new File(app.getApplicationInfo().sourceDir).length() + 20000;
        assertEquals(app.getString(R.string.a_file_2, 2, FileSizeFormat.formatSize(apps, 2)), TransferFixtures.text(home, R.id.tvApplicationSize));
        assertEquals(label(app, 1, 3000), TransferFixtures.text(home, R.id.tvPictureSize));
        assertEquals(label(app, 1, 5000), TransferFixtures.text(home, R.id.tvVideoSize));
        assertEquals(label(app, 1, 7000), TransferFixtures.text(home, R.id.tvAudioSize));
        assertEquals(label(app, 2, 10000), TransferFixtures.text(home, R.id.tvFileSize));
        assertEquals(label(app, 2, 18), TransferFixtures.text(home, R.id.tvContactsSize));

        // shown again after another page: the page reloads
        TransferFixtures.write(new File(root, "DCIM/b.png"), 4000);
        AppRun.click(home, R.id.tabFile);
        AppRun.click(home, R.id.tabTransmission);
        AppRun.waitFor(() -> TransferFixtures.text(home, R.id.tvPictureSize).equals(label(app, 2, 7000)));
    }

    private static String label(Context context, int count, long size) {
        return context.getString(R.string.a_file_2, count, Formatter.formatFileSize(context, size));
    }
}
