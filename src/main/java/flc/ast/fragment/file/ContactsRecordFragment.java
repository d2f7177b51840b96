/*
 * Reuses the contacts screen for records kept by the ShareRecordManager singleton. Data comes from
 * its collect list, no permission helper is returned, the showMenu override does nothing, and the
 * edit popup offers only delete.
 */
package flc.ast.fragment.file;

import android.view.View;

import app.files.ContactItem;

import app.share.ShareRecordManager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

import stark.common.basic.utils.StkPermissionHelper;

import xhwl.andr.zhkeo.R;

public class ContactsRecordFragment extends ContactsFragment {
    @Override
    public StkPermissionHelper getPermission() {
        return null;
    }

    @Override
    public void showMenu(Boolean show) {
    }

    @Override
    public List<ContactItem> getData() {
        return ShareRecordManager.getInstance().getCollectList();
    }

    @Override
    //删除
    public void showFileEditPopup(int position, View v) {
        ContactItem item = mAdapter.getItem(position);
        // Takes just the first label of R.array.file_edit and pairs it with the delete icon, so
        // the popup has a single entry.
        String[] fileEdit = new String[]{getResources().getStringArray(R.array.file_edit)[0]};
        int[] drawIds = new int[]{R.drawable.ashanchu};
        new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                .atView(v).asAttachList(fileEdit, drawIds, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Any selection deletes the record, since the only entry is delete; upData
                        // follows.
                        ShareRecordManager.getInstance().del(item);
                        upData();
                    }
                }).show();
    }
}
