package com.bytedance.sdk.dp.proguard.event;

import unnamed.FeedItem;
import unnamed.TaskQueueItem;

/**
 * A video in the lists is to be replaced by another (or dropped, when the new one is null).
 */
public class ItemReplaceEvent extends TaskQueueItem {
    private final FeedItem oldItem;
    private final FeedItem newItem;

    public ItemReplaceEvent(FeedItem oldItem, FeedItem newItem) {
        this.oldItem = oldItem;
        this.newItem = newItem;
    }

    public FeedItem getOldItem() {
        return oldItem;
    }

    public FeedItem getNewItem() {
        return newItem;
    }
}
