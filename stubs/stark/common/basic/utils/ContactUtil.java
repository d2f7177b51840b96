// Stand-in for the maker's framework (not served): reads the phone's contacts from Android's ContactsContract provider.
package stark.common.basic.utils;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;

public class ContactUtil {

    /** One entry per phone number, by display name; empty when the provider gives nothing. */
    public static List<ContactInfo> getAllContact() {
        List<ContactInfo> list = new ArrayList<>();
        String name = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
        String number = ContactsContract.CommonDataKinds.Phone.NUMBER;
        Cursor cursor = Utils.getApp().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{name, number}, null, null, name + " ASC");
        if (cursor == null) return list;
        try {
            int nameIndex = cursor.getColumnIndex(name);
            int numberIndex = cursor.getColumnIndex(number);
            while (cursor.moveToNext()) {
                ContactInfo info = new ContactInfo();
                info.setName(cursor.getString(nameIndex));
                info.setPhone(cursor.getString(numberIndex));
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
