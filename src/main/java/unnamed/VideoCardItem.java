/*
 * Feed element that wraps one video item as a pop-up or single card. It builds its view lazily and
 * keeps the view in sync with bus events. The constructor registers a listener that destroy
 * unregisters, so each instance must be destroyed to stop receiving events. On a mix-insert event
 * the listener swaps in the replacement for a matching item, and on a feed-item event it takes
 * that event's item. It rebinds the card only after getView has created it.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.host.core.base.BaseElement;
import com.bytedance.sdk.dp.proguard.event.FeedItemEvent;
import com.bytedance.sdk.dp.proguard.event.MixInsertEvent;

class VideoCardItem extends BaseElement {

    // 0：video_pop，其它：video_single_card
    private int cardType = 0;

    private FeedItem videoItem;
    private DPWidgetVideoSingleCardParams params;
    private VideoSingleCardView cardView;
    private String source;

    public VideoCardItem(int cardType, FeedItem item, DPWidgetVideoSingleCardParams params, String source) {
        this.cardType = cardType;
        this.videoItem = item;
        this.params = params;
        this.source = source;

        // The listener field is initialised before the constructor body runs, so it is non-null
        // when registered here.
        EventBus.getInstance().register(dataListener);
    }

    @Override
    public void destroy() {
        if (params != null) {
            AdManager.getInstance().releaseAds(params.hashCode());
        }

        EventBus.getInstance().unregister(dataListener);
    }

    @Override
    public int getCommentCount() {
        return videoItem == null ? 0 : videoItem.getCommentCount();
    }

    @Override
    public long getPublishTime() {
        // The value is multiplied by 1000L in long arithmetic, for example 1600000000 becomes
        // 1600000000000, so the product does not overflow int.
        return videoItem == null ? 0 : videoItem.getPublishTime() * 1000L;
    }

    @Override
    public String getTitle() {
        return videoItem == null ? "" : videoItem.getTitle();
    }

    @Override
    public String getUserName() {
        return videoItem == null || videoItem.getAuthor() == null ? "" : videoItem.getAuthor().getTitle();
    }

    @Override
    public View getView() {
        if (cardView == null) {
            cardView = VideoSingleCardView.create(params, videoItem, cardType, source);
        }
        return cardView;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // A cardType of 0 reports as video_pop, and any other value reports as video_single_card.
        String tag = cardType == 0 ? "video_pop" : "video_single_card";
        VideoCardReporter.reportCardShow(tag, params.mComponentPosition, params.mScene, videoItem, null);
    }

    private BusEventListener dataListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem event) {
            if (event instanceof MixInsertEvent) {
                MixInsertEvent updateEvent = (MixInsertEvent) event;
                FeedItem oldItem = updateEvent.getItem();
                FeedItem newItem = updateEvent.getNextItem();
                if (oldItem == null) {
                    return;
                }
                // Items are matched by group id, and events for other items are ignored. A null
                // replacement still replaces the current item.
                if (videoItem != null && oldItem.getGroupId() == videoItem.getGroupId()) {
                    videoItem = newItem;
                    // Before getView has run there is no card yet, and getView builds it from the
                    // new item.
                    if (cardView == null) {
                        return;
                    }
                    if (newItem == null) {
                        // With no replacement item, the card is rebound with a null item and a
                        // null source.
                        cardView.bind(cardType, null, params, null);
                    } else {
                        cardView.bind(cardType, videoItem, params, videoItem.getSource());
                    }
                }
            } else if (event instanceof FeedItemEvent) {
                FeedItemEvent req = (FeedItemEvent) event;
                FeedItem item = req.getItem();
                // A feed-item event applies to this card whatever the item's group id, while a
                // null item is ignored.
                if (item != null) {
                    videoItem = item;
                    if (cardView != null) {
                        cardView.bind(cardType, videoItem, params, videoItem.getSource());
                    }
                }
            }
        }
    };
}
