/*
 * Delivers an SDK initialization result by calling onInitResult with the stored flag; because run
 * casts the listener, it must be a SplashActivity.SdkInitCallback.
 */
package app.ad;

import adsdk.AdSdkInitializer;
import flc.ast.SplashActivity;

/**
 * 将SDK初始化结果回传给启动页
 */
public class SplashResultRunnable implements Runnable {

    public final AdSdkInitializer.InitCallback listener;
    public final boolean success;

    public SplashResultRunnable(SplashSdkCallback sdkCallback, AdSdkInitializer.InitCallback listener, boolean success) {
        this.listener = listener;
        this.success = success;
    }

    @Override
    public void run() {
        ((SplashActivity.SdkInitCallback) listener).onInitResult(success);
    }
}
