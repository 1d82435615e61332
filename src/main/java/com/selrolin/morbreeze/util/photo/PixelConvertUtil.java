/*
 * Reads the screen size in pixels through an activity's default display, filling one shared
 * DisplayMetrics instance on every call.
 */
package com.selrolin.morbreeze.util.photo;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 此类不能完成图片转换 只能得到屏幕的宽高
 */
public class PixelConvertUtil {
    /**
     * Shared by both getters and overwritten on each call, so values read from it are current only
     * until the next call.
     */
    private static DisplayMetrics displayMetrics = new DisplayMetrics();


    /**
     * 得到屏幕宽
     * @param activity  活动
     * @return          屏幕宽px
     */
    public static int getScreenWidth(Activity activity) {
        WindowManager manager = activity.getWindowManager();
        Display display = manager.getDefaultDisplay();
        // getMetrics fills the shared object in place, and the width is read from it right after.
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 得到屏幕高
     * @param activity  活动
     * @return          屏幕高px
     */
    public static float getScreenHeight(Activity activity) {
        WindowManager manager = activity.getWindowManager();
        Display display = manager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        // The integer pixel height is widened to float by the return type.
        return displayMetrics.heightPixels;
    }



}
