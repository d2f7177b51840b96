// Stand-in for the maker's image-edit library (not served): the editor screen, holding the picture being edited.
package com.stark.imgedit;

import android.app.Activity;
import android.graphics.Bitmap;

public class ImgEditActivity extends Activity {
    public Bitmap mainBitmap;

    /** Makes newBit the picture being edited; undo and redo pass false for needPushUndoStack. */
    public void changeMainBitmap(Bitmap newBit, boolean needPushUndoStack) {
        mainBitmap = newBit;
    }
}
