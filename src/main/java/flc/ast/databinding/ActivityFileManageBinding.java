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

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkLinearLayout;

/**
 * Holds the views of the file manage layout. Every field is assigned once in the constructor and
 * marked non-null, so the layout must contain each of these views.
 */
public abstract class ActivityFileManageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText fileSearchInput;
    @NonNull
    public final StkEvent1Container eventContainer;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final AppCompatImageView exportRecordIcon;
    @NonNull
    public final AppCompatImageView fileMoreIcon;
    @NonNull
    public final AppCompatImageView filePasteIcon;
    @NonNull
    public final AppCompatImageView fileSearchIcon;
    @NonNull
    public final AppCompatImageView showSearchIcon;
    @NonNull
    public final LinearLayout dividerLayout;
    @NonNull
    public final StkLinearLayout searchLayout;
    @NonNull
    public final LinearLayout searchContentLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView selectAllText;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments are matched by position, so a subclass must pass the views in exactly this order.
     * A view of another type fails at the subclass's cast, before this body runs.
     */
    public ActivityFileManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText fileSearchInput
        , StkEvent1Container eventContainer
        , FragmentContainerView fragmentContainer
        , AppCompatImageView exportRecordIcon
        , AppCompatImageView fileMoreIcon
        , AppCompatImageView filePasteIcon
        , AppCompatImageView fileSearchIcon
        , AppCompatImageView showSearchIcon
        , LinearLayout dividerLayout
        , StkLinearLayout searchLayout
        , LinearLayout searchContentLayout
        , com.google.android.material.tabs.TabLayout tabLayout
        , TextView selectAllText
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        // _localFieldCount is the number of observable fields the binding tracks; the generated
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.fileSearchInput = fileSearchInput;
        this.eventContainer = eventContainer;
        this.fragmentContainer = fragmentContainer;
        this.exportRecordIcon = exportRecordIcon;
        this.fileMoreIcon = fileMoreIcon;
        this.filePasteIcon = filePasteIcon;
        this.fileSearchIcon = fileSearchIcon;
        this.showSearchIcon = showSearchIcon;
        this.dividerLayout = dividerLayout;
        this.searchLayout = searchLayout;
        this.searchContentLayout = searchContentLayout;
        this.tabLayout = tabLayout;
        this.selectAllText = selectAllText;
        this.viewPager = viewPager;
    }
}
