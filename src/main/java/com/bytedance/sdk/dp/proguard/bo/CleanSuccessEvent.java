package com.bytedance.sdk.dp.proguard.bo;

import unnamed.TaskQueueItem;

/**
 * The user's invalid liked videos were removed; the user page reloads its counts.
 */
public class CleanSuccessEvent extends TaskQueueItem {
}
