package com.bytedance.sdk.dp.proguard.event;

import unnamed.TaskQueueItem;

/**
 * The draw feed moved to another page.
 */
public class PageChangeEvent extends TaskQueueItem {
}
