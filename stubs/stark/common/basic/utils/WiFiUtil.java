// Stand-in for the maker's framework (not served): turns the Wi-Fi hotspot off where the system still lets an app do so; elsewhere (and in this host) it does nothing.
package stark.common.basic.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.Utils;

public class WiFiUtil {

    public static void closeHotSpot() {
        WifiManager manager = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            manager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class)
                    .invoke(manager, null, false);
        } catch (Exception ignored) {
            // No such method or no right to use it: nothing to close.
        }
    }
}
