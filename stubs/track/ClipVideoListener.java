// Stand-in for the bottom track view library (not served): what ScrollClipVideoTrackView reports as its sliders move.
package track;

/**
 * Every call passes the moved slider's value, the chosen range (leftValue to rightValue), its
 * length and the whole video's length, all in ms.
 */
public interface ClipVideoListener {
    void clipLeftSliderChange(long value, long leftValue, long rightValue, long duration, long totalDuration);

    void clipRightSliderChange(long value, long leftValue, long rightValue, long duration, long totalDuration);

    void cropFirstLeftSliderChange(long firstValue, long leftValue, long rightValue, long duration, long totalDuration);

    void cropFirstRightSliderChange(long firstValue, long leftValue, long rightValue, long duration, long totalDuration);

    void cropSecondLeftSliderChange(long secondValue, long leftValue, long rightValue, long duration, long totalDuration);

    void cropSecondRightSliderChange(long secondValue, long leftValue, long rightValue, long duration, long totalDuration);

    void splitFirstSliderChange(long firstValue, long leftValue, long rightValue, long duration, long totalDuration);

    void splitSecondSliderChange(long secondValue, long leftValue, long rightValue, long duration, long totalDuration);
}
