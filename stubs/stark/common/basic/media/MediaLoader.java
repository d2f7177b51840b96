// Stand-in for the maker's framework (not served): lists the files of the shared storage by MIME type (walks the folders instead of asking MediaStore).
package stark.common.basic.media;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.MimeUtils;

public class MediaLoader {

    /** Every audio file. */
    public static List<AudioBean> loadAudio() {
        List<AudioBean> list = new ArrayList<>();
        for (File file : walk()) {
            if (MimeUtils.isAudioMimeType(file.getPath())) list.add(new AudioBean(file));
        }
        return list;
    }

    /** Every file whose MIME type is one of mimeTypes. */
    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        List<MediaInfo> list = new ArrayList<>();
        for (File file : walk()) {
            if (mimeTypes.contains(MimeUtils.getMimeType(file.getPath()))) list.add(new MediaInfo(file));
        }
        return list;
    }

    /** Every file; audio files as AudioBean. */
    public static List<MediaInfo> loadAll() {
        List<MediaInfo> list = new ArrayList<>();
        for (File file : walk()) {
            list.add(MimeUtils.isAudioMimeType(file.getPath()) ? new AudioBean(file) : new MediaInfo(file));
        }
        return list;
    }

    /**
     * The files under the shared storage root, in name order, leaving out what the media store
     * leaves out too: hidden entries and the apps' private Android/data and Android/obb.
     */
    private static List<File> walk() {
        List<File> files = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        walk(root, new File(root, "Android/data"), new File(root, "Android/obb"), files);
        return files;
    }

    private static void walk(File dir, File data, File obb, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        Arrays.sort(children);
        for (File child : children) {
            if (child.getName().startsWith(".") || child.equals(data) || child.equals(obb)) continue;
            if (child.isDirectory()) {
                walk(child, data, obb, out);
            } else {
                out.add(child);
            }
        }
    }
}
