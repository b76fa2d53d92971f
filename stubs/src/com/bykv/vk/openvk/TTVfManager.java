/* Stand-in for the Pangle ad SDK, bykv family (com.bykv.vk.openvk, not served): the ad manager. No bidding server
 * stands behind it, so it has no bidding token to give. */
package com.bykv.vk.openvk;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTVfManager {
    TTVfManager() {
    }

    public String getSDKVersion() {
        return TTAdManager.SDK_VERSION;
    }

    public String getBiddingToken(VfSlot slot, boolean isExpress, int adType) {
        return null;
    }
}
