package constant;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

public class AppConstants {

    /**
     * The app's private folder that screen recordings are saved in.
     */
    public static final String SCREEN_RECORD_DIR = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath() + "/ScreenRecord";
}
