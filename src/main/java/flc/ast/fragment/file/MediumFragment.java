/*
 * Shows media found by MediaQuery in a three-column grid, filtered by the MediaType given to
 * getInstance. initView reads that type from the arguments into mMode, and getData queries with
 * mMode, so getData depends on initView having run first. Tapping an item opens
 * MediaDetailsActivity for its path.
 */
package flc.ast.fragment.file;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.picselect.entity.SelectMediaEntity;

import app.files.FileItem;
import app.files.SelectedMediaItem;
import app.selectmedia.SelectMediaManager.MediaType;

import mediaquery.MediaQuery;

import flc.ast.activity.MediaDetailsActivity;
import flc.ast.adapter.StkBaseAdapter;
import flc.ast.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.StkPermissionHelper;

import xhwl.andr.zhkeo.R;

public class MediumFragment extends BaseFileManagerFragment<SelectedMediaItem> {
    /**
     * Stays null until initView reads the arguments.
     */
    private MediaType mMode = null;

    /**
     * Stores the type under the "type" argument key, which initView reads back.
     */
    public static MediumFragment getInstance(MediaType mediaType) {
        MediumFragment fragment = new MediumFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public List<SelectedMediaItem> getData() {
        // Each SelectMediaEntity is wrapped as one SelectedMediaItem, keeping the query order.
        List<SelectMediaEntity> mediaEntities = MediaQuery.query(mContext, mMode);
        List<SelectedMediaItem> selectedMediaItems = new ArrayList<>();
        for (SelectMediaEntity mediaEntity : mediaEntities) {
            selectedMediaItems.add(new SelectedMediaItem(mediaEntity));
        }
        return selectedMediaItems;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_file_picture_and_video;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 3);
    }

    @Override
    public StkPermissionHelper getPermission() {
        return StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.req_pic_video_tips));
    }

    @Override
    public void initView() {
        super.initView();
        Bundle arguments = getArguments();
        // With no arguments the mode falls back to ALL. A stored null leaves mMode null and
        // returns before the title and the spacing are set.
        mMode = arguments != null ? (MediaType) arguments.getSerializable("type") : MediaType.ALL;
        if (mMode == null) return;
        switch (mMode) {
            // Only PHOTO and VIDEO set a title here; other types set none.
            case PHOTO:
                setBackTitle(R.string.picture);
                break;
            case VIDEO:
                setBackTitle(R.string.video);
                break;
        }
        // The first argument matches the three grid columns from getLayoutManager.
        mDataBinding.rvFile.addItemDecoration(new GridSpacingItemDecoration(3, 2));
    }

    @Override
    public void onItem(StkBaseAdapter<SelectedMediaItem> adapter, @NonNull View view, int position) {
        FileItem item = adapter.getItem(position);
        MediaDetailsActivity.goTo(mContext, item.path);
    }
}
