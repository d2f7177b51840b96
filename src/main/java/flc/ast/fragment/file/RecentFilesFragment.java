/*
 * Lists the ten most recently modified items loaded by MediaLoader, newest first, and opens a
 * tapped item as a document. No permission helper is supplied. getRecentFiles builds a similar
 * list of up to ten paths straight from MediaStore through a ContentResolver query.
 */
package flc.ast.fragment.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;

import app.files.MediaItem;

import flc.ast.adapter.StkBaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.StkPermissionHelper;

import xhwl.andr.zhkeo.R;

public class RecentFilesFragment extends BaseFileManagerFragment<MediaItem> {
    @Override
    public List<MediaItem> getData() {
        List<String> fileTypes = new ArrayList<>();
        fileTypes.add("application/doc");
        fileTypes.add("application/docx");
        fileTypes.add("application/xls");
        fileTypes.add("application/xlsx");
        fileTypes.add("application/ppt");
        fileTypes.add("application/pptx");
        fileTypes.add("application/pdf");
        fileTypes.add("application/txt");
        fileTypes.add("text/plain");
        fileTypes.add("application/msword");
        fileTypes.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        fileTypes.add("application/vnd.ms-excel");
        fileTypes.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        fileTypes.add("application/vnd.ms-powerpoint");
        fileTypes.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");

        List<MediaItem> mediaItemList=new ArrayList<>();

        List<MediaInfo> mediaInfos = MediaLoader.loadAll();

        // 按修改时间从新到旧排序
        Collections.sort(mediaInfos, new Comparator<MediaInfo>() {
            @Override
            public int compare(MediaInfo lhs, MediaInfo rhs) {
                // The arguments are swapped to sort in descending order. With lhs modified at 100
                // and rhs at 200, the result is positive, so rhs, the newer one, comes first.
                return Long.compare(rhs.getDateModified(), lhs.getDateModified());
            }
        });

        // 只取最近的 10 个文件
        for (int i = 0; i < mediaInfos.size(); i++) {
            // Stops after index 9, so a list with fewer than ten items, such as three, is kept
            // whole.
            if(i==10) break;
            MediaInfo mediaInfo = mediaInfos.get(i);
            mediaItemList.add(new MediaItem(mediaInfo));
        }

        return mediaItemList;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_file_local_files;
    }

    @Override
    public StkPermissionHelper getPermission() {
        // Returns null instead of a permission helper for this screen.
        return null;
    }

    public List<File> getRecentFiles(Context context) {
        List<File> recentFiles = new ArrayList<>();

        // Queries the external Files table, newest first. The LIMIT clause is appended to the
        // sort-order string, so at most ten rows come back.
        Uri queryUri = MediaStore.Files.getContentUri("external");
        String order = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED};
        Cursor cursor = context.getContentResolver().query(queryUri, projection, null, null, order + " LIMIT 10");

        // A null cursor yields an empty list.
        if (cursor != null) {
            try {
                // Only the DATA column, the file path, is read; DATE_MODIFIED is projected but not
                // read.
                int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(columnIndex);
                    recentFiles.add(new File(filePath));
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
        }

        return recentFiles;
    }

    @Override
    public void onItem(StkBaseAdapter<MediaItem> adapter, @NonNull View view, int position) {
        // Every item, whatever its type, opens through IntentUtil.openDoc.
        MediaItem mediaItem = adapter.getItem(position);
        IntentUtil.openDoc(mContext, mediaItem.path);
    }
}
