/*
 * Wraps android Log error, debug and info calls behind flags that are read once from LogConfig
 * when the class initializes.
 */
package unnamed;

import android.util.Log;

import com.zzxy.httplibrary.LogConfig;

public final class Logger2 {

    /**
     * The flags are final, so changing LogConfig later has no effect on this class.
     */
    public static final boolean debugEnabled = LogConfig.isLogEnabled();
    public static final boolean infoEnabled = LogConfig.isLogEnabled();
    public static final boolean errorEnabled;

    static {
        // the switch is read once more before the error flag is set
        LogConfig.isLogEnabled();
        errorEnabled = LogConfig.isLogEnabled();
    }

    /**
     * Each method returns Log's result, or 0 when its flag is off; String.valueOf turns a null
     * message into "null".
     */
    public static int logError(String str, String msg) {
        if (errorEnabled) {
            return Log.e(str, String.valueOf(msg));
        }
        return 0;
    }

    public static int logDebug(String str, String msg) {
        if (debugEnabled) {
            return Log.d(str, String.valueOf(msg));
        }
        return 0;
    }

    public static int logInfo(String str, String msg) {
        if (infoEnabled) {
            return Log.i(str, String.valueOf(msg));
        }
        return 0;
    }
}
