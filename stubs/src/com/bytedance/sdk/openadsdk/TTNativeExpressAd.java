/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): a loaded express (template) ad. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTNativeExpressAd {
    void showInteractionExpressAd(Activity activity);
}
