/*
 * Sends playback events to an optional ViewController as title or subtitle text. Play and continue
 * events set the title only while the controller is not visible and no completion has been
 * recorded. Completion events set the flag that blocks them until clearCompleteFlag runs. Pause,
 * over, error and complete events set the subtitle whenever a controller is present.
 */
package com.bytedance.sdk.dp.proguard.draw;

import androidx.annotation.Nullable;

import unnamed.FeedItem;
import unnamed.ViewController;

class VideoEventReporter {

    @Nullable
    private ViewController listener;

    /**
     * Set by either completion report; while it is true, play, ad play and ad continue events
     * leave the title unchanged.
     */
    private boolean adCompleted = false;

    /**
     * The pager position the reports are about.
     */
    private int position = -1;

    public VideoEventReporter(@Nullable ViewController listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void reportVideoPlay(FeedItem item) {
        if (listener != null && !listener.isVisible() && !adCompleted) {
            listener.setTitle("onVideoPlay");
        }
    }

    public void reportPlayStart(FeedItem item) {
        if (listener != null && !listener.isVisible() && !adCompleted) {
            listener.setTitle("onVideoPlay");
        }
    }

    /**
     * eventType is not read; any call clears the flag.
     */
    public void clearCompleteFlag(int eventType) {
        adCompleted = false;
    }

    public void reportAdVideoPlay() {
        if (listener != null && !listener.isVisible() && !adCompleted) {
            listener.setTitle("onADVideoPlay");
        }
    }

    public void reportAdVideoComplete() {
        adCompleted = true;
        if (listener != null) {
            listener.setSubtitle("onADVideoComplete");
        }
    }

    public void reportAdContinue() {
        if (listener != null && !listener.isVisible() && !adCompleted) {
            listener.setTitle("onADVideoContinue");
        }
    }

    /**
     * Shares the flag with ad completion, so a finished content video also blocks the next ad play
     * title until the flag is cleared.
     */
    public void reportVideoComplete(FeedItem item) {
        adCompleted = true;
        if (listener != null) {
            listener.setSubtitle("onVideoComplete");
        }
    }

    public void reportVideoPause(FeedItem item) {
        if (listener != null) {
            listener.setSubtitle("onVideoPause");
        }
    }

    public void reportVideoOver(FeedItem item) {
        if (listener != null) {
            listener.setSubtitle("onVideoOver");
        }
    }

    public void reportAdVideoError() {
        if (listener != null) {
            listener.setSubtitle("onADVideoError");
        }
    }

    public void reportAdVideoPause() {
        if (listener != null) {
            listener.setSubtitle("onADVideoPause");
        }
    }
}
