/*
 * Shows one ad inside a Draw feed item and relays the ad's video playback events to trackers and
 * listeners. onBind only looks up the ad frame and the shared common layout. bindItem must run
 * after it, because it uses those views. bindItem registers for visibility events, sets up the
 * common layout and calls renderAd, which reuses the cached NativeAd or fetches one from AdManager
 * by adInfo, attaches a video listener and puts the ad view into the frame. onUnbind undoes this
 * and destroys the ad, while stopPlayback and onSelected take out and put back a nested child view
 * whose class is named EmptyView.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.content.Context;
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
import com.bytedance.sdk.dp.proguard.event.ItemVisibilityEvent;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdEventParams;
import unnamed.AdEventTracker;
import unnamed.AdManager;
import unnamed.AdRequestParams;
import unnamed.BusEventListener;
import unnamed.EventBus;
import unnamed.NativeAd;
import unnamed.TaskQueueItem;

/**
 * Draw 流中承载广告视图的条目
 */
public class DrawAdItemHolder extends DrawViewHolder<DrawItem> {

    /**
     * Position of the latest bind; the bus listener compares it with the position carried by each
     * visibility event.
     */
    private int position;
    /**
     * Cached ad, reused by later renderAd calls; onUnbind destroys it and sets it to null, so the
     * next bind fetches a fresh ad from AdManager.
     */
    private NativeAd adObject;
    private AdRequestParams adInfo;
    private DrawAdapter.DrawAdapterListener clickDrawListener;
    private DPWidgetDrawParams drawParams;
    private FrameLayout adFrame;
    private DrawItem drawItem;
    private DPDrawAdCommLayout commLayout;
    private View emptyView;
    private ViewGroup parentGroup;
    /**
     * Reset to false by every renderAd and set to true by onVideoStart; a resume that arrives
     * before any start is not passed to the per-code-id listener.
     */
    private boolean isPlayStarted;
    private View adView;

