/*
 * Lazily creates one shared instance that opens the private preferences file "app_prefs" through
 * the application context from Utils.getApp().
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's own preferences file.
 */
public class PrefsManager {

    private static PrefsManager instance;

    public final SharedPreferences prefs;

    private PrefsManager() {
        prefs = Utils.getApp().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }
}
