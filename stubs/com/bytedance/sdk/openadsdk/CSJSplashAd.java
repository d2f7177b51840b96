// Stand-in for the ad SDK (not served; ad service not rebuilt): a splash ad (never produced, as no ad is served).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    interface MediationManager {
        boolean isReady();
    }

    MediationManager getMediationManager();

    View getSplashView();

    View getSplashCardView();

    void setSplashAdListener(SplashAdListener listener);
}
