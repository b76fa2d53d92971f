/*
 * Carries one count to listeners as a queued item; the value is fixed at construction and only
 * read afterwards.
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.TaskQueueItem;

/**
 * The number of followed authors changed.
 */
public class FollowCountEvent extends TaskQueueItem {
    private final int followCount;

    public FollowCountEvent(int followCount) {
        this.followCount = followCount;
    }

    public int getFollowCount() {
        return followCount;
    }
}
