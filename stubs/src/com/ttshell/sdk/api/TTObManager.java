/* Stand-in for the Pangle ad SDK, ttshell family (com.ttshell.sdk, not served): the ad manager. */
package com.ttshell.sdk.api;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTObManager {
    public String getSDKVersion() {
        return TTAdManager.SDK_VERSION;
    }
}
