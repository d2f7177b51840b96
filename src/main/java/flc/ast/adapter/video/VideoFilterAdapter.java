/*
 * Lists filter choices as thumbnails. Each item's filterId is parsed as a color and blended onto
 * the thumbnail image, and a selection label is shown for items flagged as selected. The row
 * changes only when the bean is updated and the row is rebound.
 */
package flc.ast.adapter.video;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.video.MyVideoFilterBean;

import provider.BaseProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import xhwl.andr.zhkeo.R;

public class VideoFilterAdapter extends StkProviderMultiAdapter<MyVideoFilterBean> {

    public VideoFilterAdapter() {
        addItemProvider(new StkSingleSpanProvider<MyVideoFilterBean>(76));
        addItemProvider(new VideoFilterProvider());
    }

    public class VideoFilterProvider extends BaseProvider<MyVideoFilterBean> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_filter;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyVideoFilterBean item) {
            ImageFilterView ivVideoFilterItemImg = helper.getView(R.id.ivVideoFilterItemImg);
            // When both are opaque, LIGHTEN keeps the brighter of tint and image in each channel;
            // for example, tint #808080 turns a #202020 pixel into #808080 but leaves #C0C0C0
            // unchanged. filterId must be a color string that Color.parseColor accepts.
            ivVideoFilterItemImg.setColorFilter(Color.parseColor(item.getFilterId()), PorterDuff.Mode.LIGHTEN);

            boolean select = item.isSelect();
            // INVISIBLE keeps the label's space, so selected and unselected rows stay the same
            // size.
            helper.getView(R.id.tvVideoFilterItemSel).setVisibility(select ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
