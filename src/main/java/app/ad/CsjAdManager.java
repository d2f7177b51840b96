package app.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import adsdk.AdSdkInitializer;

/**
 * Starts the ad SDK once and holds the ad ids of the app (none are configured).
 */
public class CsjAdManager implements AdSdkInitializer {
    public final Config config = new Config();
    /** Requests the SDK's test code id instead of the app's own. */
    public boolean useDefaultCodeId;

    public static class Holder {
        public static final CsjAdManager INSTANCE = new CsjAdManager();
    }

    public static class Config {
        public String idApp() {
            return "";
        }

        /** Fallback splash code id; empty means no fallback request. */
        public String idSplashLowest() {
            return "";
        }

        /** Splash request timeout in ms. */
        public int idSplashTimeout() {
            return 3500;
        }
    }

    @Override
    public void init(Context context, InitCallback callback) {
        TTAdSdk.start(new SplashSdkCallback(this, callback));
    }
}
