package com.bytedance.sdk.dp.proguard.event;

import unnamed.TaskQueueItem;

/**
 * A video's count shown on its page changed.
 */
public class LikeStateEvent extends TaskQueueItem {
    public final long groupId;
    public final int likeState;

    public LikeStateEvent(long groupId, int likeState) {
        this.groupId = groupId;
        this.likeState = likeState;
    }
}
