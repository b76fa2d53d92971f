/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): the SDK entry. No ad network stands
 * behind it; the manager answers the version this stand-in stands for. */
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
