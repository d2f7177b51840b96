// Stand-in for the maker's screen-recording library (not served): the commands a recording service is started with.
package com.stark.screenshot;

public enum ScreenCmd {
    START_REC,
    STOP_REC
}
