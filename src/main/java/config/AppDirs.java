package config;

/**
 * Folders of the app, relative to PathUtil.getRootPath().
 */
public class AppDirs {
    /** Where screen recordings and edited videos are saved. */
    public static final String VIDEO_DIR = "/video";
}
