/*
 * Gates Android verbose logging and stack-trace printing behind one static switch.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
    private static boolean enabled = true;

    public static void logVerbose(String TAG, String msg) {
        if (enabled) {
            Log.v(TAG, msg);
        }
    }

    public static void logStackTrace(Throwable e) {
        if (enabled) {
            // A null throwable is skipped rather than printed.
            if (e != null) {
                e.printStackTrace();
            }
        }
    }
}
