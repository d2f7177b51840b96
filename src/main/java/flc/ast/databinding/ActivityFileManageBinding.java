/*
 * Declares the typed view references for the file-management layout, one public final field per
 * view. ActivityFileManageBindingImpl locates the views, casts each slot of its views array and
 * passes them to this constructor. The constructor first hands the component, root and
 * observable-field count to ViewDataBinding and then stores every view. After construction,
 * callers read the fields directly and nothing here reassigns them.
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

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkLinearLayout;

public abstract class ActivityFileManageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etFileSearch;
    @NonNull
    public final StkEvent1Container event1Container;
    @NonNull
    public final FragmentContainerView flContainer;
    @NonNull
    public final AppCompatImageView ivExportRecord;
    @NonNull
    public final AppCompatImageView ivMore;
    @NonNull
    public final AppCompatImageView ivPaste;
    @NonNull
    public final AppCompatImageView ivFileSearch;
    @NonNull
    public final AppCompatImageView ivShowSearch;
    /**
     * The subclass replaces this row's divider drawable during its first binding pass.
     */
    @NonNull
    public final LinearLayout llOption;
    @NonNull
    public final StkLinearLayout llSearch;
    /**
     * Holds the view whose layout id is llSearchContent. Field names need not match ids, because
     * the subclass's slot table decides which view ends up in each field.
     */
    @NonNull
    public final LinearLayout llSearchTab;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvSelectAll;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments are matched by position, and five of them share the AppCompatImageView type.
     * Swapping two of those casts in the subclass would still compile but would bind the wrong
     * image view.
     */
    public ActivityFileManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText etFileSearch
        , StkEvent1Container event1Container
        , FragmentContainerView flContainer
        , AppCompatImageView ivExportRecord
        , AppCompatImageView ivMore
        , AppCompatImageView ivPaste
        , AppCompatImageView ivFileSearch
        , AppCompatImageView ivShowSearch
        , LinearLayout llOption
        , StkLinearLayout llSearch
        , LinearLayout llSearchTab
        , com.google.android.material.tabs.TabLayout tabLayout
        , TextView tvSelectAll
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        // The subclass passes 0 as the local field count because this layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etFileSearch = etFileSearch;
        this.event1Container = event1Container;
        this.flContainer = flContainer;
        this.ivExportRecord = ivExportRecord;
        this.ivMore = ivMore;
        this.ivPaste = ivPaste;
        this.ivFileSearch = ivFileSearch;
        this.ivShowSearch = ivShowSearch;
        this.llOption = llOption;
        this.llSearch = llSearch;
        this.llSearchTab = llSearchTab;
        this.tabLayout = tabLayout;
        this.tvSelectAll = tvSelectAll;
        this.viewPager = viewPager;
    }
}
