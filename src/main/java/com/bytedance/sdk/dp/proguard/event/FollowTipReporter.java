package com.bytedance.sdk.dp.proguard.event;

import unnamed.TaskQueueItem;

/**
 * The "go to recommended" action of the follow feed's end tip was used.
 */
public class FollowTipReporter extends TaskQueueItem {
}
