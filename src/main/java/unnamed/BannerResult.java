/*
 * Wraps one feed item with its banner params and category as a widget. getApiDatas hands the host
 * a single native-data entry built from all three, and reportShow logs a video_banner card show.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.core.base.BaseWidget;

import java.util.Collections;
import java.util.List;

/**
 * The video banner widget: one video as native data (BannerNativeData) for the host's own layout.
 */
class BannerResult extends BaseWidget {
    private final FeedItem video;
    private final DPWidgetBannerParams params;
    private final String category;

    BannerResult(FeedItem video, DPWidgetBannerParams params, String category) {
        this.video = video;
        this.params = params;
        this.category = category;
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        return Collections.singletonList(new BannerNativeData(video, category, params));
    }

    @Override
    public void reportShow() {
        // Position and scene are read from params when the show is reported, and null is passed as
        // the last argument.
        VideoCardReporter.reportCardShow("video_banner", params.mComponentPosition, params.mScene, video, null);
    }
}
