package com.syrator.garylianglib.util.data;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格格式化
 */
public class PriceUtils {

    /**
     * Two decimals, rounded half up: 59.7 gives "59.70", 0.005 gives "0.01".
     */
    public static String formatPrice(double price) {
        return new BigDecimal(Double.toString(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
