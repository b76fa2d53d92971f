/*
 * Picks an ad loader for a request. The draw flag selects one of two code tables, and the integer
 * type picks a loader class within that table; every loader is built from the same request params.
 * Combinations with no entry yield null.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

/**
 * 广告加载工具
 */
public class AdItemFactory implements AdRequester {

    @Override
    public AdCallbacks loadAd(boolean isDrawAd, int adType, AdRequestParams requestParams, IDPAdListener adListener) {
        // The non-draw table accepts codes 1, 2, 3, 4, 5 and 7, so code 6 on this branch falls
        // through to null.
        if (!isDrawAd) {
            if (adType == 1) {
                return new BannerAdLoader(requestParams);
            } else if (adType == 2) {
                return new ExpressAdLoader(requestParams);
            } else if (adType == 3) {
                return new ExpressFeedAdLoader(requestParams);
            } else if (adType == 4) {
                return new PartnerExpressAdLoader(requestParams);
            }else if (adType == 5) {
                return new RewardVideoLoader(requestParams);
            }else if (adType == 7) {
                return new FullScreenVideoAd(requestParams);
            }
        } else {
            // draw 广告
            if (adType == 1) {
                return new DrawFeedAdLoader(requestParams);
            } else if (adType == 4) {
                return new PartnerDrawAdLoader(requestParams);
            } else if (adType == 2) {
                return new NativeExpressLoader(requestParams);
            } else if (adType == 6) {
                return new ExternalDrawAdLoader(requestParams);
            } else if (adType == 7) {
                return new DrawVideoAdLoader(requestParams);
            }
        }
        // Reached for any code missing from the chosen table, e.g. draw with type 3 or 5, so
        // callers must check for null.
        return null;
    }
}
