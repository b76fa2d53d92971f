package com.bytedance.sdk.dp.proguard.bo;

import unnamed.TaskQueueItem;

/**
 * One change to the counts of the user's own page (a video liked or unliked, an author followed or
 * unfollowed), sent so the page's tab titles follow without reloading.
 */
public class LikeTracker extends TaskQueueItem {
    public enum Action {
        LIKE,
        UN_LIKE,
        FOLLOW,
        UN_FOLLOW
    }

    private Action action;

    public static LikeTracker obtain() {
        return new LikeTracker();
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void send() {
        enqueue();
    }
}
