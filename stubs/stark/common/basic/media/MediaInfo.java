// Stand-in for the maker's framework (not served): one file of the shared storage as the media loader lists it.
package stark.common.basic.media;

import android.net.Uri;

import java.io.File;

public class MediaInfo {
    private final String name;
    private final String path;
    private final long size;
    private final String uri;
    private final long dateModified;

    public MediaInfo(File file) {
        name = file.getName();
        path = file.getPath();
        size = file.length();
        uri = Uri.fromFile(file).toString();
        dateModified = file.lastModified();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    /** A file:// uri string, which ContentResolver opens. */
    public String getUri() {
        return uri;
    }

    /** Epoch milliseconds. */
    public long getDateModified() {
        return dateModified;
    }
}
