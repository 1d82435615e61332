package com.syrator.garylianglib.util.data;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 尺寸转换
 */
public class DensityUtil {

    /**
     * dp to sp at the current font scale (equal at font scale 1), rounded.
     */
    public static int dpToSp(int dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(dp * metrics.density / metrics.scaledDensity);
    }
}
