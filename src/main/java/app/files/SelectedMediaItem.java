/*
 * Turns a picker selection into a file item, converting its added time from seconds to
 * milliseconds and its duration to mm:ss text.
 */
package app.files;

import com.stark.picselect.entity.SelectMediaEntity;

import stark.common.basic.constant.FileType;
import stark.common.basic.utils.TimeUtil;

public class SelectedMediaItem extends FileItem {
    public String durationText;

    public SelectedMediaItem(SelectMediaEntity entity) {
        super(entity.getMediaName(), entity.getPath(), entity.getSize(), entity.getDateAdded() * 1000L);
        long duration = entity.getDuration();
        // A zero duration gives empty text.
        durationText = duration == 0 ? "" : TimeUtil.getMmss(duration);
        // Only video and image set uri and fileType; any other type leaves both null.
        switch (entity.getType()) {
            case VIDEO:
                uri = entity.getUri();
                fileType = FileType.VIDEO;
                break;
            case IMAGE:
                uri = entity.getUri();
                fileType = FileType.IMAGE;
                break;
        }
    }
}
