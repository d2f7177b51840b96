/*
 * Reuses FileSearchTransferActivity's tabbed screen to browse and delete transfer records.
 * initView turns off transfer mode, shows a delete button and hides the search bar and the bottom
 * bar; the bottom bar appears only while FileViewModel.selectMode is true. initFragment swaps the
 * parent's tabs for one SendingRecordFragment per file type plus a contacts-record tab. Deleting
 * removes the selected entries from their stores, then clears the selection and reloads each tab.
 */
package flc.ast.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.files.ContactItem;
import app.files.FileItem;
import app.files.TransferRecord;
import app.share.ShareRecordManager;
import app.transfer.db.DatabaseManager;

import flc.ast.fragment.file.BaseFileManagerFragment;
import flc.ast.fragment.file.ContactsFragment;
import flc.ast.fragment.file.ContactsRecordFragment;
import flc.ast.fragment.file.SendingRecordFragment;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.constant.FileType;

import xhwl.andr.zhkeo.R;

/**
 * 传输记录
 */
public class TransmissionRecordActivity extends FileSearchTransferActivity{



    @Override
    public void initView() {
        // Parent setup runs first, and the lines below then override its flag, title and
        // visibility settings.
        super.initView();

        BaseFileManagerFragment.isFileTransfer = false;

        mDataBinding.deleteButton.setVisibility(View.VISIBLE);
        mDataBinding.deleteButton.setOnClickListener(this);
        mTitle.setBackText(R.string.transmission_record);


        mDataBinding.searchLayout.setVisibility(View.GONE);
        mDataBinding.bottomLayout.setVisibility(View.GONE);

        mViewModel.selectMode.observe(this, new Observer() {
            // Holds the last value seen, so only real changes toggle the bottom bar.
            public boolean lastSelected = false;
            @Override
            public void onChanged(Object o) {
                Boolean isSelected = (Boolean) o;
                if(isSelected != lastSelected){
                    lastSelected = isSelected;
                    mViewModel.selectMode.setValue(isSelected);
                    mDataBinding.bottomLayout.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                }
            }
        });

    }

    /**
     * mFragments and setFragment come from the parent; the order added here is the tab order.
     */
    @Override
    public void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(SendingRecordFragment.getInstance(FileType.IMAGE));
        mFragments.add(SendingRecordFragment.getInstance(FileType.VIDEO));
        mFragments.add(SendingRecordFragment.getInstance(FileType.AUDIO));
        mFragments.add(SendingRecordFragment.getInstance(FileType.OTHER));
        mFragments.add(SendingRecordFragment.getInstance(FileType.APK));
        mFragments.add(createFragment(ContactsRecordFragment.class));

        setFragment();
    }

    private void del() {
        for (Fragment fragment : mFragments) {
            // Contact selections are removed through ShareRecordManager and file selections
            // through the record DAO; each file item is cast to TransferRecord for the DAO.
            if (fragment instanceof ContactsFragment) {

                List<ContactItem> selectItems = ((ContactsFragment) fragment).getSelectData();
                for (ContactItem item : selectItems) {
                    ShareRecordManager.getInstance().del(item);
                }
            }else if (fragment instanceof BaseFileManagerFragment) {

                List<FileItem> fileItems = ((BaseFileManagerFragment) fragment).getSelectData();
                for (FileItem fileItem : fileItems) {
                    DatabaseManager.getInstance().getRecordDao().delete((TransferRecord) fileItem);
                }
            }
        }

        // A second pass, after all deletions, clears each tab's selection and reloads it from its
        // store.
        for (Fragment fragment : mFragments) {
            if (fragment instanceof BaseFileManagerFragment) {
                ((BaseFileManagerFragment<?>) fragment).clearSelection();
                ((BaseFileManagerFragment<?>) fragment).upData();
            }
        }
        // Nothing stays selected after a delete, so the select-all indicator is reset.
        mDataBinding.selectAllText.setSelected(false);
    }

    @Override
    public void onClickCallback(View v) {
        super.onClickCallback(v);
        if(v.getId() == R.id.tvDelete){
            del();
        }
    }
}
