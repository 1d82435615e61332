package com.syrator.garylianglib.util.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.syrator.garylianglib.util.config.MyApplication;

/**
 * 资源工具: reads resources through the application, so MyApplication must have been created.
 */
public class ResUtil {

    private static Context context() {
        return MyApplication.getInstance();
    }

    public static String getString(@StringRes int resId) {
        return context().getString(resId);
    }

    /**
     * The string resource formatted with args, e.g. "共%1$s件" with "3" gives "共3件".
     */
    public static String getFormatString(@StringRes int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }
}
