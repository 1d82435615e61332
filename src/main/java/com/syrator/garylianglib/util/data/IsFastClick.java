package com.syrator.garylianglib.util.data;

/**
 * 防止重复点击
 */
public class IsFastClick {

    // 两次点击间隔不能少于1000ms
    private static final int MIN_DELAY_TIME = 1000;
    /** time of the last allowed click; set to 0 to allow the next click at once */
    public static long lastClickTime;

    /**
     * True when the click is allowed, i.e. at least 1000 ms after the last allowed click; only an
     * allowed click restarts the interval.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
