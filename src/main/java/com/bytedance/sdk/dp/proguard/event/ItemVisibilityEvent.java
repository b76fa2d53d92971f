package com.bytedance.sdk.dp.proguard.event;

import unnamed.TaskQueueItem;

/**
 * The item at a draw page position is hidden or shown again.
 */
public class ItemVisibilityEvent extends TaskQueueItem {
    private final int position;
    private final boolean hidden;

    public ItemVisibilityEvent(int position, boolean hidden) {
        this.position = position;
        this.hidden = hidden;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHidden() {
        return hidden;
    }
}
