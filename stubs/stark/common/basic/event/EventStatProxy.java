// Stand-in for the maker's ad/stat SDK proxy (not served): ad and statistics containers stay empty here.
package stark.common.basic.event;

import android.app.Activity;
import android.view.ViewGroup;

public class EventStatProxy {
    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    /** Would fill the top banner container with an ad; no ad service runs here. */
    public void statEvent1(Activity activity, ViewGroup container) {
    }

    /** Would fill the bottom banner container with an ad; no ad service runs here. */
    public void statEvent5(Activity activity, ViewGroup container) {
    }
}
