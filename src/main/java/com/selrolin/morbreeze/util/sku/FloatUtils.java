package com.selrolin.morbreeze.util.sku;

/**
 * float工具类
 *
 */

public class FloatUtils {

    /**
     * 格式化小数
     * @param num 要被格式化的数字
     * @param digit 要保留多少位小数
     */
    public static String formatDecimal( double num, int digit) {
        // Builds a pattern like "%.2f" for digit 2, so 3.14159 becomes "3.14", using the default
        // locale.
        return  String.format("%." + digit + "f", num).toString();
    }
}
