package com.bytedance.sdk.dp.proguard.event;

import unnamed.TaskQueueItem;

/**
 * An item was deleted (or deleting it failed) at a list index.
 */
public class DeleteEvent extends TaskQueueItem {
    public final boolean success;
    public final int index;

    public DeleteEvent(boolean success, int index) {
        this.success = success;
        this.index = index;
    }
}
