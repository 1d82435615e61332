/*
 * Converts dp to whole pixels using the screen density, rounding half up; for example, 5dp at
 * density 1.5 gives 8px.
 */
package com.selrolin.morbreeze.util.data;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
