package app.media;

import android.net.Uri;

public class MediaPathCheck {

    /**
     * True for a path with a scheme (content://, file://), false for a plain file path.
     */
    public static boolean isUri(String path) {
        return Uri.parse(path).getScheme() != null;
    }
}
