/*
 * Binds one feed item into a full-screen player page and keeps its playback, counters and ads in
 * step with the user and the host app. onBind finds the views and installs the seek-bar listener.
 * bindItem then resets the per-item state, wires the click, like, follow and description
 * listeners, loads the images, sets the video URL and starts the three ad loads. onSelected starts
 * playback, and from then on the VideoStateListener callbacks drive the prepared flag, the seek
 * progress, the ad thresholds and the play, pause, continue, over and completion reports.
 * pausePlayback and stopPlayback close the watch segment and reset the per-play flags, and
 * onUnbind releases the player and the views. The flags isVideoPrepared, isPlaying,
 * isPausedByHome, isFeedAdPlaying and isSeeking are shared by the callbacks and decide whether a
 * tap, a progress tick or a resume may touch the player.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.act.DPBrowserActivity;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPSearchActivity;
import com.bytedance.sdk.dp.host.core.view.ClickListener;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.host.core.view.DPDrawCoverView;
import com.bytedance.sdk.dp.host.core.view.DPDrawFollowSuccLayout;
import com.bytedance.sdk.dp.host.core.view.DPDrawFollowTip1;
import com.bytedance.sdk.dp.host.core.view.DPDrawLineBar;
import com.bytedance.sdk.dp.host.core.view.DPDrawRingtoneView;
import com.bytedance.sdk.dp.host.core.view.DPDrawSeekLayout;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.DPExpandableTextView;
import com.bytedance.sdk.dp.host.core.view.DPMarqueeView;
import com.bytedance.sdk.dp.host.core.view.DPMusicLayout;
import com.bytedance.sdk.dp.host.core.view.MaxHeightScrollView;
import com.bytedance.sdk.dp.host.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.host.core.view.like.DPLikeButton;
import com.bytedance.sdk.dp.host.core.view.like.LikeListener;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.VideoStateListener;
import com.bytedance.sdk.dp.proguard.author.AuthorParams;
import com.bytedance.sdk.dp.proguard.event.CommentEvent;
import com.bytedance.sdk.dp.proguard.event.FollowTipReporter;
import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.proguard.event.LoadingReporter;
import com.bytedance.sdk.dp.proguard.event.SeekReporter;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberFormatter;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AdCallbacks;
import unnamed.AdManager;
import unnamed.AdRequest;
import unnamed.AdRequestParams;
import unnamed.AnimatorEndListener;
import unnamed.BusEventListener;
import unnamed.CardLoader;
import unnamed.CategoryUtils;
import unnamed.DpUserStateHelper;
import unnamed.EventBuilder;
import unnamed.EventBus;
import unnamed.FeedItem;
import unnamed.FeedSettings;
import unnamed.FollowCallback;
import unnamed.FollowManager;
import unnamed.ItemInfo;
import unnamed.LiveConfig;
import unnamed.NativeAd;
import unnamed.ResponseCallback2;
import unnamed.ResultItemList;
import unnamed.StringFormatter;
import unnamed.TaskQueueItem;
import unnamed.ToastUtils;
import unnamed.VideoInfo2;

/**
 * Recycled view holder for one full-screen video in the draw feed. It binds an item's author,
 * counters, description, music and ringtone views, drives a DPPlayerView, and reports playback
 * events. It also loads and shows up to three ads (pre, feed, interstitial) attached to the item.
 * Per-item state is reset in bindItem and stopPlayback, and players, animations and callbacks are
 * released in onUnbind.
 */
class DrawVideoHolder extends DrawViewHolder<FeedItem> {
    /**
     * Item currently bound; replaced in onBind and bindItem. Anonymous listeners read it through
     * DrawVideoHolder.this.item, so a listener created for an earlier bind acts on the latest
     * item.
     */
    private FeedItem item;

    /**
     * Link back to the adapter: it supplies the current position, item count, host context, cache
     * details and play listener, and it receives the comment, more, mix and first-frame callbacks.
     * Most uses check it for null first.
     */
    private DrawAdapter.DrawAdapterListener drawCallback;

    /**
     * Scene and sub type are passed to the tracker and to CategoryUtils, and specific scene values
     * switch behaviour (mix layout choice, author page handling, grid or draw luck listener).
     */
    private int sceneType = 0;
    private int subType = 0;
    /**
     * Falls back to drawParams.mScene in the constructor when the caller passes an empty value.
     */
    private String source;
    private String sourceTag;
    private int categoryType;
    private int itemPosition;

    private DPWidgetDrawParams drawParams;

    private DPErrorView errorView;
    private DPPlayerView playerView;

    private LinearLayout controlLayout;
    private DPDrawLineBar lineBar;
    private DPDrawFollowTip1 followTip;

    private DPCircleImage avatarImage;
    private ImageView followIcon;
    private TextView authorNameText;
    private TextView publishTimeText;
    private ImageView commentIcon;
    private TextView commentText;
    private ImageView shareIcon;
    private TextView shareText;
    private DPLikeButton likeButton;
    private TextView likeText;

    private DPExpandableTextView descText;
    private MaxHeightScrollView descScrollView;
    private TextView expandText;

    private View copyLinkView;


    private DPDrawSeekLayout seekLayout;
    private DPMusicLayout musicLayout;
    private DPMarqueeView musicNameView;
    private LinearLayout musicNameLayout;

    private TextView ringtoneText;
    private ImageView ringtoneIcon;
    private DPDrawRingtoneView ringtoneView;

    private DPDrawCoverView coverView;
    private ImageView playIcon;
    private DPDmtLoadingLayout loadingLayout;
    private FrameLayout adContainer;
    private DPDrawFollowSuccLayout followSuccLayout;
    private AnimatorSet followAnimSet;

    private Animation scaleAnimation;
    private Animation alphaAnimation;

    /**
     * Number of automatic retries after a player error; onError retries only while it is 0, so
     * each bind gets at most one retry.
     */
    private int retryCount = 0;
    /**
     * Set by onPrepared and onFirstFrame and cleared on each bind. It gates single-tap toggling,
     * seeking, setPlayingState and the delayed line-bar and loading runnables, and it is volatile
     * because it is read from callbacks.
     */
    private volatile boolean isVideoPrepared = false;
    /**
     * Set when the activity pauses. onProgress keeps pausing the player while it is true, and ad
     * dismissal does not restart playback while it is true.
     */
    private volatile boolean isPausedByHome = false;
    /**
     * Whether this holder wants playback. onFirstFrame stops the player instead of revealing the
     * video when it is false, which covers a pause that arrives before the first frame.
     */
    private boolean isPlaying = false;
    /**
     * Set when onInfo receives -42 and cleared by stopPlayback and onFirstFrame, so a -41 info
     * only reports "continue" after a reported pause.
     */
    private boolean isBuffering = false;
    private DetailEventReporter tracker = new DetailEventReporter();
    /**
     * Furthest playback position seen, only ever raised. onCompletion sets it to
     * Integer.MAX_VALUE, and the guards in onProgress and reportPlayProgress then stop lower
     * positions from replacing it.
     */
    private long watchedProgress = 0;
    /**
     * Watched duration at the previous progress report, or -1 when none has been made since bind
     * or stop; reportPlayProgress uses it to report only the new part.
     */
    private long lastWatchedDuration = -1;

    // 广告
    private AdRequestParams preAdSlot;
    /**
     * Slot configurations passed to AdManager.loadAds for the interstitial, feed and pre ads of
     * the item.
     */
    private AdRequestParams interstitialAdSlot;
    private AdRequestParams feedAdSlot;
    private Map<String, Object> extraParams;
    /**
     * Loaded ads waiting to be shown. tryShowPreAd and tryShowFeedAd clear their field after
     * attaching the ad; onUnbind destroys the interstitial.
     */
    private NativeAd preAd;
    private NativeAd feedAd;
    private NativeAd interstitialAd;
    /**
     * Set between the feed ad's onAdSkip and onAdDismiss callbacks; onProgress pauses the video
     * and onResumeFromHome skips restarting while it is true.
     */
    private boolean isFeedAdPlaying = false;
    private boolean isPreAdShowing = false;
    private boolean isFeedAdShowing = false;
    /**
     * One-shot flags per play: once an ad has been handed over or attempted, the progress checks
     * return early. bindItem and stopPlayback clear them.
     */
    private boolean isPreAdDone = false;
    private boolean isFeedAdDone = false;
    private boolean isInterstitialDone = false;

    private View mixLayout;
    private TextView mixTitle;
    private View mixInnerLayout;
    private TextView mixInnerTitle;
    /**
     * True while the user drags the seek bar; onProgress skips its ad checks during a drag, and
     * the drag's start progress is kept for the progress-bar click report.
     */
    private boolean isSeeking = false;
    private long seekStartProgress;

    /**
     * Stores the scene, callback, draw params, ad slots and extra params, then primes the tracker.
     * When source is empty it is taken from drawParams.mScene, or "" when drawParams is null.
     */
    DrawVideoHolder(int sceneType, int subType, DrawAdapter.DrawAdapterListener drawCallback, DPWidgetDrawParams params,
                    int categoryType, String source, String sourceTag, AdRequestParams adSlot, AdRequestParams interstitialAdSlot,
                    Map<String, Object> extraParams, AdRequestParams preAdSlot, AdRequestParams feedAdSlot) {
        this.sceneType = sceneType;
        this.subType = subType;
        this.source = source;
        this.sourceTag = sourceTag;
        this.categoryType = categoryType;
        this.drawCallback = drawCallback;
        this.drawParams = params;
        this.interstitialAdSlot = interstitialAdSlot;
        this.extraParams = extraParams;
        this.preAdSlot = preAdSlot;
        this.feedAdSlot = feedAdSlot;
        if (TextUtils.isEmpty(this.source)) {
            this.source = drawParams == null ? "" : drawParams.mScene;
        }
        // The tracker needs source, tag and extra params before any event is reported; bindItem
        // sets them again because tracker.resetPlayState runs there.
        tracker.setBaseInfo(this.source, sourceTag, extraParams);
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video;
    }

