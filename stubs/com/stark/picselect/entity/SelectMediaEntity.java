// Stand-in for the maker's picture picker (not served): one picture or video as the media query lists it.
package com.stark.picselect.entity;

import stark.common.basic.constant.FileType;

public class SelectMediaEntity {
    private String mediaName;
    private String path;
    private String uri;
    private long size;
    private long dateAdded;
    private long duration;
    private FileType type;

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** A uri string the content resolver opens (file:// or content://). */
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** Epoch seconds, as MediaStore's DATE_ADDED. */
    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    /** Milliseconds; 0 for pictures. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** FileType.IMAGE or FileType.VIDEO. */
    public FileType getType() {
        return type;
    }

    public void setType(FileType type) {
        this.type = type;
    }
}
