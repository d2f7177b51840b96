package splashad;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;

import stark.common.core.splash.SplashAdLoader;

/**
 * Base of the splash-ad loaders: reportStatus records how a splash request ended ("success",
 * "error", "view_null").
 */
public abstract class BaseSplashLoader implements SplashAdLoader {
    public void reportStatus(Activity activity, String status) {
        LogUtils.d("splash ad " + getClass().getSimpleName() + ": " + status);
    }
}
