// Stand-in for QMUI 1.x's QMUIDisplayHelper (com.qmuiteam:qmui 1.x is not served by any registry).
// Only dp2px, the one member the app calls.
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {
    /** Density-independent pixels to pixels, rounded to the nearest pixel. */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
