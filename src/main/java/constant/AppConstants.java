package constant;

import config.AppDirs;

import util.PathUtil;

public class AppConstants {

    /**
     * The app's private folder that screen recordings are saved in. It is the video editor's
     * AppDirs.VIDEO_DIR, so saving an edit over the original replaces it in the recordings list.
     */
    public static final String SCREEN_RECORD_DIR = PathUtil.getRootPath() + AppDirs.VIDEO_DIR;
}
