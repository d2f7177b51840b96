// Stand-in for the maker's framework (not served): a loader that puts a splash ad into a container.
package stark.common.core.splash;

import android.app.Activity;
import android.widget.FrameLayout;

public interface SplashAdLoader {
    /** What the loader reports back through (ADBaseSplashActivity.SplashAdCallback). */
    interface Callback {
    }

    void loadSplash(Activity activity, FrameLayout adContainer, String adId, Callback listener);
}
