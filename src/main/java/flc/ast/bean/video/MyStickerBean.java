/*
 * Pairs a sticker image resource id with a mutable selected flag that VideoStickerAdapter reads
 * when binding the row.
 */
package flc.ast.bean.video;

import androidx.annotation.Keep;

@Keep
public class MyStickerBean {

    private int img;
    private boolean isSelect;

    public MyStickerBean(int img, boolean isSelect) {
        this.img = img;
        this.isSelect = isSelect;
    }

    public int getImg() {
        return img;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
