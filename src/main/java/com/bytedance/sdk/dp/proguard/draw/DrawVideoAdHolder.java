/*
 * Manages the overlay cards of a video ad. reset looks up and fills a small card that is always
 * shown and, only when mode is 1, a big card whose close button hides it. A main-thread handler
 * and the showBigCardPending flag make the big card fade in 5 s after the first progress update
 * that finds it hidden, with only one fade-in queued at a time. refresh and the close button
 * cancel any queued fade-in. updateProgress returns early while bigCardLayout is null, so no
 * fade-in is scheduled before reset has found the big card.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.NativeAd;

class DrawVideoAdHolder extends BaseDrawHolder {

    private View smallCardLayout;
    private ImageView bigCardIcon;
    private TextView bigCardTitle;
    private TextView bigCardDesc;
    private TextView enterRoomText;
    private View bigCardLayout;
    private View bigCardButton;
    private View bigCardClose;
    private View adButton;

    /**
     * Bound to the main looper, so the fade-in always runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set when a fade-in is queued and cleared when it runs or is cancelled; repeated progress
     * ticks within the 5 s therefore queue only one runnable.
     */
    private boolean showBigCardPending;

    /**
     * Clears the flag first, so a later updateProgress can schedule again once the card is hidden.
     */
    private final Runnable showBigCardRunnable = new Runnable() {
        @Override
        public void run() {
            showBigCardPending = false;
            bigCardLayout.startAnimation(getFadeInAnimation());
            bigCardLayout.setVisibility(View.VISIBLE);
        }
    };

    public DrawVideoAdHolder(View itemView, NativeAd adObject) {
        super(itemView, adObject);
    }

    private Animation fadeInAnimation;

    /**
     * Created once and reused: alpha goes from 0 to 1 over 500 ms with an accelerating curve.
     */
    private Animation getFadeInAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(500);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeInAnimation;
    }

    /**
     * The ad button is always included; the big card's icon, title, description and button are
     * added only in mode 1.
     */
    @Override
    public List<View> getVisibleViews() {
        List<View> visibleViews = new ArrayList<>();
        visibleViews.add(adButton);
        if (mode == 1) {
            visibleViews.add(bigCardIcon);
            visibleViews.add(bigCardTitle);
            visibleViews.add(bigCardDesc);
            visibleViews.add(bigCardButton);
        }
        return visibleViews;
    }

    @Override
    public void updateProgress(long position, long duration) {
        // Once the big card is visible this is a no-op. The first call made while it is hidden
        // schedules a fade-in 5 s later.
        if (bigCardLayout == null || bigCardLayout.getVisibility() == View.VISIBLE || showBigCardPending) {
            return;
        }
        showBigCardPending = true;
        mainHandler.postDelayed(showBigCardRunnable, 5000L);
    }

    /**
     * Cancels any queued fade-in and hides both cards; because the big card is now GONE, the next
     * updateProgress schedules a new fade-in.
     */
    @Override
    public void refresh() {
        mainHandler.removeCallbacks(showBigCardRunnable);
        showBigCardPending = false;
        if (smallCardLayout != null) {
            smallCardLayout.setVisibility(View.GONE);
        }
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void reset() {
        smallCardLayout = rootView.findViewById(R.id.ttdp_draw_item_video_ad_small_card2_layout);
        TextView mSource = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source);
        // A source of "abc" is shown as "@abc".
        mSource.setText(String.format("@%s", callback.getSource()));

        TextView descView = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        descView.setText(buildTitleText(smallCardLayout.getContext(), callback.getImageUrl(), callback.getIcon()));

        adButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView smallEnterRoomText = smallCardLayout.findViewById(R.id.ttdp_enter_live_room_tv);
        smallEnterRoomText.setText(callback.getDescription());
        smallCardLayout.setVisibility(View.VISIBLE);

        if (mode == 1) {
            bigCardLayout = rootView.findViewById(R.id.ttdp_draw_item_video_ad_big_card1_layout);
            bigCardIcon = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
            bigCardTitle = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
            bigCardDesc = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
            enterRoomText = bigCardLayout.findViewById(R.id.ttdp_enter_live_room_tv);
            bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
            bigCardClose = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);

            ImageRequest request = ImageLoader.with(bigCardIcon.getContext()).load(callback.getButtonText());
            request.asCircle();
            // The icon is loaded as a 30 dp by 30 dp circle.
            request.size(DensityUtils.dp2px(30.0f), DensityUtils.dp2px(30.0f));
            request.into(bigCardIcon);

            bigCardTitle.setText(callback.getSource());
            bigCardDesc.setText(callback.getImageUrl());
            enterRoomText.setText(callback.getDescription());
            // Closing cancels a queued fade-in and hides the card. Since the card is then GONE, a
            // later progress update can schedule it to show again.
            bigCardClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainHandler.removeCallbacks(showBigCardRunnable);
                    showBigCardPending = false;
                    bigCardLayout.setVisibility(View.GONE);
                }
            });
        }


    }

    /**
     * bigCardLayout is assigned only in reset's mode-1 branch, so in any other mode the second
     * entry stays null.
     */
    @Override
    public List<View> getAllViews() {
        List<View> views = new ArrayList<>();
        views.add(smallCardLayout);
        views.add(bigCardLayout);
        return views;
    }


}
