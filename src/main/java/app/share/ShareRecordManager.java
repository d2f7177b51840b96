/*
 * Singleton store of ContactItem records built on BaseCollectManager. getKey names the stored list
 * after ContactItem, and getSpName names the storage after this class. getListType gives Gson the
 * full generic list type for deserialization.
 */
package app.share;

import androidx.annotation.NonNull;

import app.files.ContactItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import stark.common.basic.collect.BaseCollectManager;

public class ShareRecordManager extends BaseCollectManager<ContactItem> {

    public static volatile ShareRecordManager instance;

    public static synchronized ShareRecordManager getInstance() {
        if (instance == null) {
            synchronized (ShareRecordManager.class) {
                if (instance == null) {
                    instance = new ShareRecordManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public String getKey() {
        return ContactItem.class.getSimpleName();
    }

    @NonNull
    @Override
    public Type getListType() {
        // The anonymous TypeToken subclass keeps List<ContactItem> available at runtime, which
        // erasure would otherwise hide from Gson.
        return new TypeToken<List<ContactItem>>() {
        }.getType();
    }

    @Override
    public String getSpName() {
        return ShareRecordManager.class.getSimpleName();
    }
}
