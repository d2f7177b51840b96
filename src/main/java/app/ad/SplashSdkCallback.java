/*
 * Receives the TTAdSdk start result and posts it to the UI thread through a SplashResultRunnable,
 * with true on success and false on failure. With a null listener both callbacks do nothing, and
 * the failure code and message are not passed on.
 */
package app.ad;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import adsdk.AdSdkInitializer;
import util.ThreadUtil;

public class SplashSdkCallback implements TTAdSdk.Callback {

    public final AdSdkInitializer.InitCallback listener;

    public SplashSdkCallback(CsjAdManager owner, AdSdkInitializer.InitCallback listener) {
        this.listener = listener;
    }

    @Override
    public void fail(int code, String msg) {
        if (listener != null) {
            ThreadUtil.runOnUiThread(new SplashResultRunnable( this, listener, false));
        }
    }

    @Override
    public void success() {
        if (listener != null) {
            ThreadUtil.runOnUiThread(new SplashResultRunnable( this, listener, true));
        }
    }
}
