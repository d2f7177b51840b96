/*
 * Search screen that reuses the file manager's toolbar. Instead of a single fragment taken from
 * the intent, it shows five category tabs in a ViewPager2: photos, videos, audio, documents and
 * apps. Meanwhile the inherited toolbar keeps writing searchKey to the shared view model. The
 * screen opens with the search bar already expanded, and the static
 * BaseFileManagerFragment.isSearch stays true for as long as the screen exists.
 */
package flc.ast.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.selectmedia.SelectMediaManager;

import flc.ast.databinding.ActivityFileManageBinding;
import flc.ast.fragment.file.AppFragment;
import flc.ast.fragment.file.AudioFragment;
import flc.ast.fragment.file.BaseFileManagerFragment;
import flc.ast.fragment.file.DocFragment;
import flc.ast.fragment.file.MediumListFragment;

import java.util.ArrayList;
import java.util.List;

import xhwl.andr.zhkeo.R;

public class FileSearchActivity extends FileManagerActivity {

    @Override
    public void setBackTitle(int id) {
        //nothing
    }

    /**
     * Leaves at once, skipping the parent's step-by-step closing of the search bar and clearing of
     * the query.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void initView() {
        // The parent's initView calls initFragment, which resolves to the override below. So the
        // pager is built there, and no "content" extra is needed in the intent.
        super.initView();
        // Static, so every BaseFileManagerFragment instance sees it; onDestroy sets it back to
        // false.
        BaseFileManagerFragment.isSearch = true;
        // A simulated tap runs the parent's toggle logic, opening the search bar and the keyboard.
        mDataBinding.ivShowSearch.performClick();
        mDataBinding.flContainer.setVisibility(View.GONE);
        mDataBinding.llSearchTab.setVisibility(View.VISIBLE);
        // A limit of 5 keeps all five pages alive, so switching tabs does not recreate them.
        mDataBinding.viewPager.setOffscreenPageLimit(5);
        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initFragment() {
        // Tab order here must match R.array.search_tab, which needs at least five entries;
        // otherwise onConfigureTab indexes past its end.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MediumListFragment.getInstance(SelectMediaManager.MediaType.PHOTO));
        fragments.add(MediumListFragment.getInstance(SelectMediaManager.MediaType.VIDEO));
        fragments.add(createFragment(AudioFragment.class));
        fragments.add(createFragment(DocFragment.class));
        fragments.add(createFragment(AppFragment.class));

        final String[] stringArray = getResources().getStringArray(R.array.search_tab);

        // The adapter returns the prebuilt instances by position instead of creating new ones.
        mDataBinding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
        });

        new TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets an inflated item_search_tab view whose selected state the tab
                // listener in initView toggles.
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_search_tab, null);
                TextView textView = v.findViewById(R.id.tvSearchTabText);
                textView.setText(stringArray[position]);
                tab.setCustomView(v);
            }
        }).attach();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseFileManagerFragment.isSearch = false;
    }
}
