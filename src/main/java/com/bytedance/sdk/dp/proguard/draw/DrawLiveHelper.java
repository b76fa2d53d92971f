/*
 * Manages one live-stream preview view for a feed item. getOrCreateView builds the view through
 * LiveService once and returns that same view afterwards. play sets the stream URL the first time,
 * tracked by the streamed flag, and then starts playback. stop halts playback and clears the flag
 * so the next play sets the URL again, and release also drops the view, item and context.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import unnamed.FeedItem;
import unnamed.LiveService;
import unnamed.LiveView;

public class DrawLiveHelper {
    private FeedItem item;
    private LiveView liveView;
    private boolean streamed = false;
    private Context context;

    private DrawLiveHelper(Context context, FeedItem item) {
        this.context = context;
        this.item = item;
    }

    private Context getContext() {
        // Uses the app context when none was given or after release.
        return this.context == null ? InnerManager.getContext() : this.context;
    }

    private LiveView createView(String liveRoomId, String streamCoverUrl) {
        return ServiceManager.getInstance().getService(LiveService.class).makePreviewCoverView(getContext(), liveRoomId, streamCoverUrl);
    }

    public static DrawLiveHelper create(Context context, FeedItem item) {
        return new DrawLiveHelper(context, item);
    }

    public void play() {
        startStream();
        if (this.liveView != null) {
            this.liveView.play();
        }
    }

    public void stop() {
        if (this.liveView != null) {
            this.liveView.stop();
        }
        this.streamed = false;
    }

    /**
     * The arguments matter only on the first call; later calls return the existing view unchanged.
     */
    public LiveView getOrCreateView(String liveRoomId, String streamCoverUrl) {
        if (this.liveView == null) {
            this.streamed = false;
            this.liveView = createView(liveRoomId, streamCoverUrl);
        }
        return this.liveView;
    }

    public void release() {
        stop();
        this.context = null;
        this.item = null;
        this.streamed = false;
        this.liveView = null;
    }

    public void startStream() {
        if (!this.streamed) {
            if (this.liveView == null) {
                // Without a view nothing is set and streamed stays false, so a later call can try
                // again.
                LG.e("DrawLiveHelper", "stream() failed, mLiveView is null");
                return;
            }
            LiveView liveView2 = this.liveView;
            String str = "";
            // A null live URL is set as an empty string.
            liveView2.setStreamUrl(this.item.getLiveUrl() != null ? this.item.getLiveUrl().toString() : str);
            this.streamed = true;
        }
    }
}
