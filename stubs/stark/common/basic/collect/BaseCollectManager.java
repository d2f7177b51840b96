// Stand-in for the maker's framework (not served): a list of items kept as JSON (Gson) in SharedPreferences.
package stark.common.basic.collect;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Items are stored under getKey() in the preferences file getSpName(), read once and written on each
 * change. Items are told apart by their JSON form.
 */
public abstract class BaseCollectManager<T> {
    private final Gson mGson = new Gson();
    private List<T> mList;

    @NonNull
    public abstract String getKey();

    @NonNull
    public abstract Type getListType();

    public abstract String getSpName();

    /** Appends the item and saves. */
    public synchronized void add(T item) {
        list().add(item);
        save();
    }

    /** Removes the first item with the same JSON form and saves. */
    public synchronized void del(T item) {
        String json = mGson.toJson(item);
        List<T> list = list();
        for (int i = 0; i < list.size(); i++) {
            if (json.equals(mGson.toJson(list.get(i)))) {
                list.remove(i);
                save();
                return;
            }
        }
    }

    /** A copy of the stored items, oldest first. */
    public synchronized List<T> getCollectList() {
        return new ArrayList<>(list());
    }

    private List<T> list() {
        if (mList == null) {
            String json = prefs().getString(getKey(), null);
            List<T> stored = json == null ? null : mGson.fromJson(json, getListType());
            mList = stored == null ? new ArrayList<>() : new ArrayList<>(stored);
        }
        return mList;
    }

    private void save() {
        prefs().edit().putString(getKey(), mGson.toJson(mList)).apply();
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
    }
}
