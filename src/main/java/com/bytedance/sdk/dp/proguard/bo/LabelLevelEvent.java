package com.bytedance.sdk.dp.proguard.bo;

import unnamed.TaskQueueItem;

/**
 * The feed config gave a level and its label.
 */
public class LabelLevelEvent extends TaskQueueItem {
    private final int level;
    private final String label;

    public LabelLevelEvent(int level, String label) {
        this.level = level;
        this.label = label;
    }

    public int getLevel() {
        return level;
    }

    public String getLabel() {
        return label;
    }
}
