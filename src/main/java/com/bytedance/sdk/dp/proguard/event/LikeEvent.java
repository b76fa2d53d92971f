/*
 * Carries a video's like change as a queued item: only the video is fixed when built, while the
 * group id, like flag and count start as 0, false and 0 and change only through their setters.
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.FeedItem;
import unnamed.TaskQueueItem;

/**
 * A video's like state and count changed.
 */
public class LikeEvent extends TaskQueueItem {
    private final FeedItem item;
    /**
     * Stays 0 unless setGroupId is called; the constructor does not read it from the item.
     */
    private long groupId;
    private boolean liked;
    private int likeCount;

    public LikeEvent(FeedItem item) {
        this.item = item;
    }

    public FeedItem getItem() {
        return item;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public boolean isLike() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
