package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.host.core.base.BaseWidget;

/**
 * The in-app push widget: one video as a push card (InnerPushView). The card shows when the host
 * reports the widget shown, and hides itself after the params' duration.
 */
class PushResult extends BaseWidget {
    private final FeedItem video;
    private final DPWidgetInnerPushParams params;
    private final InnerPushView view;

    PushResult(FeedItem video, DPWidgetInnerPushParams params, String source) {
        this.video = video;
        this.params = params;
        this.view = InnerPushView.create(params, video, source);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void reportShow() {
        view.show();
        VideoCardReporter.reportCardShow("video_inner_push", params.mComponentPosition, params.mScene, video, null);
    }
}
