package app.share;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Media type codes by file extension (case-insensitive): 21 to 30 are videos, 31 to 38 images.
 */
public class MediaTypes {

    public static class MediaTypeInfo {
        public final int typeCode;

        public MediaTypeInfo(int typeCode) {
            this.typeCode = typeCode;
        }
    }

    private static final Map<String, MediaTypeInfo> TYPES = new HashMap<>();

    static {
        add(21, "mp4");
        add(22, "m4v");
        add(23, "3gp", "3gpp");
        add(24, "3g2", "3gpp2");
        add(25, "wmv");
        add(26, "asf");
        add(27, "mkv");
        add(28, "ts");
        add(29, "avi");
        add(30, "webm", "flv", "mov");
        add(31, "jpg", "jpeg");
        add(32, "gif");
        add(33, "png");
        add(34, "bmp");
        add(35, "wbmp");
        add(36, "webp");
        add(37, "heic", "heif");
        add(38, "tif", "tiff");
    }

    private static void add(int typeCode, String... extensions) {
        MediaTypeInfo info = new MediaTypeInfo(typeCode);
        for (String extension : extensions) {
            TYPES.put(extension, info);
        }
    }

    /**
     * The type of the path's extension, or null when it is no known image or video.
     */
    public static MediaTypeInfo getInfo(String path) {
        int lastDot = path.lastIndexOf('.');
        if (lastDot < 0) return null;
        return TYPES.get(path.substring(lastDot + 1).toLowerCase(Locale.ROOT));
    }
}
