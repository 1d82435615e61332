// Stand-in for QMUI 1.x's IQMUILayout (com.qmuiteam:qmui 1.x is not served by any registry; 2.x has
// a different API). Only setRadius(int), the one member the app calls (util/popup/QUserPopup).
package com.qmuiteam.qmui.layout;

public interface IQMUILayout {
    /** Rounds the layout's corners by this many pixels. */
    void setRadius(int radius);
}
