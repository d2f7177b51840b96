// Stand-in for XPopup (not served): called with the index and text of the tapped list entry.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
