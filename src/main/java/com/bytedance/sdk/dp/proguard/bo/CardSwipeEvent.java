package com.bytedance.sdk.dp.proguard.bo;

import unnamed.TaskQueueItem;

/**
 * How far a video card is pulled past its last video: 0 at rest, 0.5 and more opens the feed on
 * release. One instance is updated and sent again for each step.
 */
public class CardSwipeEvent extends TaskQueueItem {
    private static final CardSwipeEvent INSTANCE = new CardSwipeEvent();
    private float progress;

    public static CardSwipeEvent getInstance() {
        return INSTANCE;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }
}
