/*
 * Shows one native ad inside a feed cell and relays its video playback events to several
 * receivers. bindItem registers on the event bus, prepares the common overlay and calls loadAd,
 * which either requests an ad through AdManager or renders again the ad already held. renderAdView
 * installs a fresh DrawAdVideoListener and puts the ad's view into adFrame. That listener reports
 * each playback stage to AdEventTracker, to the per-code-id listener in AdManager, to the page
 * info and to a static grid or draw listener chosen by channelType. onUnbind undoes bindItem, and
 * stopPlayback and onSelected take a view named EmptyView out of the ad's tree and put it back.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.proguard.event.AdVisibilityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdCallbacks;
import unnamed.AdEventParams;
import unnamed.AdEventTracker;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.AdRequestParams;
import unnamed.BusEventListener;
import unnamed.EventBus;
import unnamed.FeedItem;
import unnamed.NativeAd;
import unnamed.TaskQueueItem;

/**
 * Feed cell that hosts one native ad. The loaded ad is kept in adData until onUnbind, so binding
 * the same holder again re-renders it instead of requesting a new one.
 */
public class DrawAdViewHolder extends DrawViewHolder<FeedItem> {
    /**
     * Adapter position from the latest bind, compared against visibility events and copied into
     * each video listener.
     */
    private int position;
    private FrameLayout adFrame;
    private FeedItem item;
    private View adView;
    private NativeAd adData;
    private DrawAdapter.DrawAdapterListener adapterListener;
    private DPWidgetDrawParams drawParams;
    /**
     * Values 1 and 11 route playback callbacks to LuckInfo.sGridAdListener and any other value to
     * sDrawAdListener; it also feeds the bottom offset computed in bindItem.
     */
    private int channelType;
    private AdRequestParams adRequestParams;
    private DPDrawAdCommLayout commLayout;
    /**
     * started is set by onVideoStart and cleared by renderAdView. destroyed is set by onUnbind and
     * cleared by onBind and bindItem, and load results that arrive while it is true are dropped.
     */
    private boolean started, destroyed = false;
    /**
     * Incremented for each ad request; a callback keeps its own request's value. Example: a first
     * bind captures 1, and if onUnbind and bindItem run before it answers, the new request
     * captures 2, so the late answer fails generation == 2 and is dropped even though destroyed is
     * false again.
     */
    private int loadGeneration;
    /**
     * These two hold where detachEmptyView last found and removed the EmptyView, so
     * reattachEmptyView can add it back; both keep their last values across rebinds.
     */
    private ViewGroup parentGroup;
    private View emptyView;
    /**
     * Registered in bindItem and removed in onUnbind. It reacts only to visibility events whose
     * position matches this holder's current position. Exceptions are swallowed so one bad event
     * cannot break dispatch.
     */
    private BusEventListener eventListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem event) {
            try {
                if (event instanceof AdVisibilityEvent) {
                    AdVisibilityEvent state = (AdVisibilityEvent) event;
                    if (position == state.getPosition()) {
                        // A hidden event uses INVISIBLE, so the frame keeps its layout space.
                        adFrame.setVisibility(state.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable ignore) {
            }
        }
    };

    /** Forwards the playback events of the bound ad to the trackers and listeners. */
    class DrawAdVideoListener implements NativeAd.AdVideoListener {
        final NativeAd ad;
        final Map extras;
        /**
         * Position when the listener was made; callbacks compare it with the adapter's current
         * position, so trackers and the code-id listener skip events for an ad at another
         * position.
         */
        final int boundPosition;

        DrawAdVideoListener(NativeAd nativeAd, Map map, int i) {
            this.ad = nativeAd;
            this.extras = map;
            this.boundPosition = i;
        }

        @Override
        public void onVideoLoad() {
        }

        @Override
        public void onVideoStart() {
            DrawAdViewHolder.this.started = true;
            // Start tracking fires only when the adapter's current position equals boundPosition,
            // and a null adapter listener skips it.
            if (!(DrawAdViewHolder.this.adapterListener == null || DrawAdViewHolder.this.adapterListener.getCurrentPosition() != this.boundPosition)) {
                AdEventTracker.getInstance().trackPlayStart(DrawAdViewHolder.this.adRequestParams);
            }
            if (DrawAdViewHolder.this.adapterListener != null) {
                DrawAdViewHolder.this.adapterListener.onFirstRender();
            }
            if (!(AdManager.getInstance().listeners == null || DrawAdViewHolder.this.adRequestParams == null)) {
                Map<String, Object> map = new HashMap<>();
                // The map gets the ad details and the total duration, then the ad's extras, so a
                // key found in both ends up with the extras' value.
                AdEventParams.putAdDetails(map, DrawAdViewHolder.this.adRequestParams, this.ad, DrawAdViewHolder.this.item);
                AdEventParams.putTotalDuration(this.ad.getVideoDuration(), map);
                if (this.extras != null) {
                    map.putAll(this.extras);
                }
                IDPAdListener listener = AdManager.getInstance().listeners.get(DrawAdViewHolder.this.adRequestParams.getCodeId());
                if (listener != null && DrawAdViewHolder.this.adapterListener.getCurrentPosition() == this.boundPosition) {
                    listener.onDPAdPlayStart(map);
                }
            }
            if (!(DrawAdViewHolder.this.adapterListener == null || DrawAdViewHolder.this.adapterListener.getPageInfo() == null)) {
                DrawAdViewHolder.this.adapterListener.getPageInfo().reportAdVideoPlay();
            }
            // The channel listener receives null rather than the detail map.
            IDPAdListener videoListener = (DrawAdViewHolder.this.channelType == 1 || DrawAdViewHolder.this.channelType == 11) ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (videoListener != null) {
                videoListener.onDPAdPlayStart(null);
            }
        }

        @Override
        public void onVideoResume() {
            if (!(DrawAdViewHolder.this.adapterListener == null || DrawAdViewHolder.this.adapterListener.getCurrentPosition() != this.boundPosition)) {
                AdEventTracker.getInstance().trackPlayContinue(DrawAdViewHolder.this.adRequestParams);
            }
            // Unlike start, the code-id listener hears of a resume only after a start has been
            // seen since the last render.
            if (!(AdManager.getInstance().listeners == null || !DrawAdViewHolder.this.started || DrawAdViewHolder.this.adRequestParams == null)) {
                Map<String, Object> map = new HashMap<>();
                AdEventParams.putAdDetails(map, DrawAdViewHolder.this.adRequestParams, this.ad, DrawAdViewHolder.this.item);
                if (this.extras != null) {
                    map.putAll(this.extras);
                }
                IDPAdListener listener = AdManager.getInstance().listeners.get(DrawAdViewHolder.this.adRequestParams.getCodeId());
                if (listener != null && DrawAdViewHolder.this.adapterListener.getCurrentPosition() == this.boundPosition) {
                    listener.onDPAdPlayContinue(map);
                }
            }
            if (!(DrawAdViewHolder.this.adapterListener == null || DrawAdViewHolder.this.adapterListener.getPageInfo() == null)) {
                DrawAdViewHolder.this.adapterListener.getPageInfo().reportAdContinue();
            }
            IDPAdListener videoListener = (DrawAdViewHolder.this.channelType == 1 || DrawAdViewHolder.this.channelType == 11) ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (videoListener != null) {
                videoListener.onDPAdPlayContinue(null);
            }
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            // An error goes to the page info and reaches the channel listener through its pause
            // callback; the tracker and the code-id listener are not told.
            if (!(DrawAdViewHolder.this.adapterListener == null || DrawAdViewHolder.this.adapterListener.getPageInfo() == null)) {
                DrawAdViewHolder.this.adapterListener.getPageInfo().reportAdVideoError();
            }
            IDPAdListener videoListener = (DrawAdViewHolder.this.channelType == 1 || DrawAdViewHolder.this.channelType == 11) ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (videoListener != null) {
                videoListener.onDPAdPlayPause(null);
            }
        }

        @Override
        public void onVideoPause(long j, long j2) {
            // Pause is tracked and sent to the code-id listener whatever the adapter's current
            // position, with j2 as the total and j as the current duration.
            AdEventTracker.getInstance().trackPlayPause(DrawAdViewHolder.this.adRequestParams);
            if (!(AdManager.getInstance().listeners == null || DrawAdViewHolder.this.adRequestParams == null)) {
                Map<String, Object> map = new HashMap<>();
                AdEventParams.putAdDetails(map, DrawAdViewHolder.this.adRequestParams, this.ad, DrawAdViewHolder.this.item);
                AdEventParams.putTotalDuration(j2, map);
                AdEventParams.putCurrentDuration(j, map);
                if (this.extras != null) {
                    map.putAll(this.extras);
                }
                IDPAdListener listener = AdManager.getInstance().listeners.get(DrawAdViewHolder.this.adRequestParams.getCodeId());
                if (listener != null) {
                    listener.onDPAdPlayPause(map);
                }
            }
            if (!(DrawAdViewHolder.this.adapterListener == null || DrawAdViewHolder.this.adapterListener.getPageInfo() == null)) {
                DrawAdViewHolder.this.adapterListener.getPageInfo().reportAdVideoPause();
            }
            IDPAdListener videoListener = (DrawAdViewHolder.this.channelType == 1 || DrawAdViewHolder.this.channelType == 11) ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (videoListener != null) {
                videoListener.onDPAdPlayPause(null);
            }
        }

        @Override
        public void onVideoReady() {
        }

        @Override
        public void onVideoComplete(long playedDuration) {
            if (!(DrawAdViewHolder.this.adapterListener == null || DrawAdViewHolder.this.adapterListener.getCurrentPosition() != this.boundPosition)) {
                AdEventTracker.getInstance().trackPlayComplete(DrawAdViewHolder.this.adRequestParams);
            }
            if (!(AdManager.getInstance().listeners == null || DrawAdViewHolder.this.adRequestParams == null)) {
                Map<String, Object> map = new HashMap<>();
                AdEventParams.putAdDetails(map, DrawAdViewHolder.this.adRequestParams, this.ad, DrawAdViewHolder.this.item);
                // The completion map records playedDuration as the total duration.
                AdEventParams.putTotalDuration(playedDuration, map);
                if (this.extras != null) {
                    map.putAll(this.extras);
                }
                IDPAdListener listener = AdManager.getInstance().listeners.get(DrawAdViewHolder.this.adRequestParams.getCodeId());
                if (listener != null && DrawAdViewHolder.this.adapterListener.getCurrentPosition() == this.boundPosition) {
                    listener.onDPAdPlayComplete(map);
                }
            }
            if (!(DrawAdViewHolder.this.adapterListener == null || DrawAdViewHolder.this.adapterListener.getPageInfo() == null)) {
                DrawAdViewHolder.this.adapterListener.getPageInfo().reportAdVideoComplete();
            }
            IDPAdListener videoListener = (DrawAdViewHolder.this.channelType == 1 || DrawAdViewHolder.this.channelType == 11) ? LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (videoListener != null) {
                videoListener.onDPAdPlayComplete(null);
            }
        }

        @Override
        public void onProgressUpdate(long current, long total) {
        }
    }

    /**
     * These four values serve every later bind; binding never replaces them.
     */
    DrawAdViewHolder(int channelType, AdRequestParams adRequestParams, DrawAdapter.DrawAdapterListener adapterListener, DPWidgetDrawParams drawParams) {
        this.channelType = channelType;
        this.adRequestParams = adRequestParams;
        this.adapterListener = adapterListener;
        this.drawParams = drawParams;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    @Override
    protected void onBind(FeedItem data, int position, @NonNull View itemView) {
        this.position = position;
        this.item = data;
        // Reset so a holder reused after onUnbind accepts load results again.
        this.destroyed = false;
        // bindItem, renderAdView and the bus listener use adFrame and commLayout without null
        // checks, so these lookups must run before them.
        this.adFrame = (FrameLayout) itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        this.commLayout = (DPDrawAdCommLayout) itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    @Override
    protected void bindItem(boolean isFirst, FeedItem data, int position, @NonNull View itemView) {
        this.position = position;
        this.item = data;
        this.destroyed = false;
        // Paired with the unregister in onUnbind.
        EventBus.getInstance().register(this.eventListener);
        this.commLayout.setClickDrawListener(this.adapterListener);
        // Offset derived from the channel type and the widget's configured bottom offset.
        this.commLayout.setBottomOffset(DrawFragment.getBottomOffset(this.channelType, this.drawParams.mBottomOffset));
        this.commLayout.show();
        // Made visible again in case a visibility event hid the frame during an earlier bind.
        this.adFrame.setVisibility(View.VISIBLE);
        loadAd();
    }

    private void loadAd() {
        // While an ad is still held the request is skipped and the held ad is rendered again;
        // otherwise rendering waits for onAdLoaded.
        if (this.adData == null) {
            final int generation = ++this.loadGeneration;
            AdRequest adRequest = AdRequest.create();
            // The code id comes from the bound feed item, not from adRequestParams.
            adRequest.setCodeId(this.item.getAdCodeId());
            AdManager.getInstance().loadAds(this.adRequestParams, adRequest, new AdCallbacks.AdLoadCallback() {
                @Override
                public void onAdError(int code, String msg) {
                }

                @Override
                public void onAdLoaded(List<NativeAd> list) {
                    // Results that arrive after onUnbind are dropped. Only the first ad in the
                    // list is used.
                    if (!DrawAdViewHolder.this.destroyed && generation == DrawAdViewHolder.this.loadGeneration) {
                        if (list != null && !list.isEmpty()) {
                            DrawAdViewHolder.this.adData = list.get(0);
                            DrawAdViewHolder.this.renderAdView();
                        }
                    }
                }
            });
            return;
        }
        renderAdView();
    }

    private void renderAdView() {
        // The frame is cleared first, so repeated renders never stack two ad views.
        this.adFrame.removeAllViews();
        // Cleared so that resumes in this render are not sent to the code-id listener until a new
        // start.
        this.started = false;
        // A listener is installed on every render, with the current position captured in it.
        bindVideoListener(this.adData, this.position);
        this.adView = this.adData.getAdView();
        View view = this.adView;
        // A null ad view leaves the frame empty.
        if (view != null) {
            this.adFrame.addView(view);
        }
    }

    private void bindVideoListener(NativeAd ad, int adPosition) {
        if (ad != null) {
            ad.setVideoListener(new DrawAdVideoListener(ad, ad.getExtras(), adPosition));
        }
    }

    @Override
    public void onAttachActivity(Activity activity, NativeAd.AdLoadCallback adLoadCallback) {
        // Renders only when an ad is held; before the ad arrives or after onUnbind the call does
        // nothing and the callback is not invoked.
        NativeAd nativeAd = this.adData;
        if (nativeAd != null) {
            nativeAd.renderAd(activity, adLoadCallback);
        }
    }

    @Override
    protected void onUnbind() {
        // Set first so that a load answer arriving after this point is dropped.
        this.destroyed = true;
        EventBus.getInstance().unregister(this.eventListener);
        FrameLayout frameLayout = this.adFrame;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        NativeAd nativeAd = this.adData;
        if (nativeAd != null) {
            // Destroyed and dropped, so the next bind requests a new ad instead of rendering this
            // one again.
            nativeAd.destroy();
            this.adData = null;
        }
        DPDrawAdCommLayout dPDrawAdCommLayout = this.commLayout;
        if (dPDrawAdCommLayout != null) {
            dPDrawAdCommLayout.reset();
        }
    }

    @Override
    public void stopPlayback() {
        // The EmptyView is taken out after the base stop; onSelected puts it back.
        super.stopPlayback();
        detachEmptyView();
    }

    public void reattachEmptyView() {
        try {
            if (this.parentGroup != null && this.emptyView != null) {
                // Removing first lets addView succeed, since ViewGroup.addView throws for a child
                // that still has a parent; the view ends up last among the parent's children.
                this.parentGroup.removeView(this.emptyView);
                this.parentGroup.addView(this.emptyView);
            }
        } catch (Throwable th) {
        }
    }

    public void detachEmptyView() {
        // The search runs only while an ad is held and starts from adView, and any exception is
        // swallowed.
        if (this.adData != null) {
            try {
                this.emptyView = findEmptyView(this.adView);
                if (this.emptyView != null) {
                    ViewParent parent = this.emptyView.getParent();
                    if (parent instanceof ViewGroup) {
                        this.parentGroup = (ViewGroup) parent;
                    }
                    if (this.parentGroup != null && this.emptyView != null) {
                        this.parentGroup.removeView(this.emptyView);
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    // Searches the view tree depth-first for the first view whose class is named "EmptyView".
    private View findEmptyView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                // A child is tested and then its subtree searched before the next sibling, so a
                // match deep under an earlier child beats a direct later child; the root view
                // itself is never tested.
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                }
                View found = findEmptyView(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // With nothing stored from an earlier detach, this does nothing.
        reattachEmptyView();
    }
}
