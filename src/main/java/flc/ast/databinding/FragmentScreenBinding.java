/*
 * Holds the rotation page's ten views as final fields, set once by the constructor, plus one
 * bindable click listener that is not part of the constructor. The listener is the only bound
 * value; the views are passed in by a concrete binding that found them in the inflated layout.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkEvent5Container;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the rotation page: the mode grid, the start prompt, the overlay-permission prompt and
 * the running panel with its switch and stop buttons.
 */
public abstract class FragmentScreenBinding extends ViewDataBinding {
    public final StkEvent1Container event1Container;
    public final StkEvent5Container event5Container;
    public final ImageView ivControlSwitching;
    public final ImageView ivStop;
    public final LinearLayout llNoPermission;
    public final LinearLayout llOverlay;
    public final LinearLayout llRunning;
    public final RecyclerView rvContent;
    public final TextView tvPermission;
    public final TextView tvStart;
    @Bindable
    public View.OnClickListener mClickListener;

    /**
     * Views come in field order; the two ImageViews, the three LinearLayouts and the two TextViews
     * each share a type, so swapping within a pair or trio would still compile.
     */
    public FragmentScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StkEvent1Container event1Container,
            StkEvent5Container event5Container,
            ImageView ivControlSwitching,
            ImageView ivStop,
            LinearLayout llNoPermission,
            LinearLayout llOverlay,
            LinearLayout llRunning,
            RecyclerView rvContent,
            TextView tvPermission,
            TextView tvStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.event5Container = event5Container;
        this.ivControlSwitching = ivControlSwitching;
        this.ivStop = ivStop;
        this.llNoPermission = llNoPermission;
        this.llOverlay = llOverlay;
        this.llRunning = llRunning;
        this.rvContent = rvContent;
        this.tvPermission = tvPermission;
        this.tvStart = tvStart;
    }

    /**
     * Abstract, so each concrete binding decides how a new listener is stored and when the views
     * see it; null is allowed.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
