/*
 * Carries a news item's group id and its new state as a queued item; both are set once in the
 * constructor and only read afterwards.
 */
package com.bytedance.sdk.dp.proguard.events;

import unnamed.TaskQueueItem;

/**
 * A news item was liked or unliked.
 */
public class ItemLikedEvent extends TaskQueueItem {
    private final long groupId;
    private final boolean state;

    public ItemLikedEvent(long groupId, boolean state) {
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
