// Stand-in for the maker's screen-recording library (not served): the recording resolutions, each with its short edge in pixels.
package com.stark.screenshot;

public enum ResolutionMode {
    RES_2K(1440),
    RES_1080P(1080),
    RES_720P(720),
    RES_480P(480);

    /**
     * Pixels of the video's short edge; the long edge follows the screen's aspect.
     */
    public final int size;

    ResolutionMode(int size) {
        this.size = size;
    }
}
