package com.syrator.garylianglib.util.data;

import android.support.annotation.StringRes;

/**
 * 字符串格式化 (String.format rules).
 */
public class FormatUtils {

    public static String format(String pattern, Object... args) {
        return String.format(pattern, args);
    }

    /**
     * Formats the string resource resId with args.
     */
    public static String format(@StringRes int resId, Object... args) {
        return format(ResUtil.getString(resId), args);
    }
}
