/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): a loaded full-screen video. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);
}