    @Override
    protected void onBind(FeedItem item, int position, @NonNull View view) {
        retryCount = 0;
        itemPosition = position;
        watchedProgress = 0;
        this.item = item;
        isVideoPrepared = false;
        isPlaying = false;

        errorView = (DPErrorView) view.findViewById(R.id.ttdp_draw_item_error);
        playerView = (DPPlayerView) view.findViewById(R.id.ttdp_draw_item_player);
        controlLayout = (LinearLayout) view.findViewById(R.id.ttdp_draw_item_control_layout);
        lineBar = (DPDrawLineBar) view.findViewById(R.id.ttdp_draw_item_line_bar);
        playIcon = (ImageView) view.findViewById(R.id.ttdp_draw_item_play);
        coverView = (DPDrawCoverView) view.findViewById(R.id.ttdp_draw_item_cover);
        avatarImage = (DPCircleImage) view.findViewById(R.id.ttdp_draw_item_avatar);
        followIcon = (ImageView) view.findViewById(R.id.ttdp_draw_item_follow);
        authorNameText = (TextView) view.findViewById(R.id.ttdp_draw_item_name);
        publishTimeText = (TextView) view.findViewById(R.id.ttdp_draw_item_publish_time);
        commentIcon = (ImageView) view.findViewById(R.id.ttdp_draw_item_comment_icon);
        commentText = (TextView) view.findViewById(R.id.ttdp_draw_item_comment);
        shareIcon = (ImageView) view.findViewById(R.id.ttdp_draw_item_share_icon);
        shareText = (TextView) view.findViewById(R.id.ttdp_draw_item_share);
        likeButton = (DPLikeButton) view.findViewById(R.id.ttdp_draw_item_like_button);
        likeText = (TextView) view.findViewById(R.id.ttdp_draw_item_like);
        descScrollView = (MaxHeightScrollView) view.findViewById(R.id.ttdp_draw_item_desc_scroll_view);
        descText = (DPExpandableTextView) view.findViewById(R.id.ttdp_draw_item_desc);
        expandText = (TextView) view.findViewById(R.id.ttdp_draw_item_expand_text);

        copyLinkView = view.findViewById(R.id.ttdp_draw_copy_link);
        seekLayout = (DPDrawSeekLayout) view.findViewById(R.id.ttdp_draw_item_seek_layout);
        musicLayout = (DPMusicLayout) view.findViewById(R.id.ttdp_draw_item_music_layout);
        musicNameView = (DPMarqueeView) view.findViewById(R.id.ttdp_draw_item_music_name);
        musicNameLayout = (LinearLayout) view.findViewById(R.id.ttdp_draw_item_music_name_layout);

        ringtoneText = (TextView) view.findViewById(R.id.ttdp_draw_item_ringtone);
        ringtoneIcon = (ImageView) view.findViewById(R.id.ttdp_draw_item_ringtone_icon);
        ringtoneView = (DPDrawRingtoneView) view.findViewById(R.id.ttdp_draw_item_ringtone_title);

        likeAnimLayout = (DPLikeAnimLayout) view.findViewById(R.id.ttdp_draw_item_like_anim_layout);
        adContainer = (FrameLayout) view.findViewById(R.id.ttdp_draw_item_ad_interstitial);
        followSuccLayout = (DPDrawFollowSuccLayout) view.findViewById(R.id.ttdp_draw_item_follow_succ);
        followTip = (DPDrawFollowTip1) findView(R.id.ttdp_draw_item_follow_tip1);
        loadingLayout = (DPDmtLoadingLayout) view.findViewById(R.id.ttdp_loading_view);
        mixLayout = view.findViewById(R.id.ttdp_draw_mix_layout);
        mixTitle = (TextView) view.findViewById(R.id.ttdp_draw_mix_title);
        mixInnerLayout = view.findViewById(R.id.ttdp_draw_mix_inner_layout);
        mixInnerTitle = (TextView) view.findViewById(R.id.ttdp_draw_mix_inner_title);
        // "Refresh" on the follow tip replays the like layout's single-tap handler, so it toggles
        // playback by the same rules as tapping the video; "recommend" hides the tip, shows the
        // controls again and reports the click.
        followTip.setListener(new DPDrawFollowTip1.OnFollowTipListener() {
            @Override
            public void onRefreshClick(View viewRefresh) {
                if (likeAnimLayout != null && likeAnimLayout.getListener() != null) {
                    likeAnimLayout.getListener().onSingleTap();
                }
            }

            @Override
            public void onRecommendClick(View viewReco) {
                followTip.setVisibility(View.GONE);
                controlLayout.setVisibility(View.VISIBLE);
                new FollowTipReporter().enqueue();
            }
        });
        // Progress bar style comes from the host params; without params the seek layout keeps its
        // default style.
        if (drawParams != null) {
            seekLayout.setSeekBarStyle(drawParams.mProgressBarStyle);
        }
        seekLayout.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                SeekReporter seekReporter = new SeekReporter();
                seekReporter.setStart(true);
                seekReporter.enqueue();
                isSeeking = true;
                setControlsVisible(true);
                seekStartProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SeekReporter seekReporter = new SeekReporter();
                seekReporter.setStart(false);
                seekReporter.enqueue();
                isSeeking = false;
                setControlsVisible(false);

                checkPreAdProgress(true);
                checkFeedAdProgress(true);
                checkInterstitialProgress(true);

                if (isVideoPrepared) {
                    startPlayback(false);
                    playerView.seekTo(seekBar.getProgress());
                    // The host's onDPSeekTo is called only when this holder is the adapter's
                    // current page, so seeks on an off-screen page are not reported.
                    if (drawCallback != null && drawCallback.getCurrentPosition() == itemPosition &&
                            drawParams != null && drawParams.mListener != null) {
                        drawParams.mListener.onDPSeekTo(itemPosition, seekBar.getProgress());
                    }
                }
                // Buffered percentage scaled to the seek bar range. Example: 40% buffered with max
                // 30000 gives 12000; releasing at 15000 while the network is inactive shows the
                // seek-offline toast.
                float availableProgress = playerView.getBufferedPercentage() / 100.f * seekBar.getMax();
                if (seekBar.getProgress() > availableProgress && !NetworkUtils.isActive(InnerManager.getContext())) {
                    ToastUtils.showToast(InnerManager.getContext(), seekBar.getResources().getString(R.string.ttdp_str_seek_net_tip));
                }
                tracker.reportClickProgressBar(DrawVideoHolder.this.item, sceneType, seekStartProgress, seekBar.getProgress());
            }
        });
    }

    @Override
    protected void bindItem(boolean isHold, FeedItem item, int position, @NonNull View view) {
        EventBus.getInstance().register(eventListener);

        // With isHold the player is told to hold its current state before its URL is replaced
        // below.
        if (isHold) {
            playerView.onHold();
        }

        retryCount = 0;
        itemPosition = position;
        watchedProgress = 0;
        lastWatchedDuration = -1;
        tracker.resetPlayState();
        tracker.setBaseInfo(source, sourceTag, extraParams);
        this.item = item;
        isVideoPrepared = false;
        isPlaying = false;
        // Ads loaded for an earlier item are dropped, so the ad loads at the end of this method
        // request fresh ones for the new item.
        preAd = null;
        feedAd = null;
        interstitialAd = null;
        isFeedAdDone = false;
        isPreAdDone = false;
        isInterstitialDone = false;
        isSeeking = false;

        // Tells the cover the video's real size so it can fit the poster image before the first
        // frame appears.
        if (this.item.getVideo() != null) {
            coverView.setVideoSize(this.item.getVideo().getWidth(), this.item.getVideo().getHeight());
        }

        errorView.setErrorVisible(false);
        controlLayout.setVisibility(View.VISIBLE);
        // Animations left from the previous item are cleared; the cover is shown again and only
        // fades out in onFirstFrame.
        playIcon.clearAnimation();
        coverView.clearAnimation();
        playIcon.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        lineBar.hide();

        loadingLayout.setVisibility(View.INVISIBLE);
        musicLayout.stopAnim();
        musicNameView.stopScroll();
        musicLayout.setVisibility(FeedSettings.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
        musicNameLayout.setVisibility(item.hasMusic() && FeedSettings.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
        // The ringtone button, icon and title appear only for live items (item type 171), and each
        // click reports and opens a browser page only under the same check.
        ringtoneText.setVisibility(isLiveItem() ? View.VISIBLE : View.GONE);
        ringtoneText.setOnClickListener(ringtoneClickListener);
        ringtoneIcon.setVisibility(isLiveItem() ? View.VISIBLE : View.GONE);
        ringtoneIcon.setOnClickListener(ringtoneClickListener);
        ringtoneView.setShow(isLiveItem());
        ringtoneView.setTextSize(FeedSettings.getInstance().getRingtoneTextSize());
        if (isLiveItem() && this.item.getRingtone() != null) {
            ringtoneView.setTitle(item.getRingtone().getTitle());
        }
        ringtoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLiveItem()) {
                    tracker.reportRingtoneLabelClick(DrawVideoHolder.this.item);
                }
                if (isLiveItem() && DrawVideoHolder.this.item.getRingtone() != null) {
                    DPBrowserActivity.open(DrawVideoHolder.this.item.getRingtone().getTitleUrl());
                }
            }
        });
        updateControlMargins();

        // Interstitial container width is two thirds of the screen, e.g. a 1080 px wide screen
        // gives 720 px, and its height wraps the ad view.
        if (adContainer != null) {
            ViewGroup.LayoutParams params = adContainer.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.width = DensityUtils.getScreenWidth(adContainer.getContext()) * 2 / 3;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adContainer.setLayoutParams(params);
        }
        controlLayout.setVisibility(View.VISIBLE);

        // Videos of 15 seconds or less get no seek bar. The max is in milliseconds, e.g. 30 s
        // becomes 30000, matching playerView positions.
        seekLayout.setVisibility(item.getVideoDuration() > 15 ? View.VISIBLE : View.GONE);
        seekLayout.setSeekEnabled(item.getVideoDuration() > 15);
        seekLayout.setLoading(false);
        seekLayout.setMax(item.getVideoDuration() * 1000);
        // Starts the bar from the player's current position, which is normally 0 for a fresh URL.
        seekLayout.setProgress(Long.valueOf(playerView.getCurrentPosition()).intValue());
        if (item.getAuthor() != null) {
            authorNameText.setText(StringFormatter.format("@%s", item.getAuthor().getTitle()));
        }
        authorNameText.setTextSize(FeedSettings.getInstance().getAuthorNameTextSize());

        // Publish time is shown only outside scene 0 and when non-zero; it is multiplied by 1000
        // because SimpleDateFormat takes milliseconds.
        if (sceneType != 0 && item.getPublishTime() != 0) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            publishTimeText.setText("·" + formatter.format(item.getPublishTime() * 1000L));
        } else {
            publishTimeText.setText("");
        }

        // Counts above zero use the two-decimal number formatter; zero comments or shares show a
        // text label instead of "0". Likes are always shown as a number.
        if (item.getCommentCount() > 0) {
            commentText.setText(NumberFormatter.format(item.getCommentCount(), 2));
        } else {
            commentText.setText(R.string.ttdp_str_comment_tag1);
        }

        if (item.getShareCount() > 0) {
            shareText.setText(NumberFormatter.format(item.getShareCount(), 2));
        } else {
            shareText.setText(R.string.ttdp_str_share_tag1);
        }
        likeText.setText(NumberFormatter.format(item.getLikeCount(), 2));

        boolean noDesc = TextUtils.isEmpty(item.getTitle());
        // The expandable text reports whether the content exceeds its line limit; the expand
        // toggle is shown only in that case.
        descText.setOnLineCountListener(new DPExpandableTextView.OnLineCountListener() {
            @Override
            public void onLineCount(int lineCount, boolean isOverLinesLength) {
                if (isOverLinesLength) {
                    expandText.setVisibility(View.VISIBLE);
                } else {
                    expandText.setVisibility(View.GONE);
                }
            }
        });
        descScrollView.setMaxHeight(DensityUtils.dp2px(315));
        // When the description is taller than its scroll view, every ancestor is told not to
        // intercept the touch (and DPRefreshLayout to stop intercepting) so the description
        // scrolls instead of the page. Returning false leaves the event to the scroll view.
        descScrollView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int descTextHeight = descText.getHeight();
                int scrollHeight = descScrollView.getHeight();
                int touchId = v.getId();
                if (touchId == R.id.ttdp_draw_item_desc_scroll_view && scrollHeight < descTextHeight) {
                    ViewParent parent = v.getParent();
                    while (parent != null) {
                        if (parent instanceof DPRefreshLayout) {
                            ((DPRefreshLayout) parent).setNeedStopIntercept(true);
                        }
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                }
                return false;
            }
        });
        // String.valueOf turns a null title into the text "null", but noDesc is true in that case
        // and hides the description view below.
        descText.setRawContent(String.valueOf(item.getTitle()));
        // Collapsing anchors the toggle to the bottom of the scroll view; expanding moves it below
        // the scroll view. Each change swaps the two RelativeLayout rules so they never both
        // apply.
        expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expandText.getLayoutParams();
                if (descText.getStatus() == DPExpandableTextView.Status.EXPAND) {
                    expandText.setText(getItemView().getResources().getString(R.string.ttdp_expand_text));
                    params.removeRule(RelativeLayout.BELOW);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ttdp_draw_item_desc_scroll_view);
                    descText.setStatus(DPExpandableTextView.Status.CONTRACT);
                } else {
                    expandText.setText(getItemView().getResources().getString(R.string.ttdp_contract_text));
                    params.addRule(RelativeLayout.BELOW, R.id.ttdp_draw_item_desc_scroll_view);
                    params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    descText.setStatus(DPExpandableTextView.Status.EXPAND);
                }
                expandText.setLayoutParams(params);
            }
        });
        descText.setTextSize(FeedSettings.getInstance().getDescTextSize());

        if (!noDesc) {
            descText.setVisibility(View.VISIBLE);
        } else {
            descText.setVisibility(View.GONE);
            expandText.setVisibility(View.GONE);
        }
        musicNameView.setTextSize(FeedSettings.getInstance().getMusicNameTextSize());
        // Music names are shown with a single leading "@": names that already start with it are
        // used as is, others are formatted with one.
        if (item.hasMusic()) {
            if (item.getMusic().getName() != null && item.getMusic().getName().startsWith("@")) {
                musicNameView.setText(item.getMusic().getName());
            } else {
                musicNameView.setText(StringFormatter.format("@%s", item.getMusic().getName()));

            }

            musicNameView.startScroll();
        }
        // Opens the author page and then notifies the host with group id and category name; live
        // items also get a ringtone username report. The avatar click below does the same with a
        // different enter-from value and reports.
        authorNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLiveItem()) {
                    tracker.reportRingtoneUsernameClick(DrawVideoHolder.this.item);
                }
                openAuthorPage("click_user_name", view, item);

                if (drawParams != null && drawParams.mListener != null && DrawVideoHolder.this.item != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", DrawVideoHolder.this.item.getGroupId());
                    map.put("category_name", CategoryUtils.getCategoryName(sceneType, categoryType));

                    drawParams.mListener.onDPClickAuthorName(map);
                    LG.d("DrawHolder", "onDPClickAuthorName map = " + map.toString());
                }
                tracker.reportRtClickAvatarId(DrawVideoHolder.this.item, sceneType, categoryType);
            }
        });
        // Copies the share URL and toasts success; an empty URL does nothing. ClickListener is
        // used here rather than a plain listener, with its work in onValidClick.
        copyLinkView.setOnClickListener(new ClickListener() {
            @Override
            protected void onValidClick() {
                super.onValidClick();
                String link = DrawVideoHolder.this.item.getShareUrl();
                if (TextUtils.isEmpty(link)) {
                    return;
                } else {
                    NumberFormatter.copyToClipboard(InnerManager.getContext(), link);
                    Context context = InnerManager.getContext();
                    ToastUtils.showToast(context, context.getResources().getString(R.string.ttdp_str_copy_success));
                }

            }
        });
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLiveItem()) {
                    tracker.reportRingtoneIconClick(DrawVideoHolder.this.item);
                }
                openAuthorPage("click_user_avatar", view, item);

                if (drawParams != null && drawParams.mListener != null && DrawVideoHolder.this.item != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", DrawVideoHolder.this.item.getGroupId());
                    map.put("category_name", CategoryUtils.getCategoryName(sceneType, categoryType));

                    drawParams.mListener.onDPClickAvatar(map);
                    LG.d("DrawHolder", "onDPClickAvatar: map = " + map.toString());
                }

                tracker.reportRtClickAvatar(DrawVideoHolder.this.item, sceneType, categoryType);
            }
        });
        refreshFollowIcon();
        // Follow stops when FollowManager.checkLogin returns true, when there is no author, when
        // the author is already followed, or when a follow for that author is pending. Marking
        // pending before the request stops a second tap from sending a duplicate follow.
        followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FollowManager.getInstance().checkLogin(getItemView().getContext(), true)) {
                    return;
                }
                if (DrawVideoHolder.this.item.getAuthor() == null) {
                    return;
                }
                if (DpUserStateHelper.isCollected(DrawVideoHolder.this.item.getAuthor())) {
                    return;
                }
                if (FollowManager.getInstance().isFollowPending(DrawVideoHolder.this.item.getAuthor().getUrl())) {
                    return;
                }
                FollowManager.getInstance().markPending(DrawVideoHolder.this.item.getAuthor());
                FollowManager.getInstance().follow(DrawVideoHolder.this.item.getGroupId(),
                        DrawVideoHolder.this.item.getAuthor().getUrl(), 92,
                        sourceTag, new FollowCallback() {
                            @Override
                            public void onResult(int resultCode) {
                                // Result 0 plays the icon animation and, for non-mix items, shows
                                // the follow success bar; 11 shows the author-blocked message; any
                                // other code shows the generic failure toast.
                                if (resultCode == 0) {
                                    playFollowAnimation();
                                    if (DrawVideoHolder.this.item.isMix()) {
                                        return;
                                    }
                                    showFollowSuccess();
                                } else if (resultCode == 11) {
                                    ToastUtils.showToast(getItemView().getContext(), getItemView().getContext().getResources().getString(R.string.ttdp_follow_when_author_blocked));
                                } else {
                                    ToastUtils.showToast(getItemView().getContext(), getItemView().getContext().getResources().getString(R.string.ttdp_follow_failed_tips));
                                }
                            }
                        });
            }
        });
        followTip.setVisibility(View.GONE);
        // Mix items drop the top padding and the follow success bar. Scenes 19 and 20 show the
        // inner mix bar, which reports to drawCallback, while others show the outer bar, which
        // opens the mix play activity.
        if (item.isMix()) {
            controlLayout.setPadding(0, 0, 0, 0);
            followSuccLayout.setVisibility(View.GONE);
            if (sceneType == 19 || sceneType == 20) {
                mixInnerLayout.setVisibility(View.VISIBLE);
                mixLayout.setVisibility(View.GONE);

                mixInnerTitle.setText("合集 · " + item.getMix().getMixTitle());
                mixInnerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (drawCallback != null) {
                            drawCallback.onMixClick(v, DrawVideoHolder.this.item);
                        }
                    }
                });
            } else {
                mixInnerLayout.setVisibility(View.GONE);
                mixLayout.setVisibility(View.VISIBLE);
                mixTitle.setText("合集 · " + item.getMix().getMixTitle());
                mixLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DPDrawPlayActivity.openMix(DrawVideoHolder.this.item, sceneType, drawParams.mAdCodeId, drawParams.mNativeAdCodeId,
                                drawParams.mScene, drawParams.mListener, drawParams.mAdListener, drawParams.mDisableLuckView);
                    }
                });
            }
            // Drag height differs by layout: 24 for mix items and 60 otherwise.
            seekLayout.setDragHeight(24);
        } else {
            // Non-mix items reserve BAR_HEIGHT of top padding in the control column;
            // showFollowSuccess removes it while the success bar is visible, and the bar's click
            // and timeout restore it.
            controlLayout.setPadding(0, DPDrawFollowSuccLayout.BAR_HEIGHT, 0, 0);
            mixLayout.setVisibility(View.GONE);
            mixInnerLayout.setVisibility(View.GONE);
            followSuccLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    followSuccLayout.setVisibility(View.GONE);
                    controlLayout.setPadding(0, DPDrawFollowSuccLayout.BAR_HEIGHT, 0, 0);
                    tracker.reportClickProfileBar(sceneType, DrawVideoHolder.this.item, categoryType);
                    ItemInfo userInfo = DrawVideoHolder.this.item.getAuthor();
                    AuthorParams authorParams = AuthorParams.newInstance();
                    authorParams.setPageIndex(1);
                    authorParams.setDrawParams(drawParams);
                    authorParams.setEnterFrom("click_bottom_bar");
                    DPAuthor2Activity.open(DrawVideoHolder.this.item, userInfo, sourceTag, source, authorParams, extraParams);
                }
            });
            seekLayout.setDragHeight(60);
        }
        commentText.setOnClickListener(commentClickListener);
        commentIcon.setOnClickListener(commentClickListener);
        shareText.setOnClickListener(shareClickListener);
        shareIcon.setOnClickListener(shareClickListener);
        // The like button is reset before its listener and state are set, so a state from the
        // previous item does not carry over.
        likeButton.reset();
        likeButton.setOnLikeListener(new LikeListener() {
            @Override
            public boolean onBeforeLike(DPLikeButton button) {
                final Context context = getItemView().getContext();
                boolean isLiked = DrawVideoHolder.this.item.isLike() || DrawLikeHelper.hasFlagOne(DrawVideoHolder.this.item.getGroupId());
                return DrawLikeHelper.handleOffline(context, !isLiked);
            }

            @Override
            public void onLike(DPLikeButton button) {
                toggleLike();
                reportLikeClick(true);
            }

            @Override
            public void onUnlike(DPLikeButton button) {
                toggleLike();
                reportLikeClick(false);
            }
        });
        likeText.setOnClickListener(likeTextClickListener);
        if (item.isLike() || DrawLikeHelper.hasFlagOne(item.getGroupId())) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }

        // Settings decide which action buttons appear. Comments are hidden for live items even
        // when enabled, and the comment and ringtone icons lose their 14 dp top margin when the
        // like button is hidden.
        boolean likeShow = FeedSettings.getInstance().isLikeEnabled();
        boolean shareShow = FeedSettings.getInstance().isShareEnabled();
        boolean commentShow = FeedSettings.getInstance().isCommentEnabled() && !isLiveItem();

        if (likeShow) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) commentIcon.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(14);
            commentIcon.setLayoutParams(params);
            if (isLiveItem()) {
                ViewGroup.MarginLayoutParams paramsRing = (ViewGroup.MarginLayoutParams) ringtoneIcon.getLayoutParams();
                paramsRing.topMargin = DensityUtils.dp2px(14);
                ringtoneIcon.setLayoutParams(paramsRing);
            }
            likeText.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
            likeAnimLayout.setCanShowLikeAnim(true);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) commentIcon.getLayoutParams();
            params.topMargin = 0;
            commentIcon.setLayoutParams(params);
            if (isLiveItem()) {
                ViewGroup.MarginLayoutParams paramsRing = (ViewGroup.MarginLayoutParams) ringtoneIcon.getLayoutParams();
                paramsRing.topMargin = 0;
                ringtoneIcon.setLayoutParams(paramsRing);
            }

            likeText.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            likeAnimLayout.setCanShowLikeAnim(false);
        }
        if (commentShow) {
            commentText.setVisibility(View.VISIBLE);
            commentIcon.setVisibility(View.VISIBLE);
        } else {
            commentText.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
        }
        if (shareShow) {
            shareText.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareText.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
        }

        // 加载图片
        String coverUrl = item.getCoverUrl();
        // All three image requests share the "draw_video" tag and use RGB_565 bitmaps.
        ImageRequest imageRequest = ImageLoader.with(view.getContext()).load(coverUrl);
        imageRequest.tag("draw_video");
        imageRequest.config(Bitmap.Config.RGB_565);
        VideoInfo2 videoInfo = item.getVideo();
        // The cover is decoded at half the video size when the size is known, e.g. 1080x1920
        // becomes 540x960 with center crop; otherwise no resize is applied.
        if (videoInfo != null && videoInfo.getWidth() > 0 && videoInfo.getHeight() > 0) {
            imageRequest.resize(videoInfo.getWidth() / 2, videoInfo.getHeight() / 2);
            imageRequest.centerCrop();
        }
        imageRequest.into(coverView);

        // Avatar URL is the author's label; with no author the request is made with a null URL and
        // the placeholder.
        String avatarImageUrl = null;
        if (item.getAuthor() != null) {
            avatarImageUrl = item.getAuthor().getLabel();
        }
        ImageRequest avatarRequest = ImageLoader.with(view.getContext()).load(avatarImageUrl);
        avatarRequest.tag("draw_video");
        avatarRequest.config(Bitmap.Config.RGB_565);
        avatarRequest.resize(DensityUtils.dp2px(24.5f), DensityUtils.dp2px(24.5f));
        avatarRequest.placeholder(R.drawable.ttdp_head);
        avatarRequest.centerInside();
        avatarRequest.into(avatarImage);

        // The music icon uses the music cover when the item has music and the author avatar
        // otherwise.
        String musicAvatarUrl = avatarImageUrl;
        if (item.hasMusic()) {
            musicAvatarUrl = item.getMusic().getCoverUrl();
        }
        ImageRequest musicAvatarRequest = ImageLoader.with(view.getContext()).load(musicAvatarUrl);
        musicAvatarRequest.tag("draw_video");
        musicAvatarRequest.placeholder(R.drawable.ttdp_music_avatar_default);
        musicAvatarRequest.resize(DensityUtils.dp2px(13.5f), DensityUtils.dp2px(13.5f));
        musicAvatarRequest.config(Bitmap.Config.RGB_565);
        musicAvatarRequest.centerInside();
        musicAvatarRequest.into(musicLayout.getIconView());

        likeAnimLayout.reset();
        likeAnimLayout.setListener(new DPLikeAnimLayout.LikeAnimListener() {
            @Override
            public void onSingleTap() {
                // Single tap is ignored for the USER role and before the video is prepared. After
                // toggling, the player's state decides whether the play icon shows. The music
                // animations pause only for the NONE role, but resume for any role that reaches
                // this point.
                if (drawParams.mRole == DPRole.USER) {
                    return;
                }
                if (!isVideoPrepared) {
                    return;
                }
                playerView.toggle();
                playIcon.clearAnimation();
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    if (DrawVideoHolder.this.item.hasMusic()) {
                        musicNameView.startScroll();
                    }
                    musicLayout.startAnim();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnimation());
                    if (drawParams.mRole == DPRole.NONE) {
                        if (DrawVideoHolder.this.item.hasMusic()) {
                            musicNameView.pauseScroll();
                        }
                        musicLayout.pauseAnim();
                    }
                }
            }

            @Override
            public void onDoubleTap() {
                if (drawParams.mRole != DPRole.NONE) {
                    return;
                }
                if (!FeedSettings.getInstance().isLikeEnabled()) {
                    return;
                }

                boolean isLiked = DrawVideoHolder.this.item.isLike() || DrawLikeHelper.hasFlagOne(DrawVideoHolder.this.item.getGroupId());
                if (isLiked) {
                    return;
                }
                if (likeButton == null) {
                    return;
                }
                likeButton.performClick();
            }

            @Override
            public void onLongPress() {
                if (drawParams.mRole != DPRole.NONE) {
                    return;
                }
                drawCallback.onMoreClick(view, DrawVideoHolder.this.item);
            }
        });

        // Manual retry needs an active network. The player is reset, given the preferred video or
        // the default one, and started with the delayed loading indicator.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = InnerManager.getContext();
                if (!NetworkUtils.isActive(context)) {
                    ToastUtils.showToast(context, context.getString(R.string.ttdp_str_no_network_tip));
                    return;
                }
                playerView.reset();
                if (item.getPreferredVideo() != null) {
                    playerView.setUrl(item.getPreferredVideo());
                } else {
                    playerView.setUrl(item.getVideo());
                }
                startPlayback(true);
            }
        });
        // The preferred video is used when present; bindItem only sets the URL, and playback
        // starts later through onSelected.
        playerView.setVideoListener(videoListener);
        if (item.getPreferredVideo() != null) {
            playerView.setUrl(item.getPreferredVideo());
        } else {
            playerView.setUrl(item.getVideo());
        }

        // 加载广告
        loadPreAd();
        // Each load is skipped when the item has no matching ad item, the role is not NONE, or an
        // ad is already held; an ad whose threshold is 0 is shown as soon as it loads.
        loadFeedAd();
        loadInterstitialAd();

        // Runs last so the role can hide controls that the code above made visible.
        updateRoleLayout();
    }

    /**
     * Shrinks and rotates the follow icon and brings it back over 400 ms. A parallel value
     * animator swaps the drawable to the followed icon once its value passes 0.75.
     */
    private void playFollowAnimation() {
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(followIcon, "scaleX", 1.0f, 0.7f, 0.4f, 0.2f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(followIcon, "scaleY", 1.0f, 0.7f, 0.4f, 0.2f, 1.0f);
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(followIcon, "rotation", 0f, 30f, 60f, 90f, 0);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                followIcon.setImageResource(value > 0.75f ? R.drawable.ttdp_follow_yes : R.drawable.ttdp_follow_no);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet().setDuration(400);
        animatorSet.playTogether(scaleXAnim, scaleYAnim, rotationAnim, valueAnimator);
        animatorSet.start();

        // A 150 ms no-op animator that starts after 400 ms, so refreshFollowIcon runs only after
        // the animation set has finished and the icon takes its final visibility.
        ValueAnimator refreshAnim = ValueAnimator.ofFloat(0f, 0f).setDuration(150);
        refreshAnim.setStartDelay(400);
        refreshAnim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                refreshFollowIcon();
            }
        });
        refreshAnim.start();

    }

    /**
     * Notifies the host listener with group id and category name; nothing is sent without
     * drawParams, a listener or an item.
     */
    private void reportLikeClick(boolean isLike) {
        if (drawParams != null && drawParams.mListener != null && item != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", item.getGroupId());
            if (tracker != null) {
                map.put("category_name", CategoryUtils.getCategoryName(sceneType, categoryType));
            }

            drawParams.mListener.onDPClickLike(isLike, map);
            LG.d("DrawHolder", "onDPClickLike isLike = " + isLike + ", map = " + map.toString());
        }
    }

    /**
     * Item type 171 marks the items that get the ringtone views and hide the comment button.
     */
    private boolean isLiveItem() {
        return item.getItemType() == 171;
    }

    /**
     * Registered in bindItem and unregistered in onUnbind. Like events for this item's group id
     * update the stored like state and count. Comment events for this author update the follow
     * state.
     */
    private BusEventListener eventListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem item) {
            if (item instanceof LikeEvent) {
                LikeEvent event = (LikeEvent) item;
                // Only events for the bound group id apply. The button is set only when its state
                // differs, and the count is taken from the event rather than recomputed.
                if (event.getGroupId() == DrawVideoHolder.this.item.getGroupId()) {
                    DrawVideoHolder.this.item.setLike(event.isLike());
                    DrawVideoHolder.this.item.setLikeCount(event.getLikeCount());
                    if (likeButton.isLiked() != event.isLike()) {
                        likeButton.setLiked(event.isLike());
                    }
                    likeText.setText(NumberFormatter.format(DrawVideoHolder.this.item.getLikeCount(), 2));
                }
            } else if (item instanceof CommentEvent) {
                CommentEvent event = (CommentEvent) item;
                // Events without a user id are ignored; events for the bound author update its
                // follow state and icon. If the author is no longer followed, the success bar is
                // hidden and the padding restored.
                if (TextUtils.isEmpty(event.getUserId())) {
                    return;
                }
                // 联动关注
                if (DrawVideoHolder.this.item.getAuthor() != null && event.getUserId().equals(DrawVideoHolder.this.item.getAuthor().getUrl())) {
                    DpUserStateHelper.applyUserStateToView(DrawVideoHolder.this.item, event);
                    refreshFollowIcon();
                    // 更新状态
                    if (!DrawVideoHolder.this.item.isMix() && !DpUserStateHelper.isCollected(DrawVideoHolder.this.item.getAuthor())) {
                        followSuccLayout.setVisibility(View.GONE);
                        if (controlLayout != null) {
                            controlLayout.setPadding(0, DPDrawFollowSuccLayout.BAR_HEIGHT, 0, 0);
                        }
                    }
                }
            }
        }
    };
    /**
     * Opens comments through drawCallback, reports the enter-comment event, then notifies the host
     * listener.
     */
    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (drawCallback != null) {
                drawCallback.onCommentClick(v, item);
            }
            tracker.reportEnterComment(item, sceneType, categoryType);

            if (drawParams != null && drawParams.mListener != null && DrawVideoHolder.this.item != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", DrawVideoHolder.this.item.getGroupId());
                map.put("category_name", CategoryUtils.getCategoryName(sceneType, categoryType));

                drawParams.mListener.onDPClickComment(map);
                LG.d("DrawHolder", "onDPClickComment map = " + map.toString());
            }
        }
    };
    private View.OnClickListener ringtoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isLiveItem()) {
                tracker.reportRingtoneButtonClick(item);
            }
            if (isLiveItem() && item.getRingtone() != null) {
                DPBrowserActivity.open(item.getRingtone().getLinkUrl());
            }
        }
    };
    /**
     * Share opens the adapter's more menu with the current item.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (drawCallback != null) {
                drawCallback.onMoreClick(v, item);
            }
        }
    };
    /**
     * Tapping the count clicks the like button, so it behaves exactly like tapping the heart.
     */
    private View.OnClickListener likeTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (likeButton == null) {
                return;
            }

            likeButton.performClick();
        }
    };

    /**
     * Returns without change when DrawLikeHelper.isLiked reports the group id. Otherwise it flips
     * the like, moves the count by one (e.g. 10 becomes 11 on like) and updates the label. The
     * helper then records the change, and the tracker gets the new state.
     */
    private void toggleLike() {
        if (DrawLikeHelper.isLiked(item.getGroupId())) {
            return;
        }

        boolean isLiked = item.isLike() || DrawLikeHelper.hasFlagOne(item.getGroupId());
        if (isLiked) {
            item.setLike(false);
            item.setLikeCount(item.getLikeCount() - 1);
            likeText.setText(NumberFormatter.format(item.getLikeCount(), 2));
            DrawLikeHelper.dislike(item, sourceTag);

        } else {
            item.setLike(true);
            item.setLikeCount(item.getLikeCount() + 1);
            likeText.setText(NumberFormatter.format(item.getLikeCount(), 2));
            DrawLikeHelper.like(item, sourceTag);
        }

        tracker.reportLikeChange(!isLiked, item, sceneType, categoryType, itemPosition);
    }

    /**
     * Records the home pause before touching the player, so onProgress keeps pausing it even if
     * playback restarts later.
     */
    private void pauseOnHome() {
        isPlaying = false;
        isPausedByHome = true;
        LG.i("DrawHolder", "pause3 mIsPlaying = false, mIsPauseByHome = true");
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            playIcon.clearAnimation();
            coverView.clearAnimation();
        }
    }

    /**
     * Resumes only a pause made by pauseOnHome. A visible play icon means the user paused, so
     * playback stays paused; a playing feed ad also blocks the restart. Music animations resume
     * only for the NONE role.
     */
    private void onResumeFromHome() {
        if (!isPausedByHome) {
            return;
        }
        if (playerView == null) {
            return;
        }
        isPausedByHome = false;
        if (playIcon.isShown()) {
            return;
        }

        if (!isFeedAdPlaying) {
            startPlayback(false);
        }
        if (drawParams.mRole == DPRole.NONE) {
            if (item.hasMusic()) {
                musicNameView.startScroll();
            }

            musicLayout.startAnim();
        }
    }

    @Override
    public void onActivityResumed() {
        super.onActivityResumed();
        onResumeFromHome();
    }

    @Override
    public void onActivityPaused() {
        super.onActivityPaused();
        pauseOnHome();
    }

    @Override
    protected void onUnbind() {
        EventBus.getInstance().unregister(eventListener);
        if (errorView != null) {
            errorView.removeCallbacks(retryRunnable);
        }
        if (playerView != null) {
            // The listener is detached before release so callbacks fired during release do not
            // reach this holder.
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (likeButton != null) {
            likeButton.reset();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (playIcon != null) {
            playIcon.clearAnimation();
            playIcon.setVisibility(View.GONE);
        }
        if (coverView != null) {
            coverView.clearAnimation();
            coverView.setVisibility(View.GONE);
            coverView.setImageDrawable(null);
        }
        if (avatarImage != null) {
            avatarImage.setImageDrawable(null);
        }
        if (musicLayout != null) {
            musicLayout.stopAnim();

            if (musicLayout.getIconView() != null) {
                musicLayout.getIconView().setImageDrawable(null);
            }
        }
        if (musicNameView != null) {
            musicNameView.stopScroll();
        }
        if (lineBar != null) {
            lineBar.release();
        }
        if (likeAnimLayout != null) {
            likeAnimLayout.reset();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
        if (followAnimSet != null) {
            followAnimSet.cancel();
            followAnimSet.removeAllListeners();
        }
    }

    /**
     * Created once and reused; fillAfter keeps the icon at its final scale after the 150 ms
     * play-icon pop.
     */
    private Animation getScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(150);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnimation;
    }

    /**
     * Cover fade-out, created once and reused; onFirstFrame sets a fresh listener on it before
     * each start.
     */
    private Animation getFadeOutAnimation() {
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(1.0f, 0);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(300);
        }
        return alphaAnimation;
    }

    @Override
    public void onSelected() {
        super.onSelected();
        onSelectedTracking();
        if (drawParams.mRole == DPRole.NONE) {
            if (authorNameText != null) {
                authorNameText.setVisibility(View.VISIBLE);
            }
            if (descText != null) {
                descText.setVisibility(View.VISIBLE);
            }
        }
        if (FeedSettings.getInstance().getPreAdProgress() == 0) {
            tryShowPreAd();
        }
        if (FeedSettings.getInstance().getFeedAdProgress() == 0) {
            tryShowFeedAd();
        }
        if (FeedSettings.getInstance().getInterstitialProgress() == 0) {
            showInterstitialAd();
        }

        // 最后一条时显示已看完的提示
        if (drawParams.mRole == DPRole.NONE && item != null && !item.isExposed()) {
            // The tip appears when this is the last position and the item has not been exposed;
            // setExposed marks the item so returning to it does not show the tip again.
            if (drawCallback != null && drawCallback.getItemCount() > 0) {
                if (drawCallback.getItemCount() == itemPosition + 1) {
                    item.setExposed(true);
                    showFollowTip();
                }
            }
        }

        updateRoleLayout();
    }

    /**
     * Resets the tracker's play state before starting, so the play report that follows concerns
     * this selection. Loading is shown after a delay.
     */
    private void onSelectedTracking() {
        tracker.resetPlayState();
        startPlayback(true);
        if (isLiveItem()) {
            tracker.reportRingtoneVideoShow(item);
        }
    }

    /**
     * Any role other than NONE hides the controls and follow tip and turns off the like animation;
     * the USER role also hides the seek bar.
     */
    private void updateRoleLayout() {
        if (drawParams.mRole != DPRole.NONE) {
            controlLayout.setVisibility(View.GONE);
            followTip.setVisibility(View.GONE);
            likeAnimLayout.setCanShowLikeAnim(false);

            if (drawParams.mRole == DPRole.USER) {
                seekLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the control column with the tip; the recommend button is hidden on the mix channel.
     */
    private void showFollowTip() {
        if (followTip != null) {
            followTip.setVisibility(View.VISIBLE);
            followTip.setTips("近期关注更新都看完了", "去推荐页");
            followTip.setButtonVisible(!isMixChannel());
        }
        if (controlLayout != null) {
            controlLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();

        DPSearchActivity.open(item.getSearchParams(), sourceTag,
                CategoryUtils.getEnterFrom(item, sceneType, categoryType),
                item.getGroupId(), item.getTrendingWords(), "short_video",
                source, CategoryUtils.getCategoryName(sceneType, categoryType),
                CategoryUtils.getSceneType(sceneType), CategoryUtils.getComponentType(sceneType), extraParams);

        EventBuilder eventBuilder = EventBuilder.create(sourceTag, "trending_words_click", source, extraParams);
        eventBuilder.putLong("group_id", item.getGroupId());
        eventBuilder.putString("category_server", item.getCategoryServer());
        eventBuilder.putString("category_name", CategoryUtils.getCategoryName(sceneType, categoryType));
        eventBuilder.putString("enter_from", CategoryUtils.getEnterFrom(item, sceneType, categoryType));
        eventBuilder.putString("words_content", item.getTrendingWords());
        eventBuilder.putString("group_type", "short_video");
        eventBuilder.putString("scene_type", CategoryUtils.getSceneType(sceneType));
        eventBuilder.putString("component_type", CategoryUtils.getComponentType(sceneType));
        eventBuilder.report();
    }

    @Override
    public void onLiveIconClick() {
        super.onLiveIconClick();

        EventBuilder eventBuilder = EventBuilder.create(sourceTag, "live_icon_click", source, extraParams);
        eventBuilder.putLong("group_id", item.getGroupId());
        eventBuilder.putString("category_server", item.getCategoryServer());
        eventBuilder.putString("category_name", CategoryUtils.getCategoryName(sceneType, categoryType));
        eventBuilder.putString("enter_from", CategoryUtils.getEnterFrom(item, sceneType, categoryType));
        eventBuilder.report();

        String providerId = LiveConfig.getInstance().getLiveProviderId();
        String providerKey = LiveConfig.getInstance().getLiveProviderKey();
        // By operator precedence the condition is (provider id and key both set) OR not a debug
        // build. Outside debug builds live opens regardless of provider config; only debug builds
        // with missing config get the toast.
        if (!TextUtils.isEmpty(providerId) && !TextUtils.isEmpty(providerKey) || !DevInfo.sIsDebug) {
            DPDrawPlayActivity.openLive(drawParams, extraParams);
            return;
        }
        ToastUtils.showToast(getItemView().getContext(),
                getItemView().getResources().getString(R.string.ttdp_open_live_from_micro_video_failed_hint));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            if (followTip != null) {
                followTip.setVisibility(View.VISIBLE);
                followTip.setTips("没有更多关注内容了", "去推荐页");
                followTip.setButtonVisible(!isMixChannel());
            }
            if (controlLayout != null) {
                controlLayout.setVisibility(View.GONE);
            }

        } else {
            if (followTip != null) {
                followTip.setVisibility(View.GONE);
            }
            if (controlLayout != null) {
                controlLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isFollowHidden() {
        return drawParams.mIsHideFollow;
    }

    private boolean isMixChannel() {
        return drawParams.mDrawChannelType == 3;
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        pausePlayback();
        isBuffering = false;
        lastWatchedDuration = -1;
        isPreAdDone = false;
        isFeedAdDone = false;
        isInterstitialDone = false;

        isSeeking = false;

        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (followTip != null) {
            followTip.setVisibility(View.GONE);
        }
        if (controlLayout != null) {
            controlLayout.setVisibility(View.VISIBLE);
            // Mix items keep zero top padding; others get BAR_HEIGHT back in case the success bar
            // had removed it.
            if (!item.isMix()) {
                controlLayout.setPadding(0, DPDrawFollowSuccLayout.BAR_HEIGHT, 0, 0);
            }
        }
        if (followSuccLayout != null) {
            followSuccLayout.setVisibility(View.GONE);
        }
        if (followAnimSet != null) {
            followAnimSet.cancel();
            followAnimSet.removeAllListeners();
        }
        if (descText != null) {
            // Only an expandable description that is not already collapsed is collapsed, using the
            // same rule swap as the expand toggle.
            if (descText.canExpand() && (!DPExpandableTextView.Status.CONTRACT.equals(descText.getStatus()))) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expandText.getLayoutParams();
                descText.setStatus(DPExpandableTextView.Status.CONTRACT);
                expandText.setText(getItemView().getResources().getString(R.string.ttdp_expand_text));
                params.removeRule(RelativeLayout.BELOW);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ttdp_draw_item_desc_scroll_view);
                expandText.setLayoutParams(params);
            }
        }
        updateRoleLayout();
    }

    @Override
    public void pausePlayback() {
        reportPlayProgress();
        isPlaying = false;
        playerView.stop();
        playIcon.clearAnimation();
        coverView.clearAnimation();
    }

    /**
     * Marks playback wanted, hides the play icon and error view, and starts the player. After 300
     * ms the line bar appears only if no frame has been prepared yet. With delayShowLoading, the
     * loading view and its report follow by the same rule.
     */
    private void startPlayback(boolean delayShowLoading) {
        isPlaying = true;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        errorView.setErrorVisible(false);
        playerView.start();
        lineBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isVideoPrepared) {
                    lineBar.show();
                }
            }
        }, 300);
        if (delayShowLoading) {
            // 延迟一段时间显示进度条
            if (loadingLayout != null) {
                loadingLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isVideoPrepared) {
                            new LoadingReporter().enqueue();
                            loadingLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, 300);
            }
        }
    }

    /**
     * Builds the play report. The video type comes from drawCallback, the cache path is added only
     * for "cache_video", and the preload size is included. The host, play and luck listeners are
     * notified only when tracker.reportVideoPlay accepts the report.
     */
    private void reportPlayStart() {
        String type = "online_video";
        if (drawCallback != null) {
            type = drawCallback.getTitle(item);
        }
        String path = "null";
        if ("cache_video".equals(type) && drawCallback != null) {
            path = drawCallback.getCachePath();
        }
        long preloadSize = 0;
        if (drawCallback != null) {
            preloadSize = drawCallback.getPreloadSize();
        }
        if (tracker != null && tracker.reportVideoPlay(item, sceneType, subType, itemPosition, categoryType, type, path, preloadSize,
                drawParams != null ? drawParams.mRole : DPRole.NONE)) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", item.getGroupId());
            map.put("category_name", CategoryUtils.getCategoryName(sceneType, categoryType));
            map.put("extra", item.getExtra());
            map.put("title", item.getTitle());
            map.put("content_type", item.getContentType());
            map.put("video_duration", item.getVideoDuration());
            map.put("video_size", item.getVideoSize());
            map.put("category", item.getCategory());
            if (item.getAuthor() != null) {
                map.put("author_name", item.getAuthor().getTitle());
            }
            map.put("is_stick", item.isStick());
            map.put("cover_list", item.getCoverImages());
            if (item.getVideo() != null) {
                map.put("video_width", item.getVideo().getWidth());
                map.put("video_height", item.getVideo().getHeight());
            }
            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoPlay(map);
                LG.d("DrawHolder", "onDPVideoPlay map = " + map.toString());
            }
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onVideoPlay(item);
            }

            // Scenes 1 and 11 use the grid luck listener and all others the draw one; luck
            // callbacks are skipped when drawParams disables the luck view.
            IDPLuckListener luckListener = (sceneType == 1
                    || sceneType == 11) ? LuckInfo.sGridListener : LuckInfo.sDrawListener;
            if (luckListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
                luckListener.onDPVideoPlay(map);
            }
        }
    }

    /**
     * Sent when buffering ends after a reported pause. It clears the seek loading state, hides the
     * play icon for the USER role, and notifies the tracker, host listener, play listener and luck
     * listener.
     */
    private void reportPlayContinue() {
        seekLayout.setLoading(false);
        if (drawParams.mRole == DPRole.USER) {
            playIcon.clearAnimation();
            playIcon.setVisibility(View.GONE);
        }
        // stat
        if (tracker != null) {
            tracker.reportShortVideoContinue(item, sceneType, categoryType);
        }
        String pageName = "";
        if (tracker != null) {
            pageName = CategoryUtils.getCategoryName(sceneType, categoryType);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", item.getGroupId());
        map.put("category_name", pageName);
        map.put("extra", item.getExtra());
        map.put("title", item.getTitle());
        map.put("content_type", item.getContentType());
        map.put("video_duration", item.getVideoDuration());
        map.put("video_size", item.getVideoSize());
        map.put("category", item.getCategory());
        if (item.getAuthor() != null) {
            map.put("author_name", item.getAuthor().getTitle());
        }
        map.put("is_stick", item.isStick());
        map.put("cover_list", item.getCoverImages());

        if (drawParams != null && drawParams.mListener != null && item != null) {
            drawParams.mListener.onDPVideoContinue(map);
            LG.d("DrawHolder", "onDPVideoContinue map = " + map.toString());
        }
        if (drawCallback != null && drawCallback.getPlayListener() != null) {
            drawCallback.getPlayListener().onVideoContinue(item);
        }

        IDPLuckListener luckListener = (sceneType == 1
                || sceneType == 11) ? LuckInfo.sGridListener : LuckInfo.sDrawListener;
        if (luckListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
            luckListener.onDPVideoContinue(map);
        }
    }

    /**
     * Reports the segment watched since the last report. Example: the last report saw 3000 ms
     * watched and the player now says 5000, so 2000 is reported and 5000 becomes the new baseline.
     * The first report after bind or stop sends the full watched duration.
     */
    private void reportPlayProgress() {
        if (watchedProgress < playerView.getCurrentPosition() && watchedProgress != 2147483647L) {
            watchedProgress = playerView.getCurrentPosition();
        }

        long totalDuration = playerView == null ? 0 : playerView.getDuration();
        long watchedDuration = playerView == null ? 0 : playerView.getWatchedDuration();
        long playDuration = watchedDuration;
        if (lastWatchedDuration > -1 && watchedDuration > 0) {
            playDuration = watchedDuration - lastWatchedDuration;
        }
        lastWatchedDuration = watchedDuration;
        // A zero total duration reports zero play time and zero percent, avoiding a division by
        // zero.
        if (totalDuration == 0) {
            playDuration = 0;
        }
        float progress = totalDuration == 0 ? 0 : ((float) watchedProgress / (float) totalDuration);
        // Percent of the furthest position over total, capped at 100. Example: 4500 of 10000 gives
        // 45; after completion watchedProgress is Integer.MAX_VALUE, so the ratio is huge and the
        // cap gives 100.
        int percentage = Math.min(Float.valueOf(progress * 100).intValue(), 100);
        String type = "online_video";
        if (drawCallback != null) {
            type = drawCallback.getTitle(item);
        }
        String path = "null";
        if ("cache_video".equals(type) && drawCallback != null) {
            path = drawCallback.getCachePath();
        }
        long preloadSize = 0;
        if (drawCallback != null) {
            preloadSize = drawCallback.getPreloadSize();
        }
        if (tracker != null && tracker.reportVideoOver(item, sceneType, subType, itemPosition,
                playDuration, percentage, categoryType, type, path, preloadSize,
                drawParams != null ? drawParams.mRole : DPRole.NONE)) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", item.getGroupId());
            map.put("percent", percentage);
            map.put("duration", playDuration);
            map.put("category_name", CategoryUtils.getCategoryName(sceneType, categoryType));
            map.put("extra", item.getExtra());
            map.put("title", item.getTitle());
            map.put("content_type", item.getContentType());
            map.put("video_duration", item.getVideoDuration());
            map.put("video_size", item.getVideoSize());
            map.put("category", item.getCategory());
            if (item.getAuthor() != null) {
                map.put("author_name", item.getAuthor().getTitle());
            }
            map.put("is_stick", item.isStick());
            map.put("cover_list", item.getCoverImages());

            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoOver(map);
                LG.d("DrawHolder", "onDPVideoOver map = " + map.toString());
            }
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onVideoOver(item);
            }

            IDPLuckListener luckListener = (sceneType == 1
                    || sceneType == 11) ? LuckInfo.sGridListener : LuckInfo.sDrawListener;
            if (luckListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
                luckListener.onDPVideoOver(map);
            }
        }
    }

    /**
     * Sent when buffering starts. It shows seek loading, reports the pause with the current
     * position to all listeners, and then closes the watch segment through reportPlayProgress.
     */
    private void reportVideoPause() {
        seekLayout.setLoading(true);
        // stat
        if (tracker != null) {
            tracker.reportShortVideoPause(item, sceneType, categoryType);
        }
        String pageName = "";
        if (tracker != null) {
            pageName = CategoryUtils.getCategoryName(sceneType, categoryType);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", item.getGroupId());
        map.put("category_name", pageName);
        map.put("duration", playerView == null ? 0 : playerView.getCurrentPosition());
        map.put("extra", item.getExtra());
        map.put("title", item.getTitle());
        map.put("content_type", item.getContentType());
        map.put("video_duration", item.getVideoDuration());
        map.put("video_size", item.getVideoSize());
        map.put("category", item.getCategory());
        if (item.getAuthor() != null) {
            map.put("author_name", item.getAuthor().getTitle());
        }
        map.put("is_stick", item.isStick());
        map.put("cover_list", item.getCoverImages());

        if (drawParams != null && drawParams.mListener != null && item != null) {
            drawParams.mListener.onDPVideoPause(map);
            LG.d("DrawHolder", "onDPVideoPause map = " + map.toString());
        }
        if (drawCallback != null && drawCallback.getPlayListener() != null) {
            drawCallback.getPlayListener().onVideoPause(item);
        }

        IDPLuckListener luckListener = (sceneType == 1
                || sceneType == 11) ? LuckInfo.sGridListener : LuckInfo.sDrawListener;
        if (luckListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
            luckListener.onDPVideoPause(map);
        }

        reportPlayProgress();
    }

    /**
     * When prepared, restarts playback and seeks the player to the value passed in.
     */
    public void onBufferingUpdate(long percent) {
        if (isVideoPrepared) {
            startPlayback(false);
            playerView.seekTo(percent);
        }
    }

    /**
     * Shows the success bar and removes the control padding. The control column then slides up
     * from BAR_HEIGHT below into place over 400 ms. After 3000 more ms the bar hides and the
     * padding returns.
     */
    private void showFollowSuccess() {
        followSuccLayout.setVisibility(View.VISIBLE);
        controlLayout.setPadding(0, 0, 0, 0);
        // A running sequence is cancelled first so two quick follows do not leave two timers
        // restoring the layout.
        if (followAnimSet != null) {
            followAnimSet.cancel();
            followAnimSet.removeAllListeners();
        }
        float fromYValue = controlLayout.getY() + DPDrawFollowSuccLayout.BAR_HEIGHT;
        float toYValue = controlLayout.getY();
        ObjectAnimator trans1 = ObjectAnimator.ofFloat(controlLayout, "y",
                fromYValue, toYValue).setDuration(400);
        ValueAnimator delay1 = ValueAnimator.ofInt(0, 1).setDuration(3000);
        delay1.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeAllListeners();
                if (followSuccLayout != null) {
                    followSuccLayout.setVisibility(View.GONE);
                }
                if (controlLayout != null) {
                    controlLayout.setPadding(0, DPDrawFollowSuccLayout.BAR_HEIGHT, 0, 0);
                }
            }
        });
        followAnimSet = new AnimatorSet();
        followAnimSet.playSequentially(trans1, delay1);
        followAnimSet.start();
    }

    /**
     * Only the NONE role updates the icon. It is invisible when the author is already followed or
     * drawParams hides follow, and visible otherwise.
     */
    private void refreshFollowIcon() {
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        if (followIcon == null) {
            return;
        }

        boolean followed = DpUserStateHelper.isCollected(item.getAuthor());
        followIcon.setVisibility(followed || isFollowHidden() ? View.INVISIBLE : View.VISIBLE);
        followIcon.setImageResource(followed ? R.drawable.ttdp_follow_yes : R.drawable.ttdp_follow_no);
    }

    /**
     * Like animation layout, looked up in onBind; it receives the single, double and long tap
     * listener in bindItem.
     */
    private DPLikeAnimLayout likeAnimLayout;

    /**
     * Called with true at the start of a seek drag to hide the control column and play icon; false
     * at the end shows the controls again, but only for the NONE role.
     */
    private void setControlsVisible(boolean visible) {
        if (visible) {
            controlLayout.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
        } else {
            if (drawParams.mRole == DPRole.NONE) {
                controlLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing without a view or when author pages are disabled. In scene 2, when the view
     * belongs to an Activity, that activity is finished instead of opening the author page.
     */
    private void openAuthorPage(String enterFrom, View view, FeedItem item) {
        if (view == null) {
            return;
        }

        if (!FeedSettings.getInstance().isAuthorPageEnabled()) {
            return;
        }
        if (sceneType == 2 && view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
            return;
        }

        ItemInfo userInfo = item.getAuthor();
        // Uses the holder's tag and source, not the clicked item's own values.
        String sourceTag = DrawVideoHolder.this.sourceTag;
        String source = DrawVideoHolder.this.source;
        AuthorParams authorParams = AuthorParams.newInstance();
        authorParams.setPageIndex(1);
        authorParams.setDrawParams(drawParams);
        authorParams.setEnterFrom(enterFrom);
        DPAuthor2Activity.open(item, userInfo, sourceTag, source, authorParams, extraParams);
    }

    /**
     * Bottom offset in dp from DrawFragment, clamped to at least 0 and at most half the screen
     * height. Example: offset 50 dp on a 2000 px screen is capped at 1000 px. The seek bar and
     * line bar get that margin; the control column gets 24 dp more for mix items longer than 15 s,
     * leaving room for the seek bar.
     */
    private void updateControlMargins() {
        int dp = DensityUtils.dp2px(DrawFragment.getBottomOffset(sceneType, drawParams.mBottomOffset));
        if (dp < 0) {
            dp = 0;
        }
        int tempDp = DensityUtils.getScreenHeight(InnerManager.getContext()) / 2;
        dp = Math.min(dp, tempDp);
        // 常规按钮
        int line = 0;
        if (item.getVideoDuration() > 15 && item.isMix()) {
            line = DensityUtils.dp2px(24);
        }
        ViewGroup.MarginLayoutParams seekParams = (ViewGroup.MarginLayoutParams) controlLayout.getLayoutParams();
        seekParams.bottomMargin = dp + line;
        controlLayout.setLayoutParams(seekParams);

        // seek
        ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) seekLayout.getLayoutParams();
        barParams.bottomMargin = dp;
        seekLayout.setLayoutParams(barParams);

        // line
        ViewGroup.MarginLayoutParams lineBarParams = (ViewGroup.MarginLayoutParams) lineBar.getLayoutParams();
        lineBarParams.bottomMargin = dp;
        lineBar.setLayoutParams(lineBarParams);
    }

    /**
     * 更新播放状态
     *
     * @param isPlaying 是否播放
     */
    public void setPlayingState(boolean isPlaying) {
        // No-op until the video is prepared or when the player already matches the requested
        // state, so repeated calls do not toggle back and forth.
        if (!isVideoPrepared) {
            return;
        }
        if (playerView.isPlaying() == isPlaying) {
            return;
        }

        playerView.toggle();
        playIcon.clearAnimation();
        if (playerView.isPlaying()) {
            playIcon.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
            playIcon.startAnimation(getScaleAnimation());
        }
    }

    /**
     * Held in a field so onUnbind can remove the same instance from errorView.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (errorView != null) {
                errorView.performRetry();
            }
        }
    };

    /**
     * Player callbacks for the bound item; bindItem installs it and onUnbind detaches it.
     */
    private VideoStateListener videoListener = new VideoStateListener() {
        @Override
        public void onPrepared() {
            isVideoPrepared = true;
        }

        @Override
        public void onProgress(long progress) {
            // Raises the furthest position and mirrors progress into the seek bar; the
            // Integer.MAX_VALUE check keeps a completed play from being lowered again.
            if (watchedProgress < progress && watchedProgress != 2147483647L) {
                watchedProgress = progress;
            }
            if (seekLayout != null) {
                seekLayout.setProgress(Long.valueOf(progress).intValue());
            }

            // Progress ticks keep pausing the player while the app is backgrounded or a feed ad is
            // playing, in case playback resumed underneath.
            if (isPausedByHome) {
                if (playerView != null && playerView.isPlaying()) {
                    playerView.pause();
                }
            }
            if (isFeedAdPlaying) {
                if (playerView != null && playerView.isPlaying()) {
                    playerView.pause();
                }
            }
            // Threshold checks run on every tick except during a drag; the drag's end runs them
            // once instead.
            if (!isSeeking) {
                checkInterstitialProgress(false);
                checkPreAdProgress(false);
                checkFeedAdProgress(true);
            }
        }

        @Override
        public void onFirstFrame() {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.INVISIBLE);
            }
            if (drawCallback != null) {
                drawCallback.onFirstFrame(item);
            }
            if (!isPlaying) {
                playerView.stop();
                return;
            }

            if (drawCallback != null) {
                drawCallback.onFirstRender();
            }
            if (musicLayout != null) {
                musicLayout.startAnim();
            }
            reportPlayStart();
            isBuffering = false;
            isVideoPrepared = true;
            lineBar.hide();
            coverView.clearAnimation();
            Animation animation = getFadeOutAnimation();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.setVisibility(View.GONE);
                    coverView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            coverView.startAnimation(animation);
        }

        @Override
        public void onCompletion() {
            watchedProgress = 2147483647L;
            Map<String, Object> map = new HashMap<>();
            if (item != null) {
                map.put("group_id", item.getGroupId());
                map.put("extra", item.getExtra());
                if (tracker != null) {
                    map.put("category_name", CategoryUtils.getCategoryName(sceneType, categoryType));
                }
                map.put("title", item.getTitle());
                map.put("content_type", item.getContentType());
                map.put("video_duration", item.getVideoDuration());
                map.put("video_size", item.getVideoSize());
                map.put("category", item.getCategory());
                if (item.getAuthor() != null) {
                    map.put("author_name", item.getAuthor().getTitle());
                }
                map.put("is_stick", item.isStick());
                map.put("cover_list", item.getCoverImages());
            }
            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoCompletion(map);
                LG.d("DrawHolder", "onDPVideoCompletion map = " + map.toString());
            }
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onVideoCompletion(item);
            }

            IDPLuckListener luckListener = (sceneType == 1
                    || sceneType == 11) ? LuckInfo.sGridListener : LuckInfo.sDrawListener;
            if (luckListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
                luckListener.onDPVideoCompletion(map);
            }
            if (drawCallback != null) {
                drawCallback.onPlayComplete(false);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (coverView != null) {
                coverView.setVideoSize(width, height);
            }
        }

        @Override
        public void onError(int what, String msg, Throwable err) {
            boolean retry = what == -9999 || what == -9997 || what == -9959 || what == -499981 || (what == -9990 && item.getVideo() == null);
            boolean max = retryCount >= 1;
            if (retry && !max) {
                retryCount++;
                // This code retries through errorView after 500 ms, which runs retryRunnable and
                // then performRetry. onUnbind removes the pending runnable so it cannot fire
                // after the player is released.
                if (what == -499981) {
                    LG.d("DrawHolder", "retry delay 500 by -499981");
                    if (errorView != null) {
                        errorView.setErrorVisible(false);
                        errorView.postDelayed(retryRunnable, 500);
                    }
                } else {
                    loadVideoInfo();
                }
            } else {
                errorView.setErrorVisible(true);
                reportPlayProgress();
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            if (what == -42) {
                reportVideoPause();
                isBuffering = true;
            } else if (what == -41) {
                if (isBuffering) {
                    reportPlayContinue();
                }
            }
        }
    };

    /**
     * Fetches fresh video info for the item. A missing item or request id goes straight to the
     * error state. On success the player is reset with the new URL and restarted, and drawCallback
     * gets the new info.
     */
    private void loadVideoInfo() {
        if (item == null || item.getVideoRequestId() == null) {
            errorView.setErrorVisible(true);
            reportPlayProgress();
            return;
        }
        CardLoader.getInstance().loadCard(sourceTag, item.getVideoRequestId(), new ResponseCallback2<ResultItemList>() {
                    @Override
                    public void onError(int code, String msg, @Nullable ResultItemList result) {
                        errorView.setErrorVisible(true);
                        reportPlayProgress();
                    }

                    @Override
                    public void onSuccess(ResultItemList resultList) {
                        // The result is used only when it has both URL and main URL and either the
                        // item has no URL yet or the URLs match. Any other result, or an exception
                        // while reading it, shows the error view.
                        try {
                            VideoInfo2 video = resultList.getData();
                            // 已有视频 id 时只接受相同 id 的结果
                            if (item != null && video != null && video.getUrl() != null && video.getMainUrl() != null
                                    && (item.getVideo() == null || TextUtils.isEmpty(item.getVideo().getUrl())
                                    || video.getUrl().equals(item.getVideo().getUrl()))) {
                                item.setVideoInfo(video);
                                playerView.reset();
                                playerView.setUrl(item.getVideo());
                                errorView.setErrorVisible(false);
                                startPlayback(false);
                                if (drawCallback != null) {
                                    drawCallback.onVideoInfoUpdate(video);
                                }
                                return;
                            }
                        } catch (Throwable e) {
                        }
                        errorView.setErrorVisible(true);
                        reportPlayProgress();
                    }
                }
        );
    }

    @Override
    public void onPlayProgress(long position, int bufferPercentage) {
        super.onPlayProgress(position, bufferPercentage);

        if (item.getGroupId() != position) {
            return;
        }

        if (item.getCommentCount() > 0) {
            commentText.setText(NumberFormatter.format(item.getCommentCount(), 2));
        } else {
            commentText.setText(R.string.ttdp_str_comment_tag1);
        }
    }

    /**
     * Shows the interstitial once the seek bar passes the configured percent; a setting of 0 or
     * below is left to onSelected. isInterstitialDone is set before showing, so only one attempt
     * is made per play.
     */
    private void checkInterstitialProgress(boolean isSeek) {
        if (isInterstitialDone) {
            return;
        }
        if (playerView == null || FeedSettings.getInstance().getInterstitialProgress() <= 0) {
            return;
        }
        long duration = playerView == null ? 0 : playerView.getDuration();
        long progress = seekLayout.getProgress();
        // Percent from milliseconds: 6000 of 20000 gives 30, so a threshold of 30 triggers. A zero
        // duration gives 0.
        long per = duration == 0 ? 0 : progress * 100 / duration;
        long reportPer = FeedSettings.getInstance().getInterstitialProgress();
        if (per >= reportPer) {
            isInterstitialDone = true;
            showInterstitialAd();
        }
    }

    /**
     * Same percent rule for the pre ad. Its done flag is set by tryShowPreAd only after a
     * successful attach, so the check repeats on later ticks until the ad is shown.
     */
    private void checkPreAdProgress(boolean isSeek) {
        if (isPreAdDone) {
            return;
        }
        if (playerView == null || FeedSettings.getInstance().getPreAdProgress() <= 0) {
            return;
        }
        long duration = playerView == null ? 0 : playerView.getDuration();
        long progress = seekLayout.getProgress();
        long per = duration == 0 ? 0 : progress * 100 / duration;
        long reportPer = FeedSettings.getInstance().getPreAdProgress();
        if (per >= reportPer) {
            tryShowPreAd();
        }
    }

    /**
     * Same percent rule for the feed ad; done is set only when tryShowFeedAd attaches it.
     */
    private void checkFeedAdProgress(boolean isSeek) {
        if (isFeedAdDone) {
            return;
        }
        if (playerView == null || FeedSettings.getInstance().getFeedAdProgress() <= 0) {
            return;
        }
        long duration = playerView == null ? 0 : playerView.getDuration();
        long progress = seekLayout.getProgress();
        long per = duration == 0 ? 0 : progress * 100 / duration;
        long reportPer = FeedSettings.getInstance().getFeedAdProgress();
        if (per >= reportPer) {
            tryShowFeedAd();
        }
    }

    //=============================== 广告 ================================

    private void loadPreAd() {
        // No request is made without an item, for roles other than NONE, without a pre ad item
        // carrying a code id, or while an ad is already held.
        if (item == null) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        FeedItem ad = item.getPreAdItem();
        if (ad == null || TextUtils.isEmpty(ad.getAdCodeId())) {
            return;
        }
        if (preAd != null) {
            return;
        }
        AdRequest request = AdRequest.create();
        request.setCodeId(ad.getAdCodeId());
        request.setFeedItem(item);
        AdManager.getInstance().loadAds(preAdSlot, request, new AdCallbacks.AdLoadCallback() {
            @Override
            public void onAdLoaded(List<NativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first ad of the result is kept.
                preAd = ads.get(0);
                if (preAd != null) {
                    preAd.setLifecycleListener(new NativeAd.AdLifecycleListener() {
                        @Override
                        public void onAdShow(NativeAd ad) {
                            LG.d("DrawHolder", "onVideoComplete");
                        }

                        @Override
                        public void onAdClose(NativeAd ad) {
                            LG.d("DrawHolder", "onSkippedVideo");
                        }

                        @Override
                        public void onAdClick(NativeAd ad) {
                            LG.d("DrawHolder", "onAdVideoBarClick");
                        }

                        @Override
                        public void onAdSkip(NativeAd ad) {
                            LG.d("DrawHolder", "onAdShow");
                            // onAdSkip marks the pre ad as showing and pauses the video;
                            // onAdDismiss clears the flag and restarts playback only if the app is
                            // not backgrounded.
                            isPreAdShowing = true;
                            if (playerView != null && playerView.isPlaying()) {
                                playerView.pause();
                            }
                        }

                        @Override
                        public void onAdDismiss(NativeAd ad) {
                            LG.d("DrawHolder", "onAdClose");
                            isPreAdShowing = false;
                            if (!isPausedByHome && playerView != null && !playerView.isPlaying()) {
                                playerView.start();
                            }
                        }
                    });
                }

                // With a 0 threshold the ad is shown as soon as it loads, provided the usual
                // checks in tryShowPreAd pass.
                if (FeedSettings.getInstance().getPreAdProgress() == 0) {
                    if (preAd != null) {
                        tryShowPreAd();
                    }
                }
            }

            @Override
            public void onAdError(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Same flow as loadPreAd for the feed ad, except that onAdSkip and onAdDismiss also set and
     * clear isFeedAdPlaying, which onProgress and onResumeFromHome check.
     */
    private void loadFeedAd() {
        if (item == null) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        FeedItem ad = item.getFeedAdItem();
        if (ad == null || TextUtils.isEmpty(ad.getAdCodeId())) {
            return;
        }
        if (feedAd != null) {

            return;
        }
        AdRequest request = AdRequest.create();
        request.setCodeId(ad.getAdCodeId());
        request.setFeedItem(item);
        AdManager.getInstance().loadAds(feedAdSlot, request, new AdCallbacks.AdLoadCallback() {
            @Override
            public void onAdLoaded(List<NativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                feedAd = ads.get(0);
                if (feedAd != null) {
                    feedAd.setLifecycleListener(new NativeAd.AdLifecycleListener() {
                        @Override
                        public void onAdShow(NativeAd ad) {
                            LG.d("DrawHolder", "onVideoComplete");
                        }

                        @Override
                        public void onAdClose(NativeAd ad) {
                            LG.d("DrawHolder", "onSkippedVideo");
                        }

                        @Override
                        public void onAdClick(NativeAd ad) {
                            LG.d("DrawHolder", "onAdVideoBarClick");
                        }

                        @Override
                        public void onAdSkip(NativeAd ad) {
                            LG.d("DrawHolder", "onAdShow");
                            isFeedAdShowing = true;
                            isFeedAdPlaying = true;
                            if (playerView != null && playerView.isPlaying()) {
                                playerView.pause();
                            }
                        }

                        @Override
                        public void onAdDismiss(NativeAd ad) {
                            LG.d("DrawHolder", "onAdClose");
                            isFeedAdShowing = false;
                            isFeedAdPlaying = false;
                            if (!isPausedByHome && playerView != null && !playerView.isPlaying()) {
                                playerView.start();
                            }
                        }
                    });
                }

                if (FeedSettings.getInstance().getFeedAdProgress() == 0) {
                    if (feedAd != null) {
                        tryShowFeedAd();
                    }
                }
            }

            @Override
            public void onAdError(int errCode, String errMsg) {

            }
        });
    }

    /**
     * True while a pre or feed ad is showing. Otherwise, when this holder is the current page and
     * the item has a pre or feed ad item, it is true until the item is marked as ad-shown.
     */
    public boolean canShowAd() {
        if (isPreAdShowing || isFeedAdShowing) {
            return true;
        }
        if (item.getPreAdItem() != null && drawCallback != null && drawCallback.getCurrentPosition() == itemPosition) {
            return !item.isAdShown();
        }
        if (item.getFeedAdItem() != null && drawCallback != null && drawCallback.getCurrentPosition() == itemPosition) {
            return !item.isAdShown();
        }
        return false;
    }

    /**
     * Hands the pre ad to the host context when every gate passes: NONE role, no ad showing, not
     * done, ad loaded, this page current, item not yet ad-shown, and ad data for the same group id
     * that is not shown. Afterwards the field is cleared and the done flag set.
     */
    private void tryShowPreAd() {
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        if (isPreAdShowing) {
            return;
        }
        if (isPreAdDone) {
            return;
        }
        // Starts a load if none is held; the load callback shows the ad later when the threshold
        // is 0, and otherwise the next threshold check retries.
        loadPreAd();
        if (preAd == null) {
            return;
        }
        if (drawCallback == null) {
            return;
        }
        if (drawCallback.getCurrentPosition() != itemPosition) {
            return;
        }
        if (item.isAdShown()) {
            return;
        }
        if (preAd.getAdData() == null || preAd.getAdData().getGroupId() != item.getGroupId()) {
            return;
        }
        if (preAd.getAdData().isAdShown()) {
            return;
        }
        preAd.attachContext(drawCallback.getHostContext());
        preAd = null;
        isPreAdDone = true;
    }

    /**
     * Same gates and hand-over as tryShowPreAd for the feed ad.
     */
    private void tryShowFeedAd() {
        if (isFeedAdShowing) {
            return;
        }
        if (isFeedAdDone) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        loadFeedAd();
        if (feedAd == null) {
            return;
        }
        if (drawCallback == null) {
            return;
        }
        if (drawCallback.getCurrentPosition() != itemPosition) {
            return;
        }
        if (item.isAdShown()) {
            return;
        }
        if (feedAd.getAdData() == null || feedAd.getAdData().getGroupId() != item.getGroupId()) {
            return;
        }
        if (feedAd.getAdData().isAdShown()) {
            return;
        }
        feedAd.attachContext(drawCallback.getHostContext());
        feedAd = null;
        isFeedAdDone = true;
    }

    /**
     * Loads the interstitial under the same item, role and code-id checks as the other ads. When
     * the host context is an Activity it is rendered in that activity, and it is shown at once
     * when its threshold is 0.
     */
    private void loadInterstitialAd() {
        if (item == null) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        FeedItem ad = item.getInterstitialAdItem();
        if (ad == null || TextUtils.isEmpty(ad.getAdCodeId())) {
            return;
        }
        if (interstitialAd != null) {

            return;
        }
        AdRequest request = AdRequest.create();
        request.setCodeId(ad.getAdCodeId());
        request.setFeedItem(item);
        AdManager.getInstance().loadAds(interstitialAdSlot, request, new AdCallbacks.AdLoadCallback() {
            @Override
            public void onAdLoaded(List<NativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                interstitialAd = ads.get(0);
                if (interstitialAd != null) {
                    interstitialAd.setClickListener(new NativeAd.AdClickListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onViewAttached(View view, NativeAd ad) {

                        }

                        @Override
                        public void onViewDetached(View view, NativeAd ad) {

                        }

                        @Override
                        public void onShow(NativeAd ad) {
                            if (authorNameText != null) {
                                authorNameText.setVisibility(View.INVISIBLE);
                            }
                            if (descText != null) {
                                descText.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onTouch(NativeAd ad, float x, float y) {
                        }

                        @Override
                        public void onAdError(NativeAd ad, String eventType, int eventCode) {

                        }
                    });
                    if (drawCallback.getHostContext() instanceof Activity) {
                        interstitialAd.renderInActivity((Activity) drawCallback.getHostContext(), new NativeAd.AdLoadCallback() {
                            @Override
                            public void onAdFail(int errCode, String errMsg) {
                                // A render failure clears the comment-shown state, empties the
                                // container and restores the name and description; page open and
                                // close set and clear the comment-shown state on the adapter.
                                drawCallback.setCommentShown(false);
                                if (adContainer != null) {
                                    adContainer.removeAllViews();
                                }
                                if (authorNameText != null) {
                                    authorNameText.setVisibility(View.VISIBLE);
                                }
                                if (descText != null) {
                                    descText.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onPageOpen() {
                                drawCallback.setCommentShown(true);
                            }

                            @Override
                            public void onPageClose() {
                                drawCallback.setCommentShown(false);
                            }
                        });
                    }
                }

                if (FeedSettings.getInstance().getInterstitialProgress() == 0) {
                    showInterstitialAd();
                }
            }

            @Override
            public void onAdError(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Adds the interstitial view to the container when the role is NONE, the ad and container
     * exist, the container is empty, and the item and the ad data for this group id are not marked
     * as shown.
     */
    private void showInterstitialAd() {
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        if (interstitialAd == null) {
            return;
        }
        if (adContainer == null) {
            return;
        }
        if (adContainer.getChildCount() > 0) {
            return;
        }
        if (item.isAdShown()) {
            return;
        }
        if (interstitialAd.getAdData() == null || interstitialAd.getAdData().getGroupId() != item.getGroupId()) {
            return;
        }
        if (interstitialAd.getAdData().isAdShown()) {
            return;
        }
        View adView = interstitialAd.getAdView();
        // A view that already has a parent is not added, which avoids re-adding a view attached
        // elsewhere.
        if (adView != null && adView.getParent() == null) {
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    protected FeedItem getItem() {
        return item;
    }
}
