/*
 * Carries a video's group id and its new comment count; DrawCommentWebFragment posts one after
 * each comment it publishes or deletes.
 */
package com.bytedance.sdk.dp.proguard.bo;

import unnamed.TaskQueueItem;

/**
 * A video's comment count changed.
 */
public class CommentCountEvent extends TaskQueueItem {
    private final long groupId;
    private final int count;

    public CommentCountEvent(long groupId, int count) {
        this.groupId = groupId;
        this.count = count;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getCount() {
        return count;
    }
}
