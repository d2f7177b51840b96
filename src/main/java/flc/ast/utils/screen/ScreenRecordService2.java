/*
 * Runs a screen capture into an MP4 file while the service sits in the foreground. A START_REC
 * intent carrying the capture grant builds a MediaProjection, the output file and a MediaRecorder
 * whose input surface feeds a mirrored VirtualDisplay. STOP_REC, the projection's own onStop or
 * destruction of the service each lead to stopRecord. A non-null mMediaRecorder is the shared
 * marker of an active recording; release clears it along with the display, projection and stream,
 * then leaves the foreground.
 */
package flc.ast.utils.screen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.stark.screenshot.ScreenCmd;
import com.stark.screenshot.ScreenResolutionType;
import com.stark.screenshot.ScreenShotEntry;
import com.stark.screenshot.SettingManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import constant.AppConstants;
import floatwindow.ScreenRecordingSwitch;
import recorder.ScreenRecorder;
import xhwl.andr.zhkeo.R;

/**
 * Records the screen into an MP4 file of AppConstants.SCREEN_RECORD_DIR: START_REC (with the
 * capture grant) starts, STOP_REC stops and leaves the file. The resolution and the microphone
 * come from SettingManager; ScreenRecorder follows the state.
 */
public class ScreenRecordService2 extends ScreenRecordingSwitch {
    private static final String CHANNEL_ID = "screen_record";
    private static final int NOTIFICATION_ID = 1;

    private MediaProjection mProjection;
    private VirtualDisplay mVirtualDisplay;
    private MediaRecorder mMediaRecorder;
    private FileOutputStream mOutput;
    private File mFile;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is read without a null check; a start while recording, or a stop while idle,
        // is ignored.
        ScreenCmd cmd = (ScreenCmd) intent.getSerializableExtra(ScreenShotEntry.EXTRA_CMD);
        if (cmd == ScreenCmd.START_REC && mMediaRecorder == null) {
            startRecord(intent.getIntExtra(ScreenShotEntry.EXTRA_RESULT_CODE, 0),
                    intent.getParcelableExtra(ScreenShotEntry.EXTRA_RESULT_DATA));
        } else if (cmd == ScreenCmd.STOP_REC && mMediaRecorder != null) {
            stopRecord();
        }
        // The base class handles the floating-window extra and supplies the return value.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startRecord(int resultCode, Intent data) {
        // The capture must run in a foreground service before the projection is taken.
        startForeground();
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        mProjection = manager.getMediaProjection(resultCode, data);
        // Runs on the main thread. Because release clears mMediaRecorder before stopping the
        // projection, a stop caused by release itself finds it null and does not repeat
        // stopRecord.
        mProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // The system or the user ended the capture.
                if (mMediaRecorder != null) {
                    stopRecord();
                }
            }
        }, new Handler(Looper.getMainLooper()));

        // The short edge takes the chosen resolution, the long edge keeps the screen's aspect.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        // Example: a size of 720 on a 1080x2400 screen gives a scale of 0.667, so the width is 720
        // and the height 1600.
        float scale = SettingManager.getResolutionMode().size / (float) Math.min(metrics.widthPixels, metrics.heightPixels);
        // Halving and doubling rounds each side down to an even number, as H.264 encoding expects.
        int width = Math.round(metrics.widthPixels * scale) / 2 * 2;
        int height = Math.round(metrics.heightPixels * scale) / 2 * 2;
        boolean withMicrophone = !SettingManager.getRecMute();

        File dir = new File(AppConstants.SCREEN_RECORD_DIR);
        dir.mkdirs();
        // The name carries the start time in milliseconds, so each recording gets its own file.
        File file = new File(dir, "ScreenRecord_" + System.currentTimeMillis() + ".mp4");
        mFile = file;
        mMediaRecorder = new MediaRecorder();
        // MediaRecorder accepts its settings only in this order: sources, then output format, then
        // file, size and encoders, then prepare.
        try {
            mOutput = new FileOutputStream(file);
            if (withMicrophone) {
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setOutputFile(mOutput.getFD());
            mMediaRecorder.setVideoSize(width, height);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // Five bits per pixel per second: 720x1600 gives 5,760,000.
            mMediaRecorder.setVideoEncodingBitRate(width * height * 5);
            mMediaRecorder.setVideoFrameRate(30);
            if (withMicrophone) {
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            mMediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            release();
            file.delete();
            return;
        }
        // The recorder's surface is only available after prepare, so the virtual display that
        // draws into it is created here.
        mVirtualDisplay = mProjection.createVirtualDisplay("ScreenRecord", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mMediaRecorder.getSurface(), null, null);
        mMediaRecorder.start();
        // ScreenRecorder is told only after start has succeeded.
        ScreenRecorder.getInstance().setState(ScreenResolutionType.RECORDING);
    }

    private void stopRecord() {
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // Thrown when nothing was recorded yet: the file holds no playable video.
            e.printStackTrace();
            // The unplayable file is removed; release and the state change still follow.
            mFile.delete();
        }
        release();
        ScreenRecorder.getInstance().setState(ScreenResolutionType.STOPPED);
    }

    private void release() {
        // Assumes a recorder and a projection exist; both callers check mMediaRecorder first.
        mMediaRecorder.release();
        mMediaRecorder = null;
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        MediaProjection projection = mProjection;
        mProjection = null;
        projection.stop();
        if (mOutput != null) {
            try {
                mOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOutput = null;
        }
        // Passing true also removes the notification posted by startForeground.
        stopForeground(true);
    }

    private void startForeground() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist from Android 8.0; on older versions the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.presence_video_online)
                .setContentTitle(getString(R.string.app_name))
                .build();
        // From Android 10 the foreground start can carry a service type, and this one declares
        // media projection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        if (mMediaRecorder != null) {
            // A recording still running when the service ends is finished first, before the base
            // class hides the floating window.
            stopRecord();
        }
        super.onDestroy();
    }
}
