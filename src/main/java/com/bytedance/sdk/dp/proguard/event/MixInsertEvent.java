package com.bytedance.sdk.dp.proguard.event;

import unnamed.FeedItem;
import unnamed.TaskQueueItem;

/**
 * An item given by the host left the feed; the next video takes its place.
 */
public class MixInsertEvent extends TaskQueueItem {
    private FeedItem item;
    private FeedItem nextItem;

    public FeedItem getItem() {
        return item;
    }

    public void setItem(FeedItem item) {
        this.item = item;
    }

    public FeedItem getNextItem() {
        return nextItem;
    }

    public void setNextItem(FeedItem nextItem) {
        this.nextItem = nextItem;
    }
}
