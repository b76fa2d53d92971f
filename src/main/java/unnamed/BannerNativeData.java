/*
 * Opens the full-screen draw player for a banner card's feed item and then reports the click,
 * taking scene, position and listeners from the banner params given at construction.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;

public class BannerNativeData extends BaseNativeData {
    private final DPWidgetBannerParams params;
    private final CardReporter reporter;

    public BannerNativeData(FeedItem item, String category, DPWidgetBannerParams params) {
        super(item, category);
        this.params = params;
        // One reporter per instance, tagged "banner" with the category inherited from the base
        // data.
        this.reporter = new CardReporter(null, mCategory, "banner", null);
    }

    @Override
    public void enterDetail() {
        // Without a feed item nothing is played and neither click report is sent.
        if (mFeed == null) {
            return;
        }

        DPDrawPlayActivity.startFromCard(mFeed,
                AdConfigManager.getInstance().getAdCodeId(),
                AdConfigManager.getInstance().getNativeAdCodeId(),
                params.mScene,
                params.mListener, params.mAdListener);
        // Both reports follow the activity start: this one is keyed by component position and
        // scene, the next by scene only.
        VideoCardReporter.reportCardClick("video_banner", params.mComponentPosition, params.mScene, mFeed, null);
        reporter.reportClick(params.mScene);
    }
}
