package com.bytedance.sdk.dp.proguard.events;

import unnamed.TaskQueueItem;

/**
 * A news item's heat (popularity shown on its row) changed.
 */
public class HeatEvent extends TaskQueueItem {
    public final long groupId;
    public final int heat;

    public HeatEvent(long groupId, int heat) {
        this.groupId = groupId;
        this.heat = heat;
    }
}
