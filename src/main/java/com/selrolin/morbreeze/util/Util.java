/*
 * Static helpers that copy text to the clipboard, convert dp to pixels, and make text ready for
 * display.
 */
package com.selrolin.morbreeze.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 常用小工具
 */
public class Util {

    /**
     * 复制到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up. For example, 5dp at density 1.5 gives 7.5
        // + 0.5 = 8.0, which is 8px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 商品名显示用：null 显示为空，去掉首尾空白
     */
    public static String formatString(String text) {
        return text == null ? "" : text.trim();
    }
}
