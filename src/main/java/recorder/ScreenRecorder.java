package recorder;

import android.os.SystemClock;

import com.stark.screenshot.ScreenResolutionType;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide recording state. The recording service sets it; pages follow it through their
 * state listeners, which are called on the thread that sets the state.
 */
public class ScreenRecorder {
    private static final ScreenRecorder INSTANCE = new ScreenRecorder();

    private final List<StateListener> mListeners = new ArrayList<>();
    private ScreenResolutionType mState = ScreenResolutionType.STOPPED;
    private long mStartTime;

    public interface StateListener {
        void onStateChanged(ScreenResolutionType state);
    }

    public static ScreenRecorder getInstance() {
        return INSTANCE;
    }

    public void addStateListener(StateListener listener) {
        mListeners.add(listener);
    }

    public void removeStateListener(StateListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Entering RECORDING starts the record time.
     */
    public void setState(ScreenResolutionType state) {
        mState = state;
        if (state == ScreenResolutionType.RECORDING) {
            mStartTime = SystemClock.elapsedRealtime();
        }
        for (StateListener listener : new ArrayList<>(mListeners)) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Milliseconds recorded so far, 0 while stopped.
     */
    public long getRecordTime() {
        return mState == ScreenResolutionType.RECORDING ? SystemClock.elapsedRealtime() - mStartTime : 0;
    }
}
