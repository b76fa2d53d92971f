/*
 * Sends SDK messages to logcat and to RedPackageLogger under tags prefixed with
 * pangrowth-luckycat-api-. The shared static level decides what reaches logcat, while
 * RedPackageLogger gets every non-null message.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.util.Log;

public class PangrowthLog {

    /**
     * Log.ERROR (6) by default, so debug messages (Log.DEBUG, 3) skip logcat until setLevel lowers
     * it.
     */
    static int level = Log.ERROR;

    public static void debug(String msg) {
        // The tag is prefixed a second time, giving pangrowth-luckycat-api-pangrowth-luckycat-api.
        debugWithTag("pangrowth-luckycat-api",msg);
    }

    public static void debugWithTag(String tag, String msg) {
        if (msg == null) {
            return;
        }
        tag = "pangrowth-luckycat-api-" + tag;
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
        RedPackageLogger.INSTANCE.log(Log.DEBUG, tag, msg, null);
    }

    public static void errorWithTag(String tag, String msg) {
        if (msg == null) {
            return;
        }
        tag = "pangrowth-luckycat-api-" + tag;
        if (level <= Log.ERROR) {
            Log.e(tag, msg);
        }
        RedPackageLogger.INSTANCE.log(Log.ERROR, tag, msg, null);
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

}
