/*
 * Holds one music track's data for VideoMusicAdapter: a name, an image used as a drawable resource
 * id, an int musicUrl and a play flag, with selection state inherited from SelBean. @Keep stops
 * code shrinking from removing or renaming the class.
 */
package flc.ast.bean.video;

import androidx.annotation.Keep;

import stark.common.basic.bean.SelBean;

@Keep
public class MusicBean extends SelBean {
    private int musicUrl;
    private String musicName;
    private int musicImage;
    /**
     * VideoMusicAdapter does not read this flag; only the inherited selection state drives its
     * row.
     */
    private boolean isMusicPlay;

    public MusicBean(int musicUrl, String musicName, int musicImage, boolean isMusicPlay) {
        this.musicUrl = musicUrl;
        this.musicName = musicName;
        this.musicImage = musicImage;
        this.isMusicPlay = isMusicPlay;
    }

    public int getMusicImage() {
        return musicImage;
    }

    public String getMusicName() {
        return musicName;
    }

    public int getMusicUrl() {
        return musicUrl;
    }

    public boolean isMusicPlay() {
        return isMusicPlay;
    }

    public void setMusicImage(int musicImage) {
        this.musicImage = musicImage;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicPlay(boolean musicPlay) {
        isMusicPlay = musicPlay;
    }

    public void setMusicUrl(int musicUrl) {
        this.musicUrl = musicUrl;
    }
}
