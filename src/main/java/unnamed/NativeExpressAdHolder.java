/*
 * Wraps a TTNativeExpressAd with its expiry timestamp through the parent wrapper; EmptyAdListener
 * is a load callback whose hooks do nothing.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class NativeExpressAdHolder extends NativeExpressAdWrapper {

    public NativeExpressAdHolder(TTNativeExpressAd ad, long expireTimestamp) {
        super(ad, expireTimestamp);
    }

    public static class EmptyAdListener implements NativeAd.AdLoadCallback {

        @Override
        public void onAdLoadStart() {
        }

        @Override
        public void onAdLoaded() {
        }
    }
}
