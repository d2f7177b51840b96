/*
 * Uses the same media query, type handling and item click as MediumFragment, but shows the items
 * as a single-column list with its own item layout. getInstance is redefined so it returns this
 * subclass with the same "type" argument.
 */
package flc.ast.fragment.file;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selectmedia.SelectMediaManager.MediaType;

import xhwl.andr.zhkeo.R;

public class MediumListFragment extends MediumFragment {

    public static MediumListFragment getInstance(MediaType mediaType) {
        MediumListFragment fragment = new MediumListFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_file_picture_and_video_2;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }
}
