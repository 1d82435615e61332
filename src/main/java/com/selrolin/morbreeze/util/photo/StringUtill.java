/*
 * Builds a timestamp string for use in file names.
 */
package com.selrolin.morbreeze.util.photo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtill {

    /**
     * 文件名后缀：到毫秒的时间，如 "20240601_103000_123"，每次取都不同
     */
    public static String getFileNameSuffix() {
        // A new SimpleDateFormat per call avoids sharing one across threads, since that class is
        // not thread-safe.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
    }
}
