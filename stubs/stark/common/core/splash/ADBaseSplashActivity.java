// Stand-in for the maker's framework (not served): base of a splash screen that shows an ad, then goes on.
package stark.common.core.splash;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ADBaseSplashActivity extends AppCompatActivity {
    /** Leaves the splash for the app's main screen. */
    public abstract void goToMainActivity();

    public static class SplashAdCallback implements SplashAdLoader.Callback {
        public final ADBaseSplashActivity owner;

        public SplashAdCallback(ADBaseSplashActivity owner) {
            this.owner = owner;
        }
    }
}
