package util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.List;

/**
 * File and Uri conversions. Files are handed out through the app's FileProvider (authority
 * "<package>.fileprovider", its paths in res/xml/file_paths.xml map the whole file system under
 * "root"), so another app may read them.
 */
public class UriHelper {

    private static final String ROOT_NAME = "root";

    private static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getUri(File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        Context context = Utils.getApp();
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    /**
     * The file behind a uri of the app's FileProvider; null for any other uri.
     */
    public static File toFile(Uri uri) {
        Context context = Utils.getApp();
        if (getAuthority(context).equals(uri.getAuthority())) {
            List<String> segments = uri.getPathSegments();
            if (segments.size() > 1 && ROOT_NAME.equals(segments.get(0))) {
                return new File(uri.getPath().substring(ROOT_NAME.length() + 1));
            }
        }
        return null;
    }
}
