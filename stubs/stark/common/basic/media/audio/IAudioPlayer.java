// Stand-in for the maker's framework (not served): a simple audio player with play-state and play-time callbacks.
package stark.common.basic.media.audio;

public interface IAudioPlayer {

    interface IListener {
        void onPlayChange(boolean playing);

        void onUpdatePlayTime(int curPosMs, int durationMs);
    }

    void setListener(IListener listener);

    void play(String path);

    void pause();

    void resume();

    void stop();

    boolean isPlaying();
}
