package com.bytedance.sdk.dp.proguard.events;

import unnamed.TaskQueueItem;

/**
 * A news item was disliked or the dislike was taken back.
 */
public class LikeEvent extends TaskQueueItem {
    private final long groupId;
    private final boolean state;

    public LikeEvent(long groupId, boolean state) {
        this.groupId = groupId;
        this.state = state;
    }

    public long getGroupId() {
        return groupId;
    }

    public boolean getState() {
        return state;
    }
}
