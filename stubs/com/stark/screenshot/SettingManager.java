// Stand-in for the maker's screen-recording library (not served): the resolution and microphone settings, kept in SharedPreferences.
package com.stark.screenshot;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class SettingManager {
    private static final String KEY_RESOLUTION = "resolution_mode";
    private static final String KEY_REC_MUTE = "rec_mute";

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("screen_rec_setting", Context.MODE_PRIVATE);
    }

    public static ResolutionMode getResolutionMode() {
        return ResolutionMode.valueOf(prefs().getString(KEY_RESOLUTION, ResolutionMode.RES_720P.name()));
    }

    public static void setResolutionMode(ResolutionMode mode) {
        prefs().edit().putString(KEY_RESOLUTION, mode.name()).apply();
    }

    /**
     * True records without the microphone.
     */
    public static boolean getRecMute() {
        return prefs().getBoolean(KEY_REC_MUTE, false);
    }

    public static void setRecMute(boolean mute) {
        prefs().edit().putBoolean(KEY_REC_MUTE, mute).apply();
    }
}
