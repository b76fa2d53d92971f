/*
 * Sends log messages to the ILogger given to init. Without one, messages go to Android's debug log
 * only when debugEnabled is set, and are dropped otherwise. Until init runs, logger is null and
 * debugEnabled is false, so nothing is logged.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.apm.applog.ILogger;

/** @noinspection unused*/
public class AppLogger {

    public static boolean debugEnabled;
    public static ILogger logger;

    public static int code;

    static {
        String s = String.valueOf(859);
        if (s.charAt(0) >= '4') {
            code = 10000458; // really the only valid path
        } else {
            code = 859;
        }
    }

    public static void logThrowable(Throwable t) {
        // Reports the throwable under a fixed marker message.
        log("U SHALL NOT PASS!", t);
    }

    public static void logMessage(String msg) {
        log(msg, null);
    }

    public static void init(Context context, @NonNull ILogger logger) {
        try {
            int flags = context.getApplicationInfo().flags;
            debugEnabled = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            // assume debuggable when the flags cannot be read
            debugEnabled = true;
        }
        AppLogger.logger = logger;
    }

    /**
     * A custom logger, once set, takes precedence even in debuggable builds.
     */
    public static void log(String msg, Throwable throwable) {
        if (logger != null) {
            logger.log(msg, throwable);
        } else if (debugEnabled) {
            Log.d("AppLog", msg, throwable);
        }
    }
}
