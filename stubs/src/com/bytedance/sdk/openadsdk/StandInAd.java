/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): the ad object every stand-in
 * load hands back (this package, com.bykv.vk.openvk, com.ttshell.sdk). No ad network stands behind
 * it: it has no creative, and a show reports through no callback because the app's code registers
 * none on these ads. It names no reward of its own. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class StandInAd implements TTRewardVideoAd, TTFullScreenVideoAd, TTNativeExpressAd {
    @Override
    public void showRewardVideoAd(Activity activity) {
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
    }
}
