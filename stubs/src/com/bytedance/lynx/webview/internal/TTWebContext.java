/*
 * Stand-in for TTWebView's context (com.bytedance.lynx.webview.internal, not served): no TTWebView
 * kernel runs on this host, so it answers from the running application and the device.
 */
package com.bytedance.lynx.webview.internal;

import android.content.Context;
import android.os.Build;

public final class TTWebContext {
    private static final TTWebContext INSTANCE = new TTWebContext();

    private TTWebContext() {
    }

    public static TTWebContext getInstance() {
        return INSTANCE;
    }

    /** The running application. */
    public Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The process name a kernel records when it starts: none, as no kernel starts here. */
    public static String getProcessName() {
        return null;
    }

    /** The ABI this process runs under, which a downloaded kernel must match. */
    public static String getAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }
}
