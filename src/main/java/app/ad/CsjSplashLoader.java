/*
 * Requests a full-screen splash ad from the Pangle SDK (TTAdSdk), sized to the device screen, and
 * shows it in the given container once it renders. A load failure, render failure, missing view or
 * ad close each end by calling goToMainActivity on the callback's owner, so the listener passed to
 * loadSplash must be an ADBaseSplashActivity.SplashAdCallback. When the shared CsjAdManager config
 * has a lowest-tier splash ID, that ID is attached as a mediation fallback slot. The request
 * timeout also comes from that config.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

import splashad.BaseSplashLoader;
import stark.common.basic.utils.DensityUtil;
import stark.common.core.splash.ADBaseSplashActivity;
import stark.common.core.splash.SplashAdLoader;

public class CsjSplashLoader extends BaseSplashLoader {

    @Override
    public void loadSplash(Activity activity, FrameLayout adContainer, String adId, SplashAdLoader.Callback listener) {

        // A new TTAdNative is created from the activity on every call, and nothing is kept between
        // splash requests.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // Width is read in pixels from the system display metrics, then converted with the
        // activity's density to get the express-view size in dp.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        float expressViewWidth = pxToDp(activity, width);

        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        // The status bar height is added so the requested height covers the whole screen; for
        // example, 2340 px plus 80 px gives 2420 px, and that adjusted value is also used for the
        // pixel image size below.
        height = height + DensityUtil.getStatusBarHeight(activity);
        float expressViewHeight = pxToDp(activity, height);

        // 配置了兜底代码位时，交给聚合SDK使用
        MediationAdSlot mediationAdSlot = null;
        // The fallback slot stays null unless idSplashLowest is non-empty, and a null slot is
        // passed to the builder as is.
        if (!TextUtils.isEmpty(CsjAdManager.Holder.INSTANCE.config.idSplashLowest())) {

            // The request info pairs the fallback code ID with the app ID from the same config,
            // under the network name pangle.
            MediationSplashRequestInfo requestInfo = new MediationSplashRequestInfo(
                    "pangle", CsjAdManager.Holder.INSTANCE.config.idSplashLowest(),
                    CsjAdManager.Holder.INSTANCE.config.idApp(), null
            ) {
            };
            mediationAdSlot = new MediationAdSlot.Builder()
                    .setMediationSplashRequestInfo(requestInfo)
                    .build();
        }

        // 创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                //穿山甲id
                .setCodeId(CsjAdManager.Holder.INSTANCE.useDefaultCodeId ? "YOUR_SPLASH_CODE_ID" : adId)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                //广告期望图片尺寸，单位px
                .setImageAcceptedSize(width, height)
                .setMediationAdSlot(mediationAdSlot)
                .build();

        // 发起开屏广告请求
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // 开屏广告请求失败回调
            @Override
            @MainThread
            public void onSplashLoadFail(CSJAdError error) {
                LogUtils.e("onSplashLoadFail: " + error.getCode(), error.getMsg());
                // The failure is reported as error before the splash screen hands off to the main
                // activity.
                reportStatus(activity, "error");
                ((ADBaseSplashActivity.SplashAdCallback) listener).owner.goToMainActivity();
            }

            // 开屏广告请求成功回调
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            // 开屏广告渲染失败回调
            @Override
            @MainThread
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                LogUtils.e("onSplashRenderFail: " + error.getCode(), error.getMsg());
                reportStatus(activity, "error");
                ((ADBaseSplashActivity.SplashAdCallback) listener).owner.goToMainActivity();
            }

            // 开屏广告渲染成功回调
            @Override
            @MainThread
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                LogUtils.e("onSplashAdLoad" + ad.getMediationManager().toString()
                        + ", ad.getMediationManager().isReady()="
                        + ad.getMediationManager().isReady()
                        + ", " + ad.getSplashView() + " , "
                        + ad.getSplashCardView());

                // onSplashLoadSuccess does nothing, so the ad view is shown only here, after
                // rendering succeeds.
                View view = ad.getSplashView();

                // A missing view or an activity that is already finishing is reported as
                // view_null, and the method returns before any view is added.
                if (view == null || activity.isFinishing()) {
                    reportStatus(activity, "view_null");
                    ((ADBaseSplashActivity.SplashAdCallback) listener).owner.goToMainActivity();
                    return;
                }

                reportStatus(activity, "success");

                adContainer.removeAllViews();
                adContainer.addView(view);

                // After an ad is shown, its close callback is what leaves the splash screen; show
                // and click events are ignored.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        ((ADBaseSplashActivity.SplashAdCallback) listener).owner.goToMainActivity();
                    }
                });
            }

        }, CsjAdManager.Holder.INSTANCE.config.idSplashTimeout());
    }

    /**
     * Converts pixels to dp by dividing by the context's density and adding 0.5, without
     * truncating; for example, 1080 px at density 3 gives 360.5.
     */
    public final float pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // A zero or negative density falls back to 1, so the division never uses a non-positive
        // divisor.
        if (density <= 0) {
            density = 1;
        }
        return px / density + 0.5f;
    }
}
