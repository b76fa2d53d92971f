/*
 * Builds a single-video card in one of two layouts and sends taps on it to a full-screen player.
 * create or bind stores the display type, feed item, card parameters and source tag, then refresh
 * inflates the matching layout and makes the click reporter once. With no feed item an empty
 * placeholder is shown, and tapping it still opens the player; otherwise the cover, title and
 * optional extras are filled in, and a tap on the whole card opens the player, reports the click
 * and tells the host listener. Each attach to a window sends a show event to that listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NumberFormatter;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

class VideoSingleCardView extends FrameLayout {
    /**
     * Created lazily by initReporter and kept across later bind calls, so its page name comes from
     * the display type at the first refresh.
     */
    private CardReporter cardReporter;
    private FeedItem feedItem;
    @NonNull
    private DPWidgetVideoSingleCardParams cardParams;
    private String sourceTag;
    /**
     * refreshLayout shows the news layout only for 1, while openVideoDetail and reportClick treat
     * only 0 as pop-up, so other values mix the two paths.
     */
    private int displayType = 0; // 0 弹出播放卡片、1 信息流卡片，默认0

    public VideoSingleCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * Page name is "inflow_single_card" only when displayType is 1; every other value keeps
     * "pop_single_card". Nothing happens if a reporter already exists.
     */
    private void initReporter() {
        if (cardReporter == null) {
            String page = "pop_single_card";
            if (displayType != 0) {
                if (displayType == 1) {
                    page = "inflow_single_card";
                }
            }

            cardReporter = new CardReporter(null, sourceTag, page,
                    null);
        }
    }

    private void showVideoCard() {
        // Clearing children before inflating keeps repeated binds from stacking layouts, and it
        // resets every hide flag to the layout's defaults.
        removeAllViews();
        View.inflate(InnerManager.getContext(), R.layout.ttdp_video_single_card_view, this);
        FrameLayout emptyView = findViewById(R.id.ttdp_video_single_card_empty_view);
        FrameLayout contentContainer = findViewById(R.id.ttdp_video_single_card_content_container);
        // With no item the placeholder still opens the player, passing the null item through.
        if (feedItem == null) {
            emptyView.setVisibility(VISIBLE);
            contentContainer.setVisibility(GONE);
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideoDetail();
                }
            });
        } else {
            emptyView.setVisibility(GONE);
            contentContainer.setVisibility(VISIBLE);
            ImageView imageView = findViewById(R.id.ttdp_video_single_card_iv);
            TextView textView = findViewById(R.id.ttdp_video_single_card_tv);
            RelativeLayout fl_bg = findViewById(R.id.ttdp_video_single_card_tv_bg);
            ImageView playView = findViewById(R.id.ttdp_video_single_card_play);

            if (feedItem == null) return;
            // Falls back to the first cover image only when getCoverUrl returns null; an empty
            // string is kept as is.
            String url = feedItem.getCoverUrl();
            if (url == null && feedItem.getCoverImages() != null && !feedItem.getCoverImages().isEmpty()) {
                url = ((CoverImage) feedItem.getCoverImages().get(0)).getUrl();
            }
            ImageRequest request = ImageLoader.with(InnerManager.getContext()).load(url);
            request.tag("draw_video");
            // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving bitmap memory at
            // the cost of alpha.
            request.config(Bitmap.Config.RGB_565);
            request.useDefaultPlaceholder();
            request.centerCrop();
            request.into(imageView);

            if (cardParams != null && cardParams.mIsHidePlay) {
                playView.setVisibility(GONE);
            }

            if (cardParams != null && cardParams.mIsHideTitle) {
                textView.setVisibility(GONE);
                fl_bg.setVisibility(GONE);
            }


            textView.setText(feedItem.getTitle());

            // Set on the card itself, so a tap anywhere runs openVideoDetail (launch plus
            // VideoCardReporter), then the card reporter, then the host listener.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击到详情页打开
                    openVideoDetail();
                    if (cardReporter != null) {
                        cardReporter.reportClick(cardParams.mScene);
                    }
                    if (cardParams != null && cardParams.mListener != null) {
                        Map<String, Object> map = new HashMap<>();
                        // The host listener receives only the item's group id under "group_id".
                        map.put("group_id", feedItem.getGroupId());
                        cardParams.mListener.onDPClick(map);
                    }
                }
            });
        }
    }

    private void refreshLayout() {
        // Only 1 selects the news layout; 0 and any other value fall through to the video layout.
        if (displayType == 1) {
            showNewsCard();
        } else {
            showVideoCard();
        }
    }

    private void refresh() {
        // The layout goes first; the click listeners read cardReporter only when tapped, so
        // creating it afterwards still reaches them.
        refreshLayout();
        initReporter();
    }

    private void openVideoDetail() {
        // Both launch paths get the same ad ids, scene, listeners, padding and luck-view flag and
        // differ only in the player mode.
        if (displayType == 0) {
            DPDrawPlayActivity.startPopPlay(feedItem,
                    cardParams.mVideoCardInnerAdCodeId,
                    cardParams.mVideoCardInnerNativeAdCodeId, cardParams.mScene,
                    cardParams.mListener, cardParams.mAdListener,
                    cardParams.mReportTopPadding, cardParams.mDisableLuckView);
        } else {
            DPDrawPlayActivity.startSinglePlay(feedItem,
                    cardParams.mVideoCardInnerAdCodeId,
                    cardParams.mVideoCardInnerNativeAdCodeId, cardParams.mScene,
                    cardParams.mListener, cardParams.mAdListener,
                    cardParams.mReportTopPadding, cardParams.mDisableLuckView);
        }

        // Runs after either launch, so placeholder taps are reported here too, even though they
        // skip the card reporter and host listener.
        reportClick();
    }

    /**
     * Same flow as showVideoCard, but with a rounded cover, a duration and a summary line.
     */
    private void showNewsCard() {
        removeAllViews();
        View.inflate(InnerManager.getContext(), R.layout.ttdp_video_single_card_news_view, this);
        FrameLayout emptyView = findViewById(R.id.ttdp_video_single_card_empty_view);
        LinearLayout contentContainer = findViewById(R.id.ttdp_video_single_card_content_container);
        if (feedItem == null) {
            emptyView.setVisibility(VISIBLE);
            contentContainer.setVisibility(GONE);
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideoDetail();
                }
            });
        } else {
            emptyView.setVisibility(GONE);
            contentContainer.setVisibility(VISIBLE);
            DPRoundImageView imageView = findViewById(R.id.ttdp_video_single_card_news_cover);
            ImageView playView = findViewById(R.id.ttdp_video_single_card_news_play);
            TextView titleView = findViewById(R.id.ttdp_video_single_card_news_title);
            TextView durationText = findViewById(R.id.ttdp_video_single_card_news_duration);
            TextView otherText = findViewById(R.id.ttdp_video_single_card_news_other);

            if (feedItem == null) return;
            String url = feedItem.getCoverUrl();
            if (url == null && feedItem.getCoverImages() != null && !feedItem.getCoverImages().isEmpty()) {
                url = ((CoverImage) feedItem.getCoverImages().get(0)).getUrl();
            }
            ImageRequest request = ImageLoader.with(InnerManager.getContext()).load(url);
            request.tag("draw_video");
            request.config(Bitmap.Config.RGB_565);
            request.useDefaultPlaceholder();
            // The FeedSettings choice goes to both the request and the view's scale type, so the
            // loaded bitmap and its display agree.
            if (!FeedSettings.getInstance().isCoverCenterInside()) {
                request.centerCrop();
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                request.centerInside();
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            request.into(imageView);
            imageView.setCornerRadius(FeedSettings.getInstance().getSummaryTextSize());


            if (cardParams != null && cardParams.mIsHidePlay) {
                playView.setVisibility(GONE);
            }

            if (cardParams != null && cardParams.mIsHideTitle) {
                titleView.setVisibility(GONE);
            }


            titleView.setText(feedItem.getTitle());
            // Duration comes from getVideoDuration, formatted by NumberFormatter.formatDuration.
            durationText.setText(NumberFormatter.formatDuration(feedItem.getVideoDuration()));

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            StringBuilder builder = new StringBuilder();
            // Summary format, for example an author titled "Chef" with 12 comments gives "小视频 Chef
            // 12评论 " including the trailing space; the author part is skipped when missing or
            // empty.
            builder.append("小视频").append(" ");
            if (feedItem.getAuthor() != null && !TextUtils.isEmpty(feedItem.getAuthor().getTitle())) {
                builder.append(feedItem.getAuthor().getTitle()).append(" ");
            }
            builder.append(feedItem.getCommentCount()).append("评论").append(" ");

            // Hiding the bottom info only sets visibility; the text below is still filled.
            if (cardParams != null && cardParams.mIsHideBottomInfo) {
                otherText.setVisibility(GONE);
            }
            otherText.setText(builder.toString());

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击到详情页打开
                    openVideoDetail();
                    if (cardReporter != null) {
                        cardReporter.reportClick(cardParams.mScene);
                    }
                    if (cardParams != null && cardParams.mListener != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", feedItem.getGroupId());
                        cardParams.mListener.onDPClick(map);
                    }
                }
            });

        }
    }

    public static VideoSingleCardView create(DPWidgetVideoSingleCardParams cardParams,
                                             FeedItem feedItem, int displayType, String sourceTag) {
        // Uses the context held by InnerManager, not one supplied by the caller.
        VideoSingleCardView view = new VideoSingleCardView(InnerManager.getContext());
        view.bind(displayType, feedItem, cardParams, sourceTag);
        return view;
    }

    private void reportClick() {
        // The entry source is "video_pop" only for displayType 0; every other value reports
        // "video_single_card".
        String enterFrom = displayType == 0 ? "video_pop" : "video_single_card";
        VideoCardReporter.reportCardClick(enterFrom, cardParams.mComponentPosition,
                cardParams.mScene, feedItem, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LG.d("onAttachedToWindow");
        if (cardParams != null && cardParams.mListener != null && feedItem != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", feedItem.getGroupId());
            cardParams.mListener.onDPClientShow(map);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LG.d("onDetachedFromWindow");
    }

    public void bind(int displayType, FeedItem feedItem, @NonNull DPWidgetVideoSingleCardParams cardParams
            , String sourceTag) {
        this.displayType = displayType;
        this.feedItem = feedItem;
        this.cardParams = cardParams;
        this.sourceTag = sourceTag;
        refresh();
    }
}
