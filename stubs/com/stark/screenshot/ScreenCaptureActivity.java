// Stand-in for the maker's screen-recording library (not served): asks the user to allow screen capture, then starts the recording service with the grant.
package com.stark.screenshot;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ScreenCaptureActivity extends Activity {
    public static final String EXTRA_SERVICE_INTENT = "service_intent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.createScreenCaptureIntent(), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refusal starts nothing.
        if (resultCode == RESULT_OK) {
            Intent service = getIntent().getParcelableExtra(EXTRA_SERVICE_INTENT);
            service.putExtra(ScreenShotEntry.EXTRA_RESULT_CODE, resultCode);
            service.putExtra(ScreenShotEntry.EXTRA_RESULT_DATA, data);
            ContextCompat.startForegroundService(this, service);
        }
        finish();
    }
}
