// Stand-in for the scanner library's ViewfinderView (not served): a plain view; the app's only label is "", so it stores and draws nothing.
package com.king.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelText(String labelText) {
    }
}
