package com.bytedance.sdk.dp.proguard.event;

import unnamed.TaskQueueItem;

/**
 * The page source changed; pages re-read their channel.
 */
public class PageRefreshEvent extends TaskQueueItem {
}
