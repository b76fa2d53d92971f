/*
 * Ad requester that ignores the preload flag, the ad type and the listener, and returns a
 * BlankCardHolder built from the request parameters.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

public class DrawAdCreatorFactory implements AdRequester {

    @Override
    public AdCallbacks loadAd(boolean preloadRequested, int adType, AdRequestParams request, IDPAdListener listener) {
        return new BlankCardHolder(request);
    }
}
