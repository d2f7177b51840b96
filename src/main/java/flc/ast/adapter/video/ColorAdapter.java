/*
 * Displays a list of color swatches: each row's card is filled with the item's color string, and a
 * selection marker is shown only for items whose selected flag is set.
 */
package flc.ast.adapter.video;

import android.graphics.Color;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import model.ColorBean;
import provider.BaseProvider;
import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

import xhwl.andr.zhkeo.R;

public class ColorAdapter extends StkProviderMultiAdapter<ColorBean> {

    public int selectedIndex = 0;

    public ColorAdapter() {
        super(5);
        // Two providers are added: an empty provider and ColorProvider, which reports view type 1.
        addItemProvider(new StkEmptyProvider<ColorBean>(55));
        addItemProvider(new ColorProvider());
    }

    public class ColorProvider extends BaseProvider<ColorBean> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_color;
        }

        @Override
        public void convert(BaseViewHolder helper, ColorBean item) {
            CardView layout = helper.getView(R.id.layout);
            View colorSel = helper.getView(R.id.colorSel);
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot parse, so every item.color must be
            // valid.
            layout.setCardBackgroundColor(Color.parseColor(item.color));
            // Selection comes from the bean, so callers must update item.selected and refresh the
            // row before the marker changes.
            colorSel.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        }
    }
}
