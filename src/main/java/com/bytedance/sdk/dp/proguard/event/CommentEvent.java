package com.bytedance.sdk.dp.proguard.event;

import unnamed.ItemInfo;
import unnamed.TaskQueueItem;

/**
 * A user's state changed (followed, unfollowed or a new user record): every page showing the
 * user updates it. blocked means the user is no longer followed.
 */
public class CommentEvent extends TaskQueueItem {
    private final String userId;
    private final ItemInfo item;
    private final boolean blocked;

    public CommentEvent(String userId, ItemInfo item, boolean blocked) {
        this.userId = userId;
        this.item = item;
        this.blocked = blocked;
    }

    public String getUserId() {
        return userId;
    }

    public ItemInfo getItem() {
        return item;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /** True when the event names no user. */
    public boolean isEmpty() {
        return userId == null || userId.isEmpty();
    }
}
