/*
 * Lists music tracks, showing each one's image resource and name, plus a selector icon that is
 * visible only while the bean reports itself selected.
 */
package flc.ast.adapter.video;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.video.MusicBean;

import provider.BaseProvider;
import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

import xhwl.andr.zhkeo.R;

public class VideoMusicAdapter extends StkProviderMultiAdapter<MusicBean> {

    public VideoMusicAdapter() {
        addItemProvider(new StkEmptyProvider<MusicBean>(78));
        addItemProvider(new VideoMusicProvider());
    }

    public class VideoMusicProvider extends BaseProvider<MusicBean> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_music;
        }

        @Override
        public void convert(BaseViewHolder helper, MusicBean item) {
            // getMusicImage must be a drawable resource id, since it is passed to
            // setImageResource.
            helper.setImageResource(R.id.ivVideoMusicImage, item.getMusicImage());
            helper.setText(R.id.tvVideoMusicName, item.getMusicName());
            // setGone with true removes the icon from the layout, so unselected rows collapse its
            // space.
            helper.setGone(R.id.ivVideoMusicSelector, !item.isSelected());
        }
    }
}
