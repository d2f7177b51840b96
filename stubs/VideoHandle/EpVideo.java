// Stand-in for the EpMedia video library (not served): the input video and the edits EpEditor.exec applies to it.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    final String path;
    final StringBuilder filters = new StringBuilder();
    final List<EpDraw> draws = new ArrayList<>();
    float clipStart;
    float clipDuration;

    public EpVideo(String path) {
        this.path = path;
    }

    /** Adds an ffmpeg video filter (filtergraph syntax); several are applied in order. */
    public EpVideo addFilter(String filter) {
        if (filters.length() > 0) filters.append(',');
        filters.append(filter);
        return this;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }

    /** Keeps only the part from start for duration, both in seconds. */
    public EpVideo clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }
}
