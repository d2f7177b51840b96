package handler;

import android.app.Activity;

import app.feedback.ProximitySensorListener;

/**
 * Light-sensor callback of a scan screen; host is the screen it belongs to.
 */
public class ProximityActionHandler implements ProximitySensorListener.ProximityCallback {
    public final Activity host;

    public ProximityActionHandler(Activity host) {
        this.host = host;
    }
}
