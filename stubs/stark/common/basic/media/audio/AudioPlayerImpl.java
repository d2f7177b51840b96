// Stand-in for the maker's framework (not served): plays a file with android.media.MediaPlayer and reports state and time on the main thread.
package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayerImpl implements IAudioPlayer {
    private static final long TICK_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null || !mPlayer.isPlaying()) return;
            reportTime();
            mHandler.postDelayed(this, TICK_MS);
        }
    };
    private MediaPlayer mPlayer;
    private IListener mListener;

    @Override
    public void setListener(IListener listener) {
        mListener = listener;
    }

    /** Plays the file from its start; a file that cannot be played leaves the player stopped. */
    @Override
    public void play(String path) {
        release();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            notifyPlay(false);
            return;
        }
        player.setOnCompletionListener(mp -> {
            reportTime();
            mHandler.removeCallbacks(mTick);
            notifyPlay(false);
        });
        mPlayer = player;
        resume();
    }

    @Override
    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        mHandler.removeCallbacks(mTick);
        notifyPlay(false);
    }

    @Override
    public void resume() {
        if (mPlayer == null) return;
        if (!mPlayer.isPlaying()) {
            mPlayer.start();
        }
        notifyPlay(true);
        mHandler.removeCallbacks(mTick);
        mTick.run();
    }

    @Override
    public void stop() {
        boolean had = mPlayer != null;
        release();
        if (had) notifyPlay(false);
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    private void release() {
        mHandler.removeCallbacks(mTick);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void reportTime() {
        if (mListener != null && mPlayer != null) {
            mListener.onUpdatePlayTime(mPlayer.getCurrentPosition(), mPlayer.getDuration());
        }
    }

    private void notifyPlay(boolean playing) {
        if (mListener != null) mListener.onPlayChange(playing);
    }
}
