/*
 * Declares typed view references for a layout with a search bar, a tab layout and ViewPager2, a
 * fragment container, and a bottom row with select-all, send and delete controls.
 * ActivityFileTransferBindingImpl casts the mapped views into the constructor. The constructor
 * stores each one after ViewDataBinding has taken the component, root and field count. Fields are
 * public and final, so callers use them directly.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkLinearLayout;

public abstract class ActivityFileTransferBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText fileSearchInput;
    @NonNull
    public final AppCompatImageView fileSearchIcon;
    @NonNull
    public final StkEvent1Container eventContainer;
    @NonNull
    public final FragmentContainerView transmissionContainer;
    /**
     * Holds the view with id llSearchContent.
     */
    @NonNull
    public final LinearLayout searchContentLayout;
    @NonNull
    public final StkLinearLayout searchLayout;
    /**
     * Holds the view with id llFileTransferBottom.
     */
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * deleteButton (tvDelete) and sendingButton (tvSending) share the StkTextView type and differ
     * only by position.
     */
    @NonNull
    public final StkTextView deleteButton;
    @NonNull
    public final TextView selectAllText;
    @NonNull
    public final StkTextView sendingButton;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The parameter order differs from the field order, so a new view must be added at the same
     * position both here and in the subclass's cast list.
     */
    public ActivityFileTransferBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText fileSearchInput
        , StkEvent1Container eventContainer
        , FragmentContainerView transmissionContainer
        , AppCompatImageView fileSearchIcon
        , LinearLayout bottomLayout
        , StkLinearLayout searchLayout
        , LinearLayout searchContentLayout
        , TabLayout tabLayout
        , StkTextView deleteButton
        , TextView selectAllText
        , StkTextView sendingButton
        , ViewPager2 viewPager
    ) {
        // The subclass always passes 0 here, because no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.fileSearchInput = fileSearchInput;
        this.fileSearchIcon = fileSearchIcon;
        this.eventContainer = eventContainer;
        this.transmissionContainer = transmissionContainer;
        this.searchContentLayout = searchContentLayout;
        this.searchLayout = searchLayout;
        this.bottomLayout = bottomLayout;
        this.tabLayout = tabLayout;
        this.deleteButton = deleteButton;
        this.selectAllText = selectAllText;
        this.sendingButton = sendingButton;
        this.viewPager = viewPager;
    }
}
