/* Stand-in for the content SDK's AdSdkUtils (not served): the version of the ad SDK it runs with,
   here the Pangle stand-in's. */
package com.bytedance.sdk.dp.utils;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class AdSdkUtils {
    private AdSdkUtils() {
    }

    public static String getVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }
}
