/* Stand-in for the content SDK's log helper LG (not served): forwards to android.util.Log. */
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public final class LG {
    private LG() {
    }

    public static void d(String msg) {
        Log.d("DPSdk", String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
