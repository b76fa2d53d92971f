/*
 * Shows a list row that holds an ImageMarqueeView of banners from a NewHomeDoubleTask, and sends
 * banner taps to app screens or a web page. onBindViewHolder hides the row when the list is empty;
 * otherwise it hands the list to the holder, which registers a lifecycle callback and then calls
 * setup with the banner count. The marquee reports lifecycle events for each page index along with
 * that page's FrameLayout. On create or start, an empty container gets one banner view built for
 * that index. Each banner's click listener checks its URL: inner URLs are dispatched by their key,
 * and any other URL opens WebViewActivity.
 */
package com.garrilix.walk.home.view.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.bean.walk.NewHomeDoubleTask;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.utils.UrlUtils;
import com.garrilix.walk.widget.ImageMarqueeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;
import unnamed.DimenUtils;
import unnamed.UmengUtil;
import unnamed.Logger2;

public class HorizontalImageViewBinder extends ItemViewBinder<NewHomeDoubleTask,HorizontalImageViewBinder.HorizontalImageViewHolder> {
    private String TAG = "HorizontalImageViewBinder";
    /**
     * Given to the constructor and passed to every holder this binder creates, which hands it to
     * the marquee's setup call.
     */
    private FragmentActivity activity;

    public HorizontalImageViewBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBindViewHolder(@NonNull HorizontalImageViewHolder holder, @NonNull NewHomeDoubleTask item) {
        // With no data the method returns before touching visibility, so a recycled holder keeps
        // the visibility and banners from its last bind.
        if (item.getData() == null) {
            return;
        }
        int size = item.getData().getList().size();
        Logger2.logError(TAG, "image size = " + size);
        // A size of 0 collapses the whole row with GONE. Any positive size, for example 3, shows
        // the row and passes all three entries to the marquee.
        if (size > 0) {
            holder.imageLay.setVisibility(View.VISIBLE);
            holder.bindBanners(item.getData().getList());
        } else {
            holder.imageLay.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected HorizontalImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.new_home_marquee_image_list_layout, parent, false);
        return new HorizontalImageViewHolder(view, activity);
    }

    static final class HorizontalImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Outer container whose visibility the binder switches according to the banner count.
         */
        private RelativeLayout imageLay;
        private ImageMarqueeView marqueeView;
        private FragmentActivity activity;

        private HorizontalImageViewHolder(@NonNull View itemView, FragmentActivity activity) {
            super(itemView);
            imageLay = itemView.findViewById(R.id.image_lay);
            marqueeView = itemView.findViewById(R.id.image_marquee_view);
            this.activity = activity;
        }

        /**
         * The listener is set before setup is called with banners.size(). The callback captures
         * this list and reads it by the index the marquee reports, so those indexes are expected
         * to fall below the count given to setup.
         */
        private void  bindBanners(final List<NewHomeDoubleTask.Data.NewHomeDoubleTaskDataBean> banners) {
            if (banners == null) {
                return;
            }
            marqueeView.setViewLifecycleObserver(new ImageMarqueeView.FragmentLifecycleListener() {
                @Override
                public void onFragmentLifecycleEvent(int index, @NonNull FrameLayout frameLayout, @NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                    // Content is added only on ON_CREATE or ON_START, and only while the container
                    // has no child. A page that starts again after stopping keeps its existing
                    // view instead of gaining a second banner.
                    if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_CREATE) {
                        if (frameLayout.getChildCount() <= 0) {
                            addBannerView(frameLayout, banners.get(index));
                        }
                    }
                }
            });
            marqueeView.setup(activity, banners.size());
        }

        /**
         * Builds one banner view inside a page container. An item that is null or has an empty URL
         * adds nothing, so that page stays empty.
         */
        public void addBannerView(FrameLayout container, final NewHomeDoubleTask.Data.NewHomeDoubleTaskDataBean info) {
            if (info == null || TextUtils.isEmpty(info.getUrl())) {
                return;
            }
            if (container != null) {
                Context context = container.getContext();
                View bannerItem;
                final String url = info.getUrl();
                String icon = info.getIcon();
                // The URL picks the view. A URL containing "=chengyu" gets a fixed inflated layout
                // and is tested first, so a URL containing both markers gets that layout. A URL
                // containing "=byxjhb" gets the other fixed layout. In both cases the icon is
                // ignored. Any other URL gets an ImageView loaded from the icon with 16dp rounded
                // corners; that view stays blank if the icon is empty.
                if (url != null && url.contains("=chengyu")) {
                    bannerItem = LayoutInflater.from(context).inflate(R.layout.item_banner_cy_list, container, false);
                } else if (url != null && url.contains("=byxjhb")) {
                    bannerItem = LayoutInflater.from(context).inflate(R.layout.item_banner_by_list, container, false);
                } else {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (!TextUtils.isEmpty(icon)) {
                        Glide.with(context)
                                .load(icon)
                                .fitCenter()
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DimenUtils.dpToPx(16f))))
                                .into(imageView);
                    }
                    bannerItem = imageView;
                }

                // Width fills the container and height wraps the content, centred, so banners of
                // different heights sit in the middle of the page.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                container.addView(bannerItem, layoutParams);
                // The listener captures the URL fixed when this view was built, so a tap always
                // acts on the item this page was created for.
                bannerItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Context context = v.getContext();
                        // Inner URLs are dispatched on the key that UrlUtils extracts, and a key
                        // missing from this chain does nothing on tap. "idionsPuzzle" and
                        // "chengyu" both post the same HOME_CCY_PAGE event. "chengyu" and "byxjhb"
                        // also report a named click event through UmengUtil.
                        if (UrlUtils.isInnerUrl(url)) {
                            String key = UrlUtils.getUrlKey(url);
                            if ("flop".equals(key)) {
                                Intent intent = new Intent(context, InnerSplashActivity.class);
                                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                                context.startActivity(intent);
                            } else if ("idionsPuzzle".equals(key)) {
                                // 猜词语,直接发送Event
                                EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                            } else if ("chouhongbao".equals(key)) {
                                Intent intent = new Intent(context, InnerSplashActivity.class);
                                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                                ((Activity) context).startActivity(intent);
                            } else if ("index_guideLottery".equals(key)) {
                                Intent intent = new Intent(context, InnerSplashActivity.class);
                                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                                context.startActivity(intent);
                            } else if ("byxjhb".equals(key)) {
                                // 百元现金红包
                                context.startActivity(new Intent(context, CashRedEnvelopeActivity.class));
                                UmengUtil.getInstance().reportEventByUserType(App.context, "homepg_100yuanbanner_click");
                            } else if ("chengyu".equals(key)) {
                                EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                                UmengUtil.getInstance().reportEventByUserType(App.context, "homepg_cgbanner_click");
                            }
                        } else {
                            // Any URL that isInnerUrl rejects is opened in WebViewActivity, with
                            // the URL under the "Url" key and an empty string under "Title".
                            Intent intent = new Intent(context, WebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("Url", url);
                            bundle.putString("Title", "");
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}
