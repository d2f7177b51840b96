package adsdk;

import android.content.Context;

/**
 * Starts an ad SDK and reports the result through the callback.
 */
public interface AdSdkInitializer {
    /** The receiver of the init result (SplashActivity.SdkInitCallback). */
    interface InitCallback {
    }

    void init(Context context, InitCallback callback);
}
