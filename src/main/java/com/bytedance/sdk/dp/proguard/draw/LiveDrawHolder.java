/*
 * Feed holder that shows a live stream. bindItem creates a DrawLiveHelper once per holder, adds
 * its cell view to the frame and starts the stream; onUnbind frees the helper and clears the
 * frame. onSelected and release start playback and record a start time, and stopPlayback or
 * pausePlayback stop it and report how long it was shown through EventBuilder.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import unnamed.EventBuilder;
import unnamed.FeedItem;
import unnamed.LiveView;
import unnamed.ResultCallback;

/**
 * Draw-feed holder that plays a live stream through DrawLiveHelper and reports how long the preview
 * stayed on screen.
 */
class LiveDrawHolder extends DrawViewHolder<FeedItem> {

    private DrawLiveHelper livePlayer;
    private FeedItem item;
    private FrameLayout liveFrame;
    private DrawAdapter.DrawAdapterListener listener;
    /**
     * Scene 100 selects the live-channel cell and the live_preview_feed label in reports; every
     * other value uses the homepage categories.
     */
    private int scene = 0;

    /**
     * At most one of these timers is reported at a time; 0 means not running.
     */
    private long showStartTime = 0;
    private long resumeStartTime = 0;
    private String pageName;
    private String sourceTag;
    private Map<String, Object> extraParams;

    LiveDrawHolder(int scene, DrawAdapter.DrawAdapterListener listener, DPWidgetDrawParams params, int pageType, String pageName, String sourceTag, Map<String, Object> extraParams) {
        super();
        this.scene = scene;
        this.listener = listener;
        this.pageName = pageName;
        this.sourceTag = sourceTag;
        this.extraParams = extraParams;
    }

    /**
     * Keeps the existing helper, so the item passed on a later bind does not create a new player
     * until onUnbind sets it to null.
     */
    private void ensureLivePlayer(Context context, FeedItem item) {
        if (livePlayer == null) {
            livePlayer = DrawLiveHelper.create(context, item);
        }
    }

    /**
     * Durations under 10 ms are not reported, which drops stops that happen right after a start.
     */
    private void reportPreviewDuration(long stayDuration) {
        if (stayDuration < 10) {
            return;
        }

        EventBuilder builder = EventBuilder.create(sourceTag, "live_preview_over", pageName, extraParams);
        builder.putString("duration", String.valueOf(stayDuration));
        builder.putString("show_scene",
                scene == 100 ? "live_preview_feed" : "live_video_feed");
        // Uses the item stored by the most recent bind.
        builder.putString("category_server", item.getCategoryServer());
        builder.report();
    }

    /**
     * Resumes playback and starts the resume timer. Freeing the player is done in
     * onUnbind.
     */
    @Override
    public void release() {
        super.release();
        if (livePlayer != null) {
            livePlayer.play();
        }
        // Set even when there is no player, so a following stop still reports the time.
        resumeStartTime = System.currentTimeMillis();
        LG.d("DrawHolderLive", "resume");
    }

    @Override
    protected void onUnbind() {
        // After this, the next bindItem creates a new helper for its item.
        if (livePlayer != null) {
            livePlayer.release();
            livePlayer = null;
        }
        if (liveFrame != null) {
            liveFrame.removeAllViews();
        }
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        if (livePlayer != null) {
            livePlayer.stop();
        }
        // The time since onSelected is reported first; the resume timer is used only when no show
        // timer is running, and the reported timer is reset to 0 so it is not counted again.
        if (showStartTime != 0) {
            reportPreviewDuration(System.currentTimeMillis() - showStartTime);
            showStartTime = 0;
        } else if (resumeStartTime != 0) {
            reportPreviewDuration(System.currentTimeMillis() - resumeStartTime);
            resumeStartTime = 0;
        }
        LG.d("DrawHolderLive", "stop");
    }

    @Override
    public void onSelected() {
        super.onSelected();
        if (livePlayer != null) {
            livePlayer.play();
            if (listener != null) {
                listener.onFirstRender();
            }
        }
        // The time is recorded even without a player, so stopPlayback still reports the visible
        // duration.
        showStartTime = System.currentTimeMillis();
        LG.d("DrawHolderLive", "show");
    }

    @Override
    protected void onBind(FeedItem data, int position, @NonNull View view) {
        item = data;
        // Caches the frame that bindItem adds the cell view to.
        liveFrame = view.findViewById(R.id.ttdp_draw_item_live_frame);
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_live;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void bindItem(boolean pendingRelease, FeedItem data, int position, @NonNull View view) {
        item = data;
        // One player per holder, reused across binds until onUnbind clears it.
        ensureLivePlayer(view.getContext(), item);

        if (livePlayer != null) {
            LiveView cell = null;
            if (scene == 100) {
                String categoryServer = "live_channel";
                LG.d("DrawHolderLive", "from live entrance: " + categoryServer);
                cell = livePlayer.getOrCreateView(categoryServer, "live_cell");
            } else {
                // Any category other than homepage_hot_task becomes homepage_hot.
                String categoryServer = item.getCategory();
                if ("homepage_hot_task".equals(categoryServer)) {
                    categoryServer = "homepage_hot_task";
                } else {
                    categoryServer = "homepage_hot";
                }

                if ("live_cell".equals(item.getCellType())) {
                    String cellType = "live_cell";
                }

                LG.d("DrawHolderLive", "from default: " + categoryServer + ", " + "live_cell");
                cell = livePlayer.getOrCreateView(categoryServer, "live_cell");
            }
            // Each bind adds another cell view to liveFrame. Earlier ones are removed only in
            // onUnbind.
            if (cell != null) {
                cell.setCallback(new ResultCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // A stream failure asks the adapter listener to remove the current item
                        // from the feed.
                        listener.onRemoveCurrent();
                    }
                });
                liveFrame.addView(cell.getView());
                livePlayer.startStream();
            }
        }
    }

    @Override
    public void pausePlayback() {
        super.pausePlayback();
        if (livePlayer != null) {
            livePlayer.stop();
        }
        // Uses the same reporting as stopPlayback, so a pause ends the current timer and a later
        // resume starts a new one.
        if (showStartTime != 0) {
            reportPreviewDuration(System.currentTimeMillis() - showStartTime);
            showStartTime = 0;
        } else if (resumeStartTime != 0) {
            reportPreviewDuration(System.currentTimeMillis() - resumeStartTime);
            resumeStartTime = 0;
        }
        LG.d("DrawHolderLive", "pause");
    }
}
