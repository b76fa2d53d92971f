/*
 * Adapter delegate that inflates and binds feed-item cards in a RecyclerView, sizing each card
 * from the style and height set beforehand. The setters must run before getData or convert, since
 * both read cardStyle and cardParams, and getData inflates against recyclerView. convert loads the
 * first cover image and an ellipsized title, then wires a dislike control: a host-supplied view
 * from the card listener if it provides one, or else the built-in button. A confirmed dislike
 * reports through CategoryUtils and posts a MixInsertEvent carrying the item on EventBus.
 */
package unnamed;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPVideoCardDislikeView;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPVideoCardListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeViewHelper;
import com.bytedance.sdk.dp.proguard.adapter2.CommonViewHolder;
import com.bytedance.sdk.dp.proguard.adapter2.ItemViewDelegate;
import com.bytedance.sdk.dp.proguard.event.MixInsertEvent;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatter;

/**
 * 横纵滑视频卡片
 */
class VideoCardHolder extends ItemViewDelegate {

    /**
     * Selects the sizing and font rules: 2 narrows the width, 3 with a positive height sizes the
     * card from that height, and 1 enables the extra-large text size.
     */
    private int cardStyle;
    private DPWidgetVideoCardParams cardParams;
    private RecyclerView recyclerView;
    private String sceneName;

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setCardParams(DPWidgetVideoCardParams cardParams) {
        this.cardParams = cardParams;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof FeedItem;
    }

    @Override
    public Object getData() {
        // Inflating with recyclerView as root and attachToRoot false yields layout params of the
        // parent's type without adding the view, and the computed width and height then override
        // the layout's own. When recyclerView is null no params are generated, and the null check
        // skips sizing.
        View inflate = LayoutInflater.from(InnerManager.getContext()).inflate(R.layout.ttdp_video_card_item, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = computeCardWidth(cardStyle, cardParams.mCardHeight);
            layoutParams.height = computeCardHeight(cardStyle, cardParams.mCardHeight);
            inflate.setLayoutParams(layoutParams);
        }
        return inflate;
    }

    @Override
    public void convert(final CommonViewHolder holder, Object item, final int position) {
        if (holder == null || !(item instanceof FeedItem)) {
            return;
        }
        final FeedItem feedItem = (FeedItem) item;

        String url = null;
        if (feedItem.getCoverImages() != null
                && !feedItem.getCoverImages().isEmpty()) {
            url = feedItem.getCoverImages().get(0).getUrl();
        }
        // Decodes the cover at half the card's dimensions; url stays null when the item has no
        // cover images.
        holder.loadImage(R.id.ttdp_video_card_item_iv, url, computeCardWidth(cardStyle, cardParams.mCardHeight) / 2, computeCardHeight(cardStyle, cardParams.mCardHeight) / 2);
        holder.setText2(R.id.ttdp_video_card_item_tv, NumberFormatter.ellipsize(feedItem.getTitle(), 24));
        // Only style 1 combined with the extra-large article font setting gets the larger text
        // dimension.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL && cardStyle == 1) {
            TextView textView = holder.itemView.findViewById(R.id.ttdp_video_card_item_tv);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getResources().getDimension(R.dimen.ttdp_video_card_text_size_xl));
        }
        RelativeLayout dislikeContainer = (RelativeLayout) holder.getView(R.id.ttdp_rl_dislike_container);
        IDPVideoCardListener listener = cardParams.mListener;
        final DPVideoCardDislikeView cardDislikeView;
        if (listener != null) {
            cardDislikeView = listener.getVideoCardDislikeView();
        } else {
            cardDislikeView = null;
        }
        View newDislikeView = null;
        if (cardDislikeView != null) {
            newDislikeView = cardDislikeView.getDislikeView();
        }
        final View dislikeButton = holder.getView(R.id.ttdp_item_dislike);
        // position and feedItem are captured at bind time, so a dislike reports the position the
        // row had when it was bound.
        final DPVideoCardDislikeView.DislikeCallback callback = new DPVideoCardDislikeView.DislikeCallback() {
            @Override
            public void onDislike() {
                MixInsertEvent event = new MixInsertEvent();
                event.setItem(feedItem);
                CategoryUtils.reportDislike(sceneName, cardParams.mScene, null, feedItem, 3, position, "list");
                EventBus.getInstance().post(event);
            }
        };
        View.OnClickListener dislikeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A host dislike view whose showDislikeWindow returns true handles the popup
                // itself; otherwise the built-in dislike window is shown, anchored to
                // dislikeButton, when an activity is available.
                if (cardDislikeView != null && cardDislikeView.showDislikeWindow(v, callback)) {
                    return;
                }
                if (cardParams != null
                        && cardParams.mActivity != null) {
                    DislikeViewHelper.getInstance().show(cardParams.mActivity, dislikeButton, new DPDislikeRelativeLayout.Callback() {
                        @Override
                        public void call() {
                            callback.onDislike();
                        }
                    });
                }
            }
        };
        if (newDislikeView != null) {
            dislikeButton.setVisibility(View.GONE);
            dislikeContainer.setVisibility(View.VISIBLE);
            dislikeContainer.removeAllViews();
            // A view can have only one parent, so the host view is detached from any previous
            // container before it is added here. This matters when the listener returns the same
            // view for several rows.
            if (newDislikeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) newDislikeView.getParent()).removeView(newDislikeView);
            }
            dislikeContainer.addView(newDislikeView);
            newDislikeView.setOnClickListener(dislikeClick);
        } else {
            dislikeButton.setVisibility(View.VISIBLE);
            dislikeButton.setOnClickListener(dislikeClick);
            dislikeContainer.setVisibility(View.GONE);
            // Enlarges the small button's touch target by 10dp converted to pixels.
            DensityUtils.expandTouchArea(dislikeButton, DensityUtils.dp2px(10.0f));
        }
    }


    /**
     * Width and height call each other. Both test the same style-3-with-height condition, which
     * ends the recursion, so changing one condition alone can recurse without end. Otherwise
     * the screen width is divided by 1.5182186, or by 2.586207 for style 2.
     */
    public static int computeCardWidth(int cardStyle, int cardHeight) {
        // 样式3且指定了高度时由高度反推宽度，否则按屏幕宽度比例计算
        if (cardStyle == 3 && cardHeight > 0) {
            // For example, if dp2px turns cardHeight 200 into 600 px, the width is
            // (int)(600/1.3562753) = 442.
            return (int) (computeCardHeight(cardStyle, cardHeight) / 1.3562753f);
        }
        int cardWidth;
        float scaleWidth = 1.5182186f;
        if (cardStyle == 2) {
            scaleWidth = 2.586207f;
        }
        // For example, a 1080 px screen gives (int)(1080/1.5182186) = 711, or 417 for style 2.
        cardWidth = (int) (DensityUtils.getScreenWidth(InnerManager.getContext()) / scaleWidth);
        return cardWidth;
    }

    public static int computeCardHeight(int cardStyle, int cardHeight) {
        if (cardStyle == 3 && cardHeight > 0) {
            // This is the only branch that does not call computeCardWidth; cardHeight is taken as
            // dp.
            return DensityUtils.dp2px(cardHeight);
        }
        // For example, a width of 711 gives (int)(711*1.3562753) = 964.
        return (int) (computeCardWidth(cardStyle, cardHeight) * 1.3562753f);
    }
}
