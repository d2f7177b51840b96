package util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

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
     * The file behind a file:// uri, a uri of the app's FileProvider, or a media uri whose row
     * holds the path; null when none of them applies.
     */
    public static File toFile(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Context context = Utils.getApp();
        if (getAuthority(context).equals(uri.getAuthority())) {
            List<String> segments = uri.getPathSegments();
            if (segments.size() > 1 && ROOT_NAME.equals(segments.get(0))) {
                return new File(uri.getPath().substring(ROOT_NAME.length() + 1));
            }
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) return new File(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