    /**
     * Hides the ad frame only for events that carry this holder's position. INVISIBLE keeps the
     * frame's layout space, and any Throwable (for example adFrame still null before onBind) is
     * swallowed.
     */
    private BusEventListener eventListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem message) {
            try {
                if (message instanceof ItemVisibilityEvent) {
                    ItemVisibilityEvent visibilityEvent = (ItemVisibilityEvent) message;
                    if (position == visibilityEvent.getPosition()) {
                        adFrame.setVisibility(visibilityEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
                //ignore
            }
        }
    };

    /**
     * A value of 1 or 11 sends playback callbacks to LuckInfo.sGridAdListener, and any other value
     * sends them to sDrawAdListener; bindItem also passes it to DrawFragment.getBottomOffset.
     */
    private int sceneType;

    DrawAdItemHolder(int sceneType,
                     AdRequestParams adInfo,
                     DrawAdapter.DrawAdapterListener clickListener,
                     DPWidgetDrawParams drawParams) {
        this.sceneType = sceneType;
        this.adInfo = adInfo;
        this.clickDrawListener = clickListener;
        this.drawParams = drawParams;
    }

    /**
     * Width in dp is the screen width minus the clamped offset. On a 360 dp screen, iMap 20 gives
     * 340, iMap -5 gives 360, and iMap 300 is capped at 180, which gives 180.
     */
    public static int calcAdWidth(int iMap) {
        Context context = InnerManager.getContext();
        int width = DensityUtils.px2dp(DensityUtils.getScreenWidth(context))
                - clampOffset(iMap);
        return width;
    }

    /**
     * Depth-first search that checks each child before going into it and returns the first view
     * whose class simple name is "EmptyView". A non-ViewGroup or null root returns null.
     */
    private View findEmptyView(View rootView) {
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                String simpleName = childView.getClass().getSimpleName();
                if ("EmptyView".equals(simpleName)) {
                    return childView;
                } else {
                    View childEmptyView = findEmptyView(childView);
                    if (childEmptyView != null) {
                        return childEmptyView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Negative offsets become 0, and the result is capped at half the screen width converted to
     * dp.
     */
    private static int clampOffset(int iMap) {
        int adjustOffset = iMap < 0 ? 0 : iMap;
        return Math.min(adjustOffset,
                DensityUtils.px2dp(DensityUtils.getScreenWidth(InnerManager.getContext()) / 2.0f));
    }

    /**
     * Only caches the data and the two views; bindItem dereferences adFrame and commLayout, so
     * this must run first.
     */
    @Override
    protected void onBind(DrawItem data, int position, @NonNull View itemView) {
        this.position = position;
        this.drawItem = data;
        adFrame = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);

    }

    /**
     * The position parameter shadows the field, so every callback below compares against the
     * position given at bind time, not a later rebind's.
     */
    private void bindAdListener(final NativeAd ad, int position) {
        if (ad == null) {
            return;
        }
        // Extras are read once per bind and merged last into each details map, so their keys
        // overwrite any same-named keys set by AdEventParams.
        final Map extraInfo = ad.getExtras();
        ad.setVideoListener(new NativeAd.AdVideoListener() {
            @Override
            public void onVideoInterrupt(int code, int extra) {
                if (clickDrawListener != null) {
                    if (clickDrawListener.getPageInfo() != null) {
                        clickDrawListener.getPageInfo().reportAdVideoPause();
                    }
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onVideoPause() {

            }

            // The tracker and the per-code-id listener fire only when this item is the adapter's
            // current position. The first-render callback and the global listener fire whenever
            // clickDrawListener is present, or the global listener is set, respectively.
            @Override
            public void onVideoStart() {
                isPlayStarted = true;
                if (clickDrawListener != null && clickDrawListener.getCurrentPosition() == position) {
                    AdEventTracker.getInstance().trackPlayStart(adInfo);
                }
                if (clickDrawListener != null) {
                    clickDrawListener.onFirstRender();
                }
                if (AdManager.getInstance().listeners != null && adInfo != null) {

                    Map<String, Object> adDetails = new HashMap<>();
                    AdEventParams.putAdDetails(adDetails, adInfo, ad, null);
                    AdEventParams.putTotalDuration(ad.getPosition(), adDetails);
                    if (extraInfo != null) {
                        adDetails.putAll(extraInfo);
                    }
                    IDPAdListener listener = AdManager.getInstance().listeners.get(adInfo.getCodeId());
                    if (listener != null && clickDrawListener.getCurrentPosition() == position) {
                        listener.onDPAdPlayStart(adDetails);
                    }
                }
                if (clickDrawListener != null) {
                    if (clickDrawListener.getPageInfo() != null) {
                        clickDrawListener.getPageInfo().reportAdVideoPlay();
                    }
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            }

            // Mirrors onVideoStart, but the per-code-id listener also requires isPlayStarted, so a
            // resume counts only after a start.
            @Override
            public void onVideoResume() {
                if (clickDrawListener != null && clickDrawListener.getCurrentPosition() == position) {
                    AdEventTracker.getInstance().trackPlayContinue(adInfo);
                }
                if (AdManager.getInstance().listeners != null && isPlayStarted && adInfo != null) {
                    Map<String, Object> adDetails = new HashMap<>();
                    AdEventParams.putAdDetails(adDetails, adInfo, ad, null);
                    if (extraInfo != null) {
                        adDetails.putAll(extraInfo);
                    }
                    IDPAdListener listener = AdManager.getInstance().listeners.get(adInfo.getCodeId());
                    if (listener != null && clickDrawListener.getCurrentPosition() == position) {
                        listener.onDPAdPlayContinue(adDetails);
                    }
                }
                if (clickDrawListener != null) {
                    if (clickDrawListener.getPageInfo() != null) {
                        clickDrawListener.getPageInfo().reportAdContinue();
                    }
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onVideoComplete() {

            }

            // Fires on every progress tick without the current-position check, passing the total
            // size and the current position in the details map.
            @Override
            public void onVideoProgress(long current, long videoSize) {
                AdEventTracker.getInstance().trackPlayProgress(adInfo);
                if (AdManager.getInstance().listeners != null && adInfo != null) {

                    Map<String, Object> adDetails = new HashMap<>();
                    AdEventParams.putAdDetails(adDetails, adInfo, ad, null);
                    AdEventParams.putTotalDuration(videoSize, adDetails);
                    AdEventParams.putCurrentDuration(current, adDetails);
                    if (extraInfo != null) {
                        adDetails.putAll(extraInfo);
                    }
                    IDPAdListener listener = AdManager.getInstance().listeners.get(adInfo.getCodeId());
                    if (listener != null) {
                        listener.onDPAdPlayPause(adDetails);
                    }
                }
                if (clickDrawListener != null) {
                    if (clickDrawListener.getPageInfo() != null) {
                        clickDrawListener.getPageInfo().reportAdVideoPause();
                    }
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onVideoError(long current, long videoSize) {

            }

            // Completion; the played position is stored as the total duration.
            @Override
            public void onVideoPlayed(long current) {
                if (clickDrawListener != null && clickDrawListener.getCurrentPosition() == position) {
                    AdEventTracker.getInstance().trackPlayComplete(adInfo);
                }
                if (AdManager.getInstance().listeners != null && adInfo != null) {

                    Map<String, Object> adDetails = new HashMap<>();
                    AdEventParams.putAdDetails(adDetails, adInfo, ad, null);
                    AdEventParams.putTotalDuration(current, adDetails);
                    if (extraInfo != null) {
                        adDetails.putAll(extraInfo);
                    }
                    IDPAdListener listener = AdManager.getInstance().listeners.get(adInfo.getCodeId());
                    if (listener != null && clickDrawListener.getCurrentPosition() == position) {
                        listener.onDPAdPlayComplete(adDetails);
                    }
                }
                if (clickDrawListener != null) {
                    if (clickDrawListener.getPageInfo() != null) {
                        clickDrawListener.getPageInfo().reportAdVideoComplete();
                    }
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayComplete(null);
                }
            }
        });
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    /**
     * Runs on every bind. Making the frame VISIBLE undoes an INVISIBLE state left by an earlier
     * visibility event before the ad is rendered again.
     */
    @Override
    protected void bindItem(boolean selected, DrawItem data, int position, @NonNull View itemView) {
        this.position = position;
        this.drawItem = data;
        EventBus.getInstance().register(eventListener);
        commLayout.setClickDrawListener(clickDrawListener);
        int bottomOffset = DrawFragment.getBottomOffset(sceneType, drawParams.mBottomOffset);
        commLayout.setBottomOffset(bottomOffset);
        commLayout.show();
        adFrame.setVisibility(View.VISIBLE);
        renderAd(position);
    }

    /**
     * With no cached ad and none found for adInfo, the frame is left empty and no listener is
     * bound.
     */
    private void renderAd(int position) {
        // Clearing first detaches the previous ad view; Android refuses to add a view that already
        // has a parent, which matters when the same cached ad is rendered again.
        adFrame.removeAllViews();
        isPlayStarted = false;
        NativeAd ad = adObject;
        if (ad == null) {
            ad = AdManager.getInstance().findAd(adInfo);
            if (ad == null) {
                return;
            }
        }
        adObject = ad;
        bindAdListener(ad, position);
        adView = ad.getAdView();
        if (adView != null) {
            adFrame.addView(adView);
        }
    }

    /**
     * Unregistering stops visibility events for a holder that is being reused. Destroying and
     * nulling the ad forces renderAd to fetch again on the next bind.
     */
    @Override
    protected void onUnbind() {
        EventBus.getInstance().unregister(eventListener);
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        if (adObject != null) {
            adObject.destroy();
            adObject = null;
        }
        if (commLayout != null) {
            commLayout.reset();
        }
    }

    /**
     * Does nothing until renderAd has cached an ad.
     */
    @Override
    public void onAttachActivity(Activity activity, NativeAd.AdLoadCallback callback) {
        if (adObject != null) {
            adObject.renderAd(activity, callback);
        }
    }

    /**
     * Playback stop also takes the EmptyView child out of the ad view tree.
     */
    @Override
    public void stopPlayback() {
        super.stopPlayback();
        detachEmptyView();
    }

    /**
     * Saves both the found view and its parent so that attachEmptyView can put it back later. If
     * the new parent is not a ViewGroup, the parentGroup from an earlier call is kept.
     */
    public void detachEmptyView() {
        if (adObject == null) {
            return;
        }
        try {
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }
            ViewParent viewParent = emptyView.getParent();
            if (viewParent instanceof ViewGroup) {
                parentGroup = (ViewGroup) viewParent;
            }
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
            }
        } catch (Throwable e) {
            //ignore
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();
        attachEmptyView();
    }

    /**
     * Removing before adding avoids adding a view that already has a parent, and puts it back as
     * the last child; it does nothing until detachEmptyView has found one.
     */
    public void attachEmptyView() {
        try {
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
                parentGroup.addView(emptyView);
            }
        } catch (Throwable e) {
            //ignore
        }
    }
}
