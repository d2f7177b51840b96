/*
 * Lists stickers as image resources, with a selection marker driven by each bean's isSelect flag.
 * A change to that flag shows only after the row is rebound.
 */
package flc.ast.adapter.video;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.video.MyStickerBean;

import provider.BaseProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import xhwl.andr.zhkeo.R;

public class VideoStickerAdapter extends StkProviderMultiAdapter<MyStickerBean> {

    public VideoStickerAdapter() {
        addItemProvider(new StkSingleSpanProvider<MyStickerBean>(70));
        addItemProvider(new VideoStickerProvider());
    }

    public class VideoStickerProvider extends BaseProvider<MyStickerBean> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_sticker;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyStickerBean item) {
            // getImg is used as a drawable resource id.
            helper.setImageResource(R.id.ivVideoStickerItemImg, item.getImg());

            boolean select = item.isSelect();
            // GONE rather than INVISIBLE, so the marker takes no space when the sticker is
            // unselected.
            helper.getView(R.id.tvVideoStickerItemSel).setVisibility(select ? View.VISIBLE : View.GONE);
        }
    }
}
