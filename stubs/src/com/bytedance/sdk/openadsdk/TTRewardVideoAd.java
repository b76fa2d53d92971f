/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): a loaded reward video.
 * The stand-in loads (com.bykv.vk.openvk, com.ttshell.sdk) hand back StandInAd. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTRewardVideoAd {
    void showRewardVideoAd(Activity activity);
}
