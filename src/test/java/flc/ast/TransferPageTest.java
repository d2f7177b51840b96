/*
 * Fills the shadowed external storage, installed packages, file-system stats and contacts, then
 * opens home and checks each text of the transfer page against values worked out from those
 * inputs. The counts load asynchronously, so the test waits until three labels are non-empty
 * before reading any of them. Switching to another tab and back must trigger a fresh load, which a
 * picture added in between proves.
 */
package flc.ast;

import static flc.ast.AppRun.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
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
        AppRun.write(new File(root, "DCIM/a.png"), 3000);
        AppRun.write(new File(root, "Movies/v.mp4"), 5000);
        AppRun.write(new File(root, "Music/s.mp3"), 7000);
        AppRun.write(new File(root, "Documents/d.pdf"), 9000);
        AppRun.write(new File(root, "Documents/n.txt"), 1000);
        // x.bin fits no category, so Documents counts only the PDF and the text file.
        AppRun.write(new File(root, "Documents/x.bin"), 1000);
        File apk = AppRun.write(new File(app.getFilesDir(), "notes.apk"), 20000);
        AppRun.install("com.example.notes", apk.getPath());
        // 16 GiB partition with 5 GiB available
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 * 262144, 5 * 262144, 5 * 262144);
        // a contact without a name is not counted; the size counts the characters of name and phone
        AppRun.contacts("Ann", "5551234", "Bob", "12345", null, "999");
        AppRun.grantAll();
        // Padded and spaced so that the check below shows every space being removed from the model
        // name.
        ShadowBuild.setModel(" Pixel 7 Pro ");

        HomeActivity home = AppRun.startHome();
        AppRun.waitFor(() -> !text(home, R.id.tvContactsSize).isEmpty() && !text(home, R.id.tvApplicationSize).isEmpty()
                && !text(home, R.id.tvFileSize).isEmpty());
        assertEquals("Pixel7Pro", text(home, R.id.tvMyService));
        // Used storage is total minus available: 16 − 5 = 11 GiB, followed by a slash.
        assertEquals(Formatter.formatFileSize(app, 11L << 30) + "/", text(home, R.id.tvStorage));
        assertEquals(Formatter.formatFileSize(app, 16L << 30), text(home, R.id.tvStorage2));
        // remaining_storage receives the available whole number of GiB, 5.
        assertEquals(app.getString(R.string.remaining_storage, 5), text(home, R.id.tvRemainingStorage));
        ProgressBar gauge = home.findViewById(R.id.progressBar);
        assertEquals("11/16", gauge.getProgress() + "/" + gauge.getMax());
        // the installed apps that are not system apps: this one and the notes app
        long apps = new File(app.getApplicationInfo().sourceDir).length() + 20000;
        // The apps label formats its size with the app's own formatter to two decimals, unlike the
        // other labels.
        assertEquals(app.getString(R.string.a_file_2, 2, FileSizeFormat.formatSize(apps, 2)), text(home, R.id.tvApplicationSize));
        assertEquals(label(app, 1, 3000), text(home, R.id.tvPictureSize));
        assertEquals(label(app, 1, 5000), text(home, R.id.tvVideoSize));
        assertEquals(label(app, 1, 7000), text(home, R.id.tvAudioSize));
        // d.pdf 9000 + n.txt 1000 = 10000 bytes over 2 files.
        assertEquals(label(app, 2, 10000), text(home, R.id.tvFileSize));
        // "Ann" + "5551234" is 10 characters and "Bob" + "12345" is 8, so the label shows 2
        // contacts of 18.
        assertEquals(label(app, 2, 18), text(home, R.id.tvContactsSize));

        // shown again after another page: the page reloads
        AppRun.write(new File(root, "DCIM/b.png"), 4000);
        AppRun.click(home, R.id.tabFile);
        AppRun.click(home, R.id.tabTransmission);
        // a.png 3000 + b.png 4000 = 7000 bytes over 2 pictures.
        AppRun.waitFor(() -> text(home, R.id.tvPictureSize).equals(label(app, 2, 7000)));
    }

    /**
     * Builds a category label from the count and the platform's formatted size in the a_file_2
     * string.
     */
    private static String label(Context context, int count, long size) {
        return context.getString(R.string.a_file_2, count, Formatter.formatFileSize(context, size));
    }
}
