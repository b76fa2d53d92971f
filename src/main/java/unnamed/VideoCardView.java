/*
 * Wraps a video card as a feed element: it holds the items, params and exposure listener, and
 * builds its view lazily on the first getView. The title, time, user and comment accessors return
 * fixed placeholder values. reportShow reports the first item as a "video_short_card" show,
 * destroy releases the ads registered under the params' hash code, and resume and pause start or
 * stop the view's auto-scroll.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.host.core.base.BaseElement;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

public class VideoCardView extends BaseElement {

    /**
     * Stays null until getView runs, so resume and pause do nothing before the view exists.
     */
    private VideoCardView2 view;
    private List<Object> items;
    private List<Object> extraItems;
    private DPWidgetVideoCardParams params;
    private int index;
    private AdRequestParams cardPosition;
    private String sceneName;
    private VisibilityTracker.ExposureListener listener;

    public VideoCardView(List<Object> items, List<Object> extraItems, DPWidgetVideoCardParams params, int index, AdRequestParams cardPosition, String sceneName, VisibilityTracker.ExposureListener exposureListener) {
        this.items = items;
        this.extraItems = extraItems;
        this.cardPosition = cardPosition;
        this.index = index;
        this.params = params;
        this.sceneName = sceneName;
        this.listener = exposureListener;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public long getPublishTime() {
        return 0;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public void destroy() {
        if (params != null) {
            // Ads are keyed by params.hashCode(), so the same params instance must be used
            // wherever those ads were registered.
            AdManager.getInstance().releaseAds(params.hashCode());
        }
    }

    @Override
    public View getView() {
        if (view == null) {
            // Built once with the shared InnerManager context, and returned as the same instance
            // on every later call.
            view = VideoCardView2.newInstance(InnerManager.getContext(), params, items, extraItems, index, cardPosition, sceneName, listener);
        }
        return view;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // params is read without a null check here, unlike in destroy.
        DPComponentPosition position = params.mComponentPosition;
        String scene = params.mScene;
        // Assumes the first element is a FeedItem; an empty or null list reports a null model.
        FeedItem model = (items != null && !items.isEmpty()) ? (FeedItem) items.get(0) : null;
        VideoCardReporter.reportCardShow("video_short_card", position, scene, model, null);
    }

    public void resume() {
        if (view != null) {
            view.startAutoScroll();
        }
    }

    public void pause() {
        if (view != null) {
            view.stopAutoScroll();
        }
    }

}
