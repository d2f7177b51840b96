/*
 * query hands the shared-storage root to collect as both root and first folder, so each
 * subfolder's path can be measured against it. collect recurses depth-first into the one list,
 * which query then sorts; loadMedia only forwards to query.
 */
package mediaquery;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.stark.picselect.entity.SelectMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.selectmedia.SelectMediaManager;
import app.share.MediaTypes;
import stark.common.basic.constant.FileType;
import stark.common.basic.utils.MediaUtil;

/**
 * Lists the pictures and videos of the shared storage by walking its folders, newest first. Hidden
 * folders, folders holding a ".nomedia" file and the apps' private Android/data and Android/obb are
 * skipped, as the media scanner does. The returned list may be changed by the caller.
 */
public class MediaQuery {

    public static List<SelectMediaEntity> query(Context context, SelectMediaManager.MediaType mediaType) {
        List<SelectMediaEntity> list = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        collect(root, root, mediaType, list);
        Collections.sort(list, new Comparator<SelectMediaEntity>() {
            @Override
            public int compare(SelectMediaEntity o1, SelectMediaEntity o2) {
                // o2 before o1 puts larger, newer times first, and Long.compare avoids the
                // overflow of subtracting.
                return Long.compare(o2.getDateAdded(), o1.getDateAdded());
            }
        });
        return list;
    }

    public static List<SelectMediaEntity> loadMedia(Context context, SelectMediaManager.MediaType mediaType) {
        return query(context, mediaType);
    }

    private static void collect(File root, File dir, SelectMediaManager.MediaType mediaType, List<SelectMediaEntity> list) {
        // Returning here drops the whole folder, its subfolders included.
        if (new File(dir, ".nomedia").exists()) return;
        File[] files = dir.listFiles();
        // listFiles gives null when the folder cannot be read, so that folder is skipped instead
        // of failing.
        if (files == null) return;
        for (File file : files) {
            if (file.getName().startsWith(".")) continue;
            if (file.isDirectory()) {
                // Root "/storage/emulated/0" and folder "/storage/emulated/0/Android/data" give
                // "/Android/data". Only these two exact, case-sensitive paths are pruned.
                String relative = file.getPath().substring(root.getPath().length());
                if (!relative.equals("/Android/data") && !relative.equals("/Android/obb")) {
                    collect(root, file, mediaType, list);
                }
                continue;
            }
            MediaTypes.MediaTypeInfo info = MediaTypes.getInfo(file.getName());
            if (info == null) continue;
            // Type codes 21 to 30 count as video, and every other known code counts as a picture.
            boolean isVideo = info.typeCode >= 21 && info.typeCode <= 30;
            // Videos are dropped for PHOTO and pictures for VIDEO, so any other mediaType keeps
            // both.
            if (isVideo ? mediaType == SelectMediaManager.MediaType.PHOTO : mediaType == SelectMediaManager.MediaType.VIDEO) {
                continue;
            }
            SelectMediaEntity entity = new SelectMediaEntity();
            entity.setMediaName(file.getName());
            entity.setPath(file.getPath());
            entity.setUri(Uri.fromFile(file).toString());
            entity.setSize(file.length());
            // Milliseconds become seconds, e.g. 5123 gives 5.
            entity.setDateAdded(file.lastModified() / 1000);
            entity.setType(isVideo ? FileType.VIDEO : FileType.IMAGE);
            if (isVideo) {
                entity.setDuration(MediaUtil.getDuration(file.getPath()));
            }
            list.add(entity);
        }
    }
}
