/*
 * Native data for a feed item shown through the universal widget. Opening its detail launches the
 * draw player with the globally configured ad ids and the widget's scene, listeners and luck-view
 * flag. It then reports the click twice: once as a video card click and once through a
 * CardReporter.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;

public class UniversalNativeData extends BaseNativeData {

    private final DPWidgetUniversalParams universalParams;
    private final CardReporter statLogger;

    public UniversalNativeData(FeedItem feed, String category, DPWidgetUniversalParams universalParams) {
        super(feed, category);
        this.universalParams = universalParams;
        // The reporter is built once per item with the category and the fixed label
        // "universal_interface", and it is reused for every click.
        statLogger = new CardReporter(null, mCategory, "universal_interface", null);
    }

    @Override
    public void enterDetail() {
        // With no feed item, nothing is launched and no click is reported.
        if (mFeed == null) {
            return;
        }
        String adDrawCodeId = AdConfigManager.getInstance().getAdCodeId();
        String adNativeDrawCodeId = AdConfigManager.getInstance().getNativeAdCodeId();
        DPDrawPlayActivity.startFromCard(mFeed, adDrawCodeId, adNativeDrawCodeId,
                universalParams.mScene, universalParams.mListener,
                universalParams.mAdListener, universalParams.mDisableLuckView);
        VideoCardReporter.reportCardClick("video_universal_interface", universalParams.mComponentPosition, universalParams.mScene, mFeed, null);
        statLogger.reportClick(universalParams.mScene);
    }
}
