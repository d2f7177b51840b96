// Stand-in for the maker's framework (not served): copies a video of the app's own folders into the shared Movies folder, where the gallery finds it.
package stark.common.basic.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileP2pUtil {

    /** Copies the file to Movies/NAME (replacing one of that name) and has the media scanner index it. */
    public static void copyPrivateVideoToPublic(Context context, String path) {
        File src = new File(path);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        File dest = new File(dir, src.getName());
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, null, null);
    }
}
