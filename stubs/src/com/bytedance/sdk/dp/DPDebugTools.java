/* Stand-in for the content SDK's public DPDebugTools (not served): debug switches the SDK reads by
   reflection. sHost, when set, replaces the built-in API host (the feed's base URL setting). */
package com.bytedance.sdk.dp;

public final class DPDebugTools {
    public static String sHost = null;
    public static Boolean sApplogPrint = false;
    public static Boolean sApiEncrypt = true;
    public static Boolean sDrawDebugInfo = false;

    private DPDebugTools() {
    }
}
