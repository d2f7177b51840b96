// Stand-in for the maker's image-edit library (not served): the editor screen type that app.history's undo/redo hands pictures to; nothing in this app starts it.
package com.stark.imgedit;

import android.app.Activity;
import android.graphics.Bitmap;

public class ImgEditActivity extends Activity {

    /** Makes newBit the picture being edited; undo and redo pass false for needPushUndoStack. */
    public void changeMainBitmap(Bitmap newBit, boolean needPushUndoStack) {
    }
}
