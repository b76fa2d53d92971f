/*
 * Builds and shows a small push card for one feed video. create makes the view with InnerManager's
 * context and calls bind, which stores the video and params, makes a CardReporter and styles every
 * child from the params, leaving the card hidden. show makes it visible and posts a hide. A click
 * opens DPDrawPlayActivity for the video, reports through both VideoCardReporter and the
 * CardReporter, and hides the card. bind must run before show or any click, since both read
 * params.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatter;

class InnerPushView extends FrameLayout {

    private String source;
    private FeedItem video;
    /**
     * Rebuilt on every bind; reportClick does nothing while it is still null.
     */
    private CardReporter pushReporter;

    private DPWidgetInnerPushParams params;

    public InnerPushView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    private void reportClick() {
        CardReporter r = this.pushReporter;
        if (r != null) {
            r.reportClick(params.mScene);
        }
    }

    private void inflateLayout() {
        // Uses InnerManager's context rather than the constructor's and attaches the inflated
        // layout directly to this view.
        View.inflate(InnerManager.getContext(), R.layout.ttdp_push_view, this);
    }

    private void bindViews() {
        RelativeLayout layout = findViewById(R.id.ttdp_push_layout);
        // If the background is not a GradientDrawable, or the radius array is null or shorter than
        // the eight values setCornerRadii needs, the exception is swallowed and the background
        // keeps its layout styling.
        try {
            GradientDrawable drawable = (GradientDrawable) layout.getBackground();
            // Each entry goes through dp2px; the entries form x/y pairs per corner, clockwise from
            // top-left, as setCornerRadii reads them.
            float[] radius = new float[params.mBackgroundRadius.length];
            for (int i = 0; i < params.mBackgroundRadius.length; i++) {
                radius[i] = DensityUtils.dp2px(params.mBackgroundRadius[i]);
            }
            drawable.setCornerRadii(radius);
            drawable.setColor(params.mBackgroundColor);
        } catch (Exception e) {
        }

        DPRoundImageView coverView = findViewById(R.id.ttdp_push_cover);
        String coverUrl = video.getCoverUrl();
        ImageRequest request = ImageLoader.with(InnerManager.getContext()).load(coverUrl);
        request.tag("draw_video");
        request.config(Bitmap.Config.RGB_565);
        request.disableAnimation();
        request.disableDiskCache();
        request.into(coverView);
        try {
            // Takes the first value of each corner pair (indices 0, 2, 4, 6), cast to int with no
            // dp2px step, unlike the background radii; a short or null array is ignored.
            coverView.setCornerTopLeftRadius((int) params.mImageRadius[0]);
            coverView.setCornerTopRightRadius((int) params.mImageRadius[2]);
            coverView.setCornerBottomRightRadius((int) params.mImageRadius[4]);
            coverView.setCornerBottomLeftRadius((int) params.mImageRadius[6]);
        } catch (Exception e) {

        }
        TextView titleView = findViewById(R.id.ttdp_push_title);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleView.setLayoutParams(layoutParams);
        titleView.setText(video.getTitle());
        titleView.setTextSize(this.params.mTitleTextSize);
        titleView.setTextColor(this.params.mTitleTextColor);
        if (this.params.mTitleTypeface != null) {
            titleView.setTypeface(this.params.mTitleTypeface);
        }

        TextView watchView = findViewById(R.id.ttdp_push_watch_text);
        // The heat count formatted by NumberFormatter, followed by a fixed suffix; the whole view
        // is gone when mShowWatch is false.
        watchView.setText(NumberFormatter.format(video.getHeat(), 2) + "人看过");
        watchView.setTextSize(this.params.mWatchTextSize);
        watchView.setTextColor(this.params.mWatchTextColor);
        if (this.params.mWatchTypeface != null) {
            watchView.setTypeface(this.params.mWatchTypeface);
        }
        watchView.setVisibility(this.params.mShowWatch ? VISIBLE : GONE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the card after the click means a GONE view takes no further taps until
                // show runs again.
                DPDrawPlayActivity.startFromCard(video, AdConfigManager.getInstance().getAdCodeId(), AdConfigManager.getInstance().getNativeAdCodeId(), params.mScene, params.mListener, params.mAdListener);
                VideoCardReporter.reportCardClick("video_inner_push", params.mComponentPosition, params.mScene, video, null);
                reportClick();
                clearAnimation();
                setVisibility(GONE);
            }
        });
        setVisibility(GONE);
    }

    public static InnerPushView create(DPWidgetInnerPushParams params, FeedItem video, String source) {
        InnerPushView pushView = new InnerPushView(InnerManager.getContext());
        pushView.bind(video, params, source);
        return pushView;
    }

    /**
     * bind can run again on the same inflated view; it swaps the data, replaces the reporter and
     * the click listener, and restyles.
     */
    public void bind(FeedItem video, DPWidgetInnerPushParams params, String source) {
        this.video = video;
        this.params = params;
        this.source = source;
        this.pushReporter = new CardReporter(null, source, "inapp_push", null);
        bindViews();
    }

    public void show() {
        setVisibility(VISIBLE);
        // Each call posts its own hide after mShowDuration milliseconds; for example, 3000 makes
        // the card vanish three seconds after show.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation();
                setVisibility(GONE);
            }
        }, params.mShowDuration);
    }
}
