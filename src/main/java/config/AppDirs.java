package config;

/**
 * Folders of the app, relative to PathUtil.getRootPath().
 */
public class AppDirs {
    /** Where edited videos are saved. */
    public static final String VIDEO_DIR = "/video";
}
