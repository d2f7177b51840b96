// Stand-in for the bottom track view library (not served): the modes the track view is put in.
package com.banshengyanyu.bottomtrackviewlib;

public class TrackModel {
    public enum ClipVideoMode {
        OPERATION
    }

    public enum ClipMode {
        CLIP
    }
}
