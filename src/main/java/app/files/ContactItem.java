/*
 * Holds a contact as a list entry, and size is the phone length plus the name length, so "Ann"
 * with "12345" gives 8.
 */
package app.files;

import java.io.Serializable;

import stark.common.basic.bean.ContactInfo;

public class ContactItem extends FileItem implements Serializable {
    public String phone;

    public ContactItem(int ignored) {
    }

    public ContactItem(ContactInfo contactInfo) {
        super(contactInfo.getName(), "", 0, 0);
        size = contactInfo.getPhone().length() + contactInfo.getName().length();
        phone = contactInfo.getPhone();
    }
}
