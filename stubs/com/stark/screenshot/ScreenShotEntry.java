// Stand-in for the maker's screen-recording library (not served): hands a command to a recording service, asking for screen capture first on START_REC.
package com.stark.screenshot;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

public class ScreenShotEntry {
    /** The ScreenCmd the service is started with. */
    public static final String EXTRA_CMD = "screen_cmd";
    /** The capture grant's result code and data, added to START_REC once the user allowed it. */
    public static final String EXTRA_RESULT_CODE = "capture_result_code";
    public static final String EXTRA_RESULT_DATA = "capture_result_data";

    public static void screenRecExcCmd(Class<? extends Service> serviceClass, ScreenCmd cmd) {
        Application app = Utils.getApp();
        Intent intent = new Intent(app, serviceClass).putExtra(EXTRA_CMD, cmd);
        if (cmd == ScreenCmd.START_REC) {
            app.startActivity(new Intent(app, ScreenCaptureActivity.class)
                    .putExtra(ScreenCaptureActivity.EXTRA_SERVICE_INTENT, intent)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            app.startService(intent);
        }
    }
}
