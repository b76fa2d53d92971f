/*
 * Times the display of ads for one ad request on a Handler. The first attempt is posted after a
 * configured delay in seconds, and later attempts repeat at a configured interval while loop mode
 * is on. When no ad is cached it preloads, then waits for an EventBus AdEvent carrying the same
 * code id and shows at once. An attempt is skipped and rescheduled while results are not showable
 * and no play is counted. release must be called to unregister from the bus and cancel both
 * timers.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;

import com.bytedance.sdk.dp.proguard.adshow.AdEvent;
import com.bytedance.sdk.dp.proguard.adshow.AdShowTask;
import com.bytedance.sdk.dp.utils.LG;

import unnamed.AdManager;
import unnamed.AdRequestParams;
import unnamed.BusEventListener;
import unnamed.EventBus;
import unnamed.FeedSettings;
import unnamed.NativeAd;
import unnamed.TaskQueueItem;

class InsertTimerTask {

    private final Handler handler;
    private final AdRequestParams task;
    /**
     * Set to false only when the first delay setting is -1; after that, no show or loop ever runs.
     */
    private boolean scheduleEnabled = true;
    /**
     * True while a preload is outstanding; only then does a matching bus event trigger a show.
     */
    private boolean waitingForVideo = false;
    /**
     * A show goes ahead when this is true or showCount is above 0.
     */
    private boolean resultShowable = true;
    private int showCount;

    private final BusEventListener interactionListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem event) {
            if (event instanceof AdEvent) {
                String unitId = ((AdEvent) event).getAdId();
                // Events for other ad units are ignored, matched by code id.
                if (unitId != null && task != null && unitId.equals(task.getCodeId())) {
                    if (waitingForVideo) {
                        waitingForVideo = false;
                        // Both timers are cleared so the event-driven show is not followed by a
                        // timer show.
                        handler.removeCallbacks(loopRunnable);
                        handler.removeCallbacks(delayRunnable);
                        showInsertAd();
                    }
                }
            }
        }
    };

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            showInsertAd();
        }
    };
    private final Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            showInsertAd();
        }
    };

    InsertTimerTask(Handler handler, AdRequestParams task) {
        this.handler = handler;
        this.task = task;
        // Registration happens in the constructor, so every instance stays on the bus until
        // release.
        EventBus.getInstance().register(interactionListener);
        scheduleFirstShow();
    }

    private void showInsertAd() {
        if (!scheduleEnabled) {
            return;
        }
        // With resultShowable false and showCount 0, the attempt is only logged and rescheduled;
        // with showCount 1 it proceeds.
        if (!resultShowable && showCount <= 0) {
            LG.d("InsertTimerTask", "not can show result: " + resultShowable + ", " + showCount);
            scheduleLoop();
            return;
        }
        NativeAd ad = AdManager.getInstance().findAd(task);
        if (ad != null) {
            waitingForVideo = false;
            // Closing the ad and finishing the show task both call scheduleLoop. scheduleLoop
            // removes before posting, so at most one loop stays pending.
            ad.setLifecycleListener(new NativeAd.AdLifecycleListener() {
                @Override
                public void onVideoComplete(NativeAd ad) {
                    LG.d("InsertTimerTask", "onVideoComplete");
                }

                @Override
                public void onSkippedVideo(NativeAd ad) {
                    LG.d("InsertTimerTask", "onSkippedVideo");
                }

                @Override
                public void onAdVideoBarClick(NativeAd ad) {
                    LG.d("InsertTimerTask", "onAdVideoBarClick");
                }

                @Override
                public void onAdShow(NativeAd ad) {
                    LG.d("InsertTimerTask", "onAdShow");
                }

                @Override
                public void onAdClose(NativeAd ad) {
                    LG.d("InsertTimerTask", "onAdClose");
                    scheduleLoop();
                }
            });
            AdShowTask showTask = new AdShowTask();
            showTask.setCodeId(task.getCodeId());
            showTask.setUnitId(task.getCodeId());
            showTask.setAd(ad);
            showTask.setOnFinish(new Runnable() {
                @Override
                public void run() {
                    scheduleLoop();
                }
            });
            showTask.show();
        } else {
            // No cached ad yet: preload and retry once the ad event arrives
            waitingForVideo = true;
            handler.removeCallbacks(loopRunnable);
            handler.removeCallbacks(delayRunnable);
            AdManager.getInstance().preload(task, 0);
        }
    }

    private void scheduleFirstShow() {
        // The value is in seconds, and -1 turns scheduling off; for example 5 posts the first
        // attempt after 5000 ms.
        int delaySeconds = FeedSettings.getInstance().getIdD();
        LG.d("InsertTimerTask", "news interaction awake: " + delaySeconds);
        if (delaySeconds == -1) {
            scheduleEnabled = false;
        } else {
            handler.removeCallbacks(delayRunnable);
            handler.postDelayed(delayRunnable, delaySeconds * 1000L);
        }
    }

    private void scheduleLoop() {
        if (!scheduleEnabled) {
            return;
        }
        LG.d("InsertTimerTask", "news interaction loop: "
                + FeedSettings.getInstance().isModeD());
        LG.d("InsertTimerTask", "news interaction loop: "
                + FeedSettings.getInstance().getListPadding());
        if (FeedSettings.getInstance().isModeD()) {
            // Negative intervals are clamped to 0, which reposts immediately; 30 gives 30000 ms.
            // Outside loop mode any pending loop is cancelled instead.
            int loopDelay = Math.max(FeedSettings.getInstance().getListPadding(), 0);
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, loopDelay * 1000L);
        } else {
            handler.removeCallbacks(loopRunnable);
        }
    }

    /**
     * Counts plays as starts minus stops, floored at 0; for example true, true, false leaves 1,
     * and a false at 0 stays 0.
     */
    public void updatePlayingCount(boolean playing) {
        if (playing) {
            showCount++;
        } else {
            showCount--;
        }
        if (showCount < 0) {
            showCount = 0;
        }
    }

    public void release() {
        EventBus.getInstance().unregister(interactionListener);
        handler.removeCallbacks(loopRunnable);
        handler.removeCallbacks(delayRunnable);
    }

    public void setResultShowable(boolean showable) {
        this.resultShowable = showable;
    }
}
