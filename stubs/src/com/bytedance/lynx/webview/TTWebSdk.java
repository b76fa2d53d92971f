/*
 * Stand-in for TTWebView (com.bytedance.lynx.webview, not served): this host has no TTWebView
 * kernel, so the system WebView is in use and calls meant for the kernel have nowhere to go.
 */
package com.bytedance.lynx.webview;

public final class TTWebSdk {
    private TTWebSdk() {
    }

    public static boolean isTTWebView() {
        return false;
    }

    public static void onCallMS(String data) {
    }
}
