/*
 * Lets the user pick files or contacts in a fragment chosen by the caller, then sends them. goTo
 * puts the fragment class into the intent under "content", and initView builds that fragment with
 * the intent extras as its arguments. Selection state lives in FileViewModel.selectOption: the
 * select-all button toggles it, and an observer refreshes the send button's size label. sending
 * turns the fragment's selection into Transferable items, records file picks in TransferRecord,
 * hands the list to TransferableSendManager and opens the QR screen. The static
 * BaseFileManagerFragment.isFileTransfer flag is true while this screen exists.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.TfContactInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;

import app.files.ContactItem;
import app.files.FileItem;
import app.files.TransferRecord;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityFileTransferBinding;
import flc.ast.fragment.file.BaseFileManagerFragment;
import flc.ast.fragment.file.ContactsFragment;
import flc.ast.fragment.file.FileViewModel;
import flc.ast.fragment.file.SelectOption;

import java.util.ArrayList;
import java.util.List;

import util.FragmentHelper;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.event.EventStatProxy;

import xhwl.andr.zhkeo.R;

public class FileTransferActivity extends BaseAc<ActivityFileTransferBinding> {

    /**
     * Built in initFragment from the class in the intent; sending and the size label read its
     * selection.
     */
    BaseFileManagerFragment<?> mFragment;

    public FileViewModel mViewModel;

    @Override
    public int onCreate() {
        return R.layout.activity_file_transfer;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static flag is shared with every file fragment, so it is reset when this screen goes
        // away.
        BaseFileManagerFragment.isFileTransfer = false;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.eventContainer);
        BaseFileManagerFragment.isFileTransfer = true;
        // The label starts at "0B" before anything is selected.
        mDataBinding.sendingButton.setText(getString(R.string.send_files, "0B"));
        mViewModel = new ViewModelProvider(this).get(FileViewModel.class);

        // The observer is registered before the fragment exists; its posted label update reads
        // mFragment 100 ms later, after initFragment below has assigned it.
        selectChange();

        // 展示fragment内容
        initFragment();

        mDataBinding.selectAllText.setOnClickListener(this);
        mDataBinding.sendingButton.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        super.onClickCallback(v);
        switch (v.getId()) {
            case R.id.tvSelectAll:
                clickSelectAll();
                break;
            case R.id.tvSending:
                sending();
                break;
        }
    }

    public void clickSelectAll() {
        SelectOption target = SelectOption.SelectAll;

        SelectOption value = mViewModel.selectOption.getValue();
        // Any state other than SelectAll, including null and Other, leads to SelectAll; only
        // SelectAll toggles to DeselectAll.
        if(value != null && value != SelectOption.Other){
            if (value == SelectOption.SelectAll) {
                target = SelectOption.DeselectAll;
            }
        }

        mViewModel.selectOption.setValue(target);
    }


    public void selectChange() {
        mViewModel.selectOption.observe(this, o -> {
            mDataBinding.selectAllText.setSelected(o == SelectOption.SelectAll);
            // The label is refreshed 100 ms after the change, from the fragment's selected size at
            // that moment.
            new Handler().postDelayed(() -> {
                mDataBinding.sendingButton.setText(getString(R.string.send_files, mFragment.getSelectSizeText()));
            }, 100);

        });
    }

    public static void goTo(Context context, Class<? extends BaseFileManagerFragment<?>> cls){
        goTo(context,cls,null);
    }

    public static void goTo(Context context, Class<? extends BaseFileManagerFragment<?>> cls, Bundle extraBundle){
        Intent intent = new Intent( context, FileTransferActivity.class);
        // A Class is Serializable, so the fragment class travels in the extras; getFragment reads
        // it back with the same key.
        intent.putExtra("content", cls);
        if(extraBundle != null){
            intent.putExtras(extraBundle);
        }
        context.startActivity(intent);
    }

    public Fragment createFragment(Class<? extends Fragment> cls)  {
        try {
            // Reflective creation needs an accessible no-argument constructor; if it fails, null
            // is returned.
            return cls.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    public Fragment getFragment(){
        Intent intent = getIntent();
        Class<? extends Fragment> cls = (Class<? extends Fragment>) intent.getSerializableExtra("content");
        Fragment fragment = createFragment(cls);
        // Every intent extra, including "content" and anything from extraBundle, becomes the
        // fragment's arguments.
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    public void initFragment(){
        mFragment = (BaseFileManagerFragment) getFragment();
        FragmentHelper.add(getSupportFragmentManager(), mFragment, mDataBinding.transmissionContainer.getId());
    }

    public void sending() {

        ArrayList<Transferable> transferables = new ArrayList<>();

        boolean isContacts = mFragment instanceof ContactsFragment;
        List selectData = mFragment.getSelectData();
        if (isContacts) {
            ArrayList<ContactInfo> contactInfos = new ArrayList<>();
            // Only name and phone are kept, and all chosen contacts go into a single TfContactInfo
            // item.
            for (ContactItem item : (List<ContactItem>)selectData) {
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.setName(item.name);
                contactInfo.setPhone(item.phone);
                contactInfos.add(contactInfo);
            }

            if (contactInfos.size() != 0) {
               transferables.add(new TfContactInfo(contactInfos));
            }
            // No files in this send: no batch of an earlier, abandoned send may be recorded.
            TransferRecord.replaceRecords(new ArrayList<>());
        }else{

            List<FileItem> fileItems = selectData;

            // Records are replaced before the empty check, so an empty pick leaves an empty record
            // list.
            TransferRecord.replaceRecords(fileItems);
            for (FileItem fileItem : fileItems) {
                FileInfo fileInfo = new FileInfo(fileItem.name, fileItem.uri, fileItem.fileType, fileItem.size);
                transferables.add(fileInfo);
            }
        }

        // Either branch can reach this point with nothing selected; a prompt is shown and the
        // screen stays open.
        if (transferables.size() == 0) {
            ToastUtils.showShort(R.string.please_select_content);
            return;
        }

        //将发送内容的目录s赋值给单例保存
        TransferableSendManager.getInstance().setTransferables(transferables);
        startActivity(FileSendShowQrActivity.class);
    }
}
