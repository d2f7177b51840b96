/*
 * Wraps a media entry or a plain file for display, adding a list icon and a thumbnail path that
 * are both derived from the path. The icon is chosen by MIME type first and then by case-sensitive
 * extension. Images and videos get icon 0 and use their own path as the thumbnail instead.
 */
package app.files;

import java.io.File;

import stark.common.basic.constant.FileType;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.MimeUtils;

import util.FileUtil2;

import xhwl.andr.zhkeo.R;

public class MediaItem extends FileItem {
    public String thumbnailPath;
    public int iconRes;

    public MediaItem(MediaInfo info) {
        super(info.getName(), info.getPath(), info.getSize(), 0);
        // The time is read from the file on disk, because 0 was passed to the super constructor.
        lastModified = FileUtil2.lastModified(info.getPath());
        iconRes = resolveIconRes();
        thumbnailPath = resolveThumbnail();
        uri = info.getUri();
        // Anything that is not an AudioBean is marked OTHER, even an image or a video.
        fileType = info instanceof AudioBean ? FileType.AUDIO : FileType.OTHER;
    }

    /**
     * This constructor leaves uri and fileType unset.
     */
    public MediaItem(File file) {
        super(file);
        iconRes = resolveIconRes();
        thumbnailPath = resolveThumbnail();
    }

    public final int resolveIconRes() {
        int res = R.drawable.awenjian;
        String path = this.path;
        // An empty path or a directory gets the generic icon before any type check.
        if (FileUtil2.isEmpty(path) || FileUtil2.isDirectory(path)) {
            return res;
        }
        if (MimeUtils.isImgMimeType(path)) {
            res = 0;
        } else if (MimeUtils.isVideoMimeType(path)) {
            res = 0;
        } else if (MimeUtils.isAudioMimeType(path)) {
            res = R.drawable.alxrbj_0;
        } else if (path.endsWith(".doc") || path.endsWith(".docx")) {
            res = R.drawable.adoc;
        } else if (path.endsWith(".xls") || path.endsWith(".xlsx")) {
            res = R.drawable.axcl;
        } else if (path.endsWith(".ppt") || path.endsWith(".pptx")) {
            res = R.drawable.appt;
        } else if (path.endsWith(".zip")) {
            res = R.drawable.ayasuobao;
        } else if (path.endsWith(".pdf")) {
            res = R.drawable.apdf;
        } else if (path.endsWith(".txt")) {
            res = R.drawable.atxt;
        } else {
            res = R.drawable.aweizhwenj;
        }
        return res;
    }

    public final String resolveThumbnail() {
        String path = this.path;
        if (MimeUtils.isImgMimeType(path)) {
            return path;
        } else if (MimeUtils.isVideoMimeType(path)) {
            return path;
        }
        return "";
    }
}
