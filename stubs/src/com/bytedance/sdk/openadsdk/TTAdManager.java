/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): the ad manager. */
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    /** The SDK version the app was built against (shared/notes/libs.md). */
    public static final String SDK_VERSION = "4.9.0.8";

    TTAdManager() {
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }
}
