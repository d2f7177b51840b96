/*
 * Transfer-picking screen with search. Six category tabs let the user select items: photos,
 * videos, audio, documents, apps and contacts. A search field writes the shared searchKey, and the
 * send button shows the total size of the selected files across all tabs. Select-all acts only on
 * the visible tab, and its indicator follows whichever tab comes into view. sending gathers every
 * tab's selection into Transferable objects, records the files and hands the list to
 * TransferableSendManager before opening FileSendShowQrActivity.
 */
package flc.ast.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.TfContactInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;

import app.files.ContactItem;
import app.files.FileItem;
import app.files.TransferRecord;
import app.selectmedia.SelectMediaManager;

import flc.ast.databinding.ActivityFileTransferBinding;
import flc.ast.fragment.file.AppFragment;
import flc.ast.fragment.file.AudioFragment;
import flc.ast.fragment.file.BaseFileManagerFragment;
import flc.ast.fragment.file.ContactsFragment;
import flc.ast.fragment.file.DocFragment;
import flc.ast.fragment.file.MediumListFragment;

import java.util.ArrayList;
import java.util.List;

import util.FileSizeFormat;

import stark.common.basic.bean.ContactInfo;

import xhwl.andr.zhkeo.R;

public class FileSearchTransferActivity extends FileTransferActivity {

    /**
     * Built in initFragment and indexed by pager position. getSize, clickSelectAll, the page
     * callback and sending all walk this list.
     */
    public List<Fragment> mFragments;

