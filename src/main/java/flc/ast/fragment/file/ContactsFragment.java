/*
 * Shows the device contacts read through ContactUtil, declares READ_CONTACTS as its permission,
 * and copies a contact's phone number to the clipboard when its row is tapped.
 */
package flc.ast.fragment.file;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.files.ContactItem;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import flc.ast.adapter.StkBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.utils.ContactUtil;
import stark.common.basic.utils.StkPermissionHelper;

import xhwl.andr.zhkeo.R;

public class ContactsFragment extends BaseFileManagerFragment<ContactItem> {

    @Override
    public List<ContactItem> getData() {
        List<ContactItem> list=new ArrayList<>();
        List<ContactInfo> allContact = ContactUtil.getAllContact();

        // Each ContactInfo becomes one ContactItem, kept in the same order.
        for (ContactInfo contactInfo : allContact) {
            list.add(new ContactItem(contactInfo));
        }

        return list;
    }

    @Override
    public void initView() {
        super.initView();
        setBackTitle(R.string.contacts);
    }

    @Override
    public StkPermissionHelper getPermission() {
        // The rationale text shown with the request comes from contact_req_tips_1.
        return StkPermissionHelper.permission(Manifest.permission.READ_CONTACTS).reqPermissionDesc(getString(R.string.contact_req_tips_1));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_file_contacts;
    }

    @Override
    public void onItem(StkBaseAdapter<ContactItem> adapter, @NonNull View v, int position) {
        ContactItem item = adapter.getItem(position);
        String phone = item.phone;
        // The clip label is this app's package name, only the phone field is copied, and a short
        // toast confirms it.
        ClipboardManager manager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText(Utils.getApp().getPackageName(), phone);
        manager.setPrimaryClip(data);
        ToastUtils.showShort(R.string.replicated);
    }
}
