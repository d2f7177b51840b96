/*
 * Process-wide singleton holding the callback that receives a list of selected media entities.
 * getInstance creates it lazily with double-checked locking on the volatile field.
 */
package app.selectmedia;

import app.callback.ResultCallback;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.List;

public class SelectMediaManager {

    public enum MediaType {
        PHOTO, //图片
        VIDEO, //视频
        ALL,   //图片、视频
    }

    public static volatile SelectMediaManager instance;

    public static SelectMediaManager getInstance() {
        if (instance == null) {
            synchronized (SelectMediaManager.class) {
                if (instance == null) {
                    instance = new SelectMediaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Public and unguarded: whoever sets it last receives the next selection result.
     */
    public ResultCallback<List<SelectMediaEntity>> mediaCallback;

}
