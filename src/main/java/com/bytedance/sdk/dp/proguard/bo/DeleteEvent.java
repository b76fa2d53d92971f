package com.bytedance.sdk.dp.proguard.bo;

import unnamed.TaskQueueItem;

/**
 * Something left the user's lists: an author the user blocked (userId) or a video that is gone
 * (itemId). Only successful ones are acted on.
 */
public class DeleteEvent extends TaskQueueItem {
    public boolean success;
    public String userId;
    public String itemId;
}
