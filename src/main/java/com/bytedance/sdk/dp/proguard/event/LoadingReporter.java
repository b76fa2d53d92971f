package com.bytedance.sdk.dp.proguard.event;

import unnamed.TaskQueueItem;

/**
 * A video page started showing its loading spinner.
 */
public class LoadingReporter extends TaskQueueItem {
}
