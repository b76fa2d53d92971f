package com.bytedance.sdk.dp.proguard.event;

import unnamed.FeedItem;
import unnamed.TaskQueueItem;

/**
 * The first video of a loaded feed.
 */
public class FeedItemEvent extends TaskQueueItem {
    private final FeedItem item;

    public FeedItemEvent(FeedItem item) {
        this.item = item;
    }

    public FeedItem getItem() {
        return item;
    }
}
