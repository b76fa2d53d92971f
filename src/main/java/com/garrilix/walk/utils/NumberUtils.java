package com.garrilix.walk.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /** The integer a text holds ("1200", "1200.0"); 0 for empty or unreadable text. */
    public static int toInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return new BigDecimal(text.trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Counts for display: below 10000 as they are, from 10000 on in 万 with one decimal ("1.2万"). */
    public static String formatNumber(long number) {
        if (Math.abs(number) < 10000) {
            return String.valueOf(number);
        }
        BigDecimal wan = BigDecimal.valueOf(number).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }

    public static String formatNumber(int number) {
        return formatNumber((long) number);
    }
}
