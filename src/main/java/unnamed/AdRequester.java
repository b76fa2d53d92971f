/*
 * Declares a single ad-loading method that returns an AdCallbacks result.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

/**
 * 拉取广告
 */
public interface AdRequester {
    AdCallbacks loadAd(boolean paramBoolean, int paramInt, AdRequestParams paramAdRequestParams, IDPAdListener paramIDPAdListener);
}
