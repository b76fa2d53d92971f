/* Stand-in for the private com.zzxy.httplibrary module (no public coordinates): its log switch. */
package com.zzxy.httplibrary;

public final class LogConfig {
    private static final boolean logEnabled = false;

    private LogConfig() {
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
