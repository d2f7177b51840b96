// Stand-in for the maker's screen-recording library (not served): the recorder's state, stopped (0) or recording (1).
package com.stark.screenshot;

public enum ScreenResolutionType {
    STOPPED,
    RECORDING
}
