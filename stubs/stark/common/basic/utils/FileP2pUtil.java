// Stand-in for the maker's framework (not served): copies a video of the app's own folders into the shared Movies folder, where the gallery finds it.
package stark.common.basic.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class FileP2pUtil {

    /** Copies the file to Movies/NAME (replacing one of that name) and has the media scanner index it. */
    public static void copyPrivateVideoToPublic(Context context, String path) {
        File src = new File(path);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File dest = new File(dir, src.getName());
        if (!FileUtils.copy(src, dest)) return;
        MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, null, null);
    }
}
