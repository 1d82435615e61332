/*
 * Formats millisecond timestamps as date-time text in the device's time zone, and turns remaining
 * milliseconds into an hours:minutes:seconds countdown.
 */
package com.selrolin.morbreeze.util.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间戳（毫秒）的显示格式
 */
public class DynamicTimeFormat {

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm"
     */
    public static String LongToString(long time) {
        // A new formatter on every call means no instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String LongToString2(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * 倒计时剩余的毫秒数转 "HH:mm:ss"，如 1799000 为 "00:29:59"
     */
    public static String chargeSecondsToNowTime(long millis) {
        // Negative input is clamped, so -5000 gives "00:00:00". Hours are not capped: 360000000 ms
        // is 360000 s, which gives "100:00:00".
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
