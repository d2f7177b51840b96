// Stand-in for the maker's framework (not served): tells images, videos and audio apart by the path's extension (android.webkit.MimeTypeMap).
package stark.common.basic.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MimeUtils {

    /** MIME type from the extension of the last path segment, or null. Also used by the other stand-ins. */
    public static String getMimeType(String path) {
        if (path == null) return null;
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0) return null;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    public static boolean isImgMimeType(String path) {
        return startsWith(getMimeType(path), "image/");
    }

    public static boolean isVideoMimeType(String path) {
        return startsWith(getMimeType(path), "video/");
    }

    public static boolean isAudioMimeType(String path) {
        return startsWith(getMimeType(path), "audio/");
    }

    private static boolean startsWith(String mime, String prefix) {
        return mime != null && mime.startsWith(prefix);
    }
}