    @Override
    public void selectChange() {
        // Mirrors allSelected onto the select-all label and recomputes the size after each change.
        mViewModel.allSelected.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                mDataBinding.selectAllText.setSelected((Boolean) o);
                getSize();
            }
        });
    }

    /**
     * Runs 100 ms later on a Handler of the calling thread, so it reads the selections as they
     * stand after the current event. It sums the selected items of every file tab, not just the
     * visible one. For example, photos of 1 MB and 3 MB plus a 2 MB document give a total of 6 MB,
     * which is passed to FileSizeFormat for the send label.
     */
    private void getSize() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                long size = 0;
                for (Fragment fragment : mFragments) {
                    if (fragment instanceof BaseFileManagerFragment) {
                        BaseFileManagerFragment f = (BaseFileManagerFragment) fragment;
                        List<FileItem> selectData = f.getSelectData();
                        for (FileItem fileItem : selectData) {
                            size += fileItem.size;
                        }
                    }
                }
                mDataBinding.sendingButton.setText(getString(R.string.send_files, FileSizeFormat.format(size)));
            }
        }, 100);
    }

    @Override
    public void clickSelectAll() {
        // Only the visible tab is toggled. Selecting all on the video tab (position 1) leaves the
        // photo tab and the others as they were, although getSize still counts their selections.
        int currentItem = mDataBinding.viewPager.getCurrentItem();
        boolean isSelected = !mDataBinding.selectAllText.isSelected();
        mDataBinding.selectAllText.setSelected(isSelected);
        Fragment fragment = mFragments.get(currentItem);
        if (fragment instanceof BaseFileManagerFragment) {
            BaseFileManagerFragment f = (BaseFileManagerFragment) fragment;
            f.setSelectAll(isSelected);
        }
        getSize();
    }

    @Override
    public void initFragment() {
        // Position order must match R.array.transmission_tab, which needs at least six entries for
        // onConfigureTab.
        mFragments = new ArrayList<>();
        mFragments.add(MediumListFragment.getInstance(SelectMediaManager.MediaType.PHOTO));
        mFragments.add(MediumListFragment.getInstance(SelectMediaManager.MediaType.VIDEO));
        mFragments.add(createFragment(AudioFragment.class));
        mFragments.add(createFragment(DocFragment.class));
        mFragments.add(createFragment(AppFragment.class));
        mFragments.add(createFragment(ContactsFragment.class));

        setFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // Swaps the plain transfer area for the search layouts within the same binding.
        mDataBinding.transmissionContainer.setVisibility(View.GONE);
        mDataBinding.searchContentLayout.setVisibility(View.VISIBLE);
        mDataBinding.searchLayout.setVisibility(View.VISIBLE);

        // Search as on the file manager screen: every tab filters on the shared searchKey.
        mDataBinding.fileSearchIcon.setOnClickListener(v -> search());
        mDataBinding.fileSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; other actions fall through to the
            // default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search();
            return true;
        });
        mDataBinding.fileSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field resets searchKey at once, dropping the filter without a
                // search tap.
                if (TextUtils.isEmpty(s)) mViewModel.searchKey.setValue("");
            }
        });

        // A limit of 6 keeps all six pages alive, so their selections are not lost when tabs are
        // switched.
        mDataBinding.viewPager.setOffscreenPageLimit(6);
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

        mDataBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each tab keeps its own selection, so the label is re-synced with the newly shown
                // tab's select-all state.
                Fragment fragment = mFragments.get(position);
                if (fragment instanceof BaseFileManagerFragment) {
                    BaseFileManagerFragment f = (BaseFileManagerFragment) fragment;
                    boolean selectAll = f.isSelectAll();
                    mDataBinding.selectAllText.setSelected(selectAll);
                }
            }
        });
    }

    /** A blank query is not sent; the field's hint is shown instead. */
    private void search() {
        String text = mDataBinding.fileSearchInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(mDataBinding.fileSearchInput.getHint().toString());
            return;
        }
        // The trimmed, non-blank query is published to the shared view model for the tabs.
        mViewModel.searchKey.setValue(text);
    }

    /**
     * Binds the prebuilt fragments to the pager by position and labels each tab with an inflated
     * item_search_tab view holding the matching title.
     */
    public void setFragment() {
        final String[] titles = getResources().getStringArray(R.array.transmission_tab);


        mDataBinding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return mFragments.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }
        });

        new TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_search_tab, null);
                TextView textView = v.findViewById(R.id.tvSearchTabText);
                textView.setText(titles[position]);
                tab.setCustomView(v);
            }
        }).attach();
    }


    @Override
    public void setBackTitle(int id) {
        //nothing
    }

    @Override
    public void sending() {
        // data collects everything to send; fileItems collects only the files, for the transfer
        // record.
        ArrayList<Transferable> data = new ArrayList<>();
        ArrayList<FileItem> fileItems = new ArrayList<>();
        for (Fragment fragment : mFragments) {
            // Contacts are checked before the general BaseFileManagerFragment branch, so they take
            // their own conversion path.
            if (fragment instanceof ContactsFragment) {
                ContactsFragment contactsFragment = (ContactsFragment) fragment;
                List<ContactItem> selectData = contactsFragment.getSelectData();
                ArrayList<ContactInfo> contactInfos = new ArrayList<>();
                for (ContactItem contactItem : selectData) {
                    // Copies name and phone into a ContactInfo. All selected contacts travel
                    // together as one TfContactInfo, which is added only when at least one contact
                    // is selected.
                    ContactInfo info = new ContactInfo();
                    info.setName(contactItem.name);
                    info.setPhone(contactItem.phone);
                    contactInfos.add(info);
                }
                if (contactInfos.size() != 0) {
                    data.add(new TfContactInfo(contactInfos));
                }
            } else if (fragment instanceof BaseFileManagerFragment) {
                BaseFileManagerFragment f = (BaseFileManagerFragment) fragment;
                List<FileItem> selectData = f.getSelectData();
                fileItems.addAll(selectData);
                // Each selected file becomes one FileInfo carrying its name, uri, type and size.
                // Two photos and three contacts give data three entries (two FileInfo and one
                // TfContactInfo) and give fileItems two.
                for (FileItem fileItem : selectData) {
                    data.add(new FileInfo(fileItem.name, fileItem.uri,
                            fileItem.fileType, fileItem.size));
                }
            }
        }

        // With nothing selected, a toast asks for content, and neither the record nor the send
        // manager is touched.
        if (data.size() == 0) {
            ToastUtils.showShort(R.string.please_select_content);
            return;
        }
        // The transfer record is replaced with the selected files; contacts are not included in
        // it.
        TransferRecord.replaceRecords(fileItems);
        TransferableSendManager.getInstance().setTransferables(data);
        startActivity(FileSendShowQrActivity.class);
    }
}
