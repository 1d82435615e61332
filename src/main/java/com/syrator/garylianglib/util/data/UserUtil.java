package com.syrator.garylianglib.util.data;

import java.util.regex.Pattern;

/**
 * 用户信息校验
 */
public class UserUtil {

    // 1开头的11位手机号
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland mobile number starting 13 to 19; null or "" is false.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
