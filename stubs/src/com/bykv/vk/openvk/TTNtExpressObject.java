/* Stand-in for the Pangle ad SDK, bykv family (com.bykv.vk.openvk, not served): a loaded express ad. It has no
 * creative; a show reports through no callback because the app's code registers none. */
package com.bykv.vk.openvk;

import com.bytedance.sdk.openadsdk.StandInAd;

public class TTNtExpressObject extends StandInAd {
    TTNtExpressObject() {
    }
}
