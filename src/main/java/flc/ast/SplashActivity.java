package flc.ast;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import adsdk.AdSdkInitializer;
import app.ad.CsjAdManager;
import app.ad.CsjSplashLoader;

import stark.common.core.splash.ADBaseSplashActivity;

import xhwl.andr.zhkeo.R;

/**
 * Launcher: starts the ad SDK, asks it for a splash ad and then opens the home screen (at once
 * when the SDK fails to start, otherwise when the ad fails or closes).
 */
public class SplashActivity extends ADBaseSplashActivity {

    public class SdkInitCallback implements AdSdkInitializer.InitCallback {
        public void onInitResult(boolean success) {
            if (!success) {
                goToMainActivity();
                return;
            }
            FrameLayout adContainer = findViewById(R.id.adContainer);
            // The app has no splash code id of its own.
            new CsjSplashLoader().loadSplash(SplashActivity.this, adContainer, "", new SplashAdCallback(SplashActivity.this));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        CsjAdManager.Holder.INSTANCE.init(this, new SdkInitCallback());
    }

    @Override
    public void goToMainActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
