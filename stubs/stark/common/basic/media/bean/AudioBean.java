// Stand-in for the maker's framework (not served): an audio file as the media loader lists it.
package stark.common.basic.media.bean;

import java.io.File;

import stark.common.basic.media.MediaInfo;

public class AudioBean extends MediaInfo {

    public AudioBean(File file) {
        super(file);
    }
}
