package com.garrilix.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as shown to the user: at most two decimals, without trailing zeros (0.3, 1.25, 10).
 */
public class AmountUtils {

    public static String formatMoney(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /** The amount followed by its unit, 元. */
    public static String formatMoneyWithUnit(double money) {
        return formatMoney(money) + "元";
    }
}
