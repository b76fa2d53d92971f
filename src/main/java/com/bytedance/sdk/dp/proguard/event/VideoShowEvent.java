/*
 * Carries the selected video as a queued item; obtain() returns a new instance on every call,
 * whose item stays null until setItem.
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.FeedItem;
import unnamed.TaskQueueItem;

/**
 * A video page was selected.
 */
public class VideoShowEvent extends TaskQueueItem {
    private FeedItem item;

    public static VideoShowEvent obtain() {
        return new VideoShowEvent();
    }

    public FeedItem getItem() {
        return item;
    }

    public void setItem(FeedItem item) {
        this.item = item;
    }
}
