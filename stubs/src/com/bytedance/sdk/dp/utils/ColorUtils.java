/* Stand-in for the content SDK's color helper (not served): a color text when it parses, else the
   given default. */
package com.bytedance.sdk.dp.utils;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static String orDefault(String color, String def) {
        try {
            if (color != null) {
                Color.parseColor(color);
                return color;
            }
        } catch (Throwable ignored) {
        }
        return def;
    }
}
