package com.bytedance.sdk.dp.proguard.event;

import unnamed.TaskQueueItem;

/**
 * The feed should load afresh.
 */
public class RefreshEvent extends TaskQueueItem {
}
