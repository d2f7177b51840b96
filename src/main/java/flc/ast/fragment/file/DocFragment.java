/*
 * Lists documents found by MediaLoader.loadDoc for a fixed set of MIME types, requests
 * manage-external-storage access, and opens a tapped file with IntentUtil.openDoc.
 */
package flc.ast.fragment.file;

import android.view.View;

import androidx.annotation.NonNull;

import app.files.MediaItem;

import flc.ast.adapter.StkBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.StkPermissionHelper;

import xhwl.andr.zhkeo.R;

public class DocFragment extends BaseFileManagerFragment<MediaItem> {

    @Override
    public List<MediaItem> getData() {
        // The filter holds extension-style strings such as application/doc next to the registered
        // Word, Excel, PowerPoint, PDF and plain-text types; all of them go unchanged to loadDoc.
        List<String> list=new ArrayList<>();
        list.add("application/doc");
        list.add("application/docx");
        list.add("application/xls");
        list.add("application/xlsx");
        list.add("application/ppt");
        list.add("application/pptx");
        list.add("application/pdf");
        list.add("application/txt");
        list.add("text/plain");
        list.add("application/msword");
        list.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        list.add("application/vnd.ms-excel");
        list.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        list.add("application/vnd.ms-powerpoint");
        list.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");

        List<MediaItem> mediaItemList=new ArrayList<>();
        List<MediaInfo> mediaInfos = MediaLoader.loadDoc(list);
        for (MediaInfo mediaInfo : mediaInfos) {
            mediaItemList.add(new MediaItem(mediaInfo));
        }

        return mediaItemList;
    }

    @Override
    public void initView() {
        super.initView();
        setBackTitle(R.string.document);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_file_local_files;
    }

    @Override
    public StkPermissionHelper getPermission() {
        // Uses the manage-external-storage request rather than a media permission, with the
        // req_doc_tips rationale.
        return StkPermissionHelper.reqManageExternalStoragePermission().reqPermissionDesc(getString(R.string.req_doc_tips));
    }

    @Override
    public void onItem(StkBaseAdapter<MediaItem> adapter, @NonNull View v, int position) {
        MediaItem item = adapter.getItem(position);
        // Only the file path is handed to openDoc.
        String path = item.path;
        IntentUtil.openDoc(mContext,path);

    }
}
