/*
 * Plays a short sound from a raw resource and a 200 ms vibration as feedback, each gated by its
 * own flag. The constructor calls initialize, which builds only the player or vibrator that is
 * still missing. When the player reports an error, onError releases it and rebuilds it through the
 * same path, so later play calls get a fresh player. All state changes run under this object's
 * monitor.
 */
package app.feedback;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import java.io.Closeable;

import util.LogUtils;
import xhwl.andr.zhkeo.R;

/**
 * 提示音与震动管理
 */

public final class BeepVibrator implements MediaPlayer.OnErrorListener, Closeable {
    /** 是否播放音效 */
    public boolean soundEnabled;
    /** 是否开启震动 */
    public boolean vibrateEnabled;
    public final Context context;
    public MediaPlayer player;
    public Vibrator vibrator;
    private static final long VIBRATE_DURATION = 200L;

    public BeepVibrator(Context context) {
        this.context = context;
        player = null;
        initialize();
    }

    @Override
    public synchronized void close() {
        try {
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Play beep and vibrator.
     */
    public synchronized void play() {
        // A null player means createPlayer failed or close ran; the sound is skipped but vibration
        // can still run.
        if (soundEnabled && player != null) {
            // 播放音效
            player.start();
        }

        if (vibrateEnabled && vibrator.hasVibrator()) {
            // 震动
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE));

            } else {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }


    public final synchronized void initialize() {
        if (player == null) {
            player = createPlayer(context);
        }

        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // close nulls the player so initialize rebuilds it; returning true marks the error
        // handled, so no completion callback follows.
        close();
        initialize();
        return true;
    }

    /**
     * Create MediaPlayer to play beep.
     */
    public final MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(R.raw.zxl_beep);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                    descriptor.getLength());
            descriptor.close();
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            // prepare is synchronous, so start can play at once; any failure releases the
            // half-built player and returns null.
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (Exception e) {
            Log.w(LogUtils.getTag(), Log.getStackTraceString(e));
            mediaPlayer.release();
            return null;
        }
    }
}
