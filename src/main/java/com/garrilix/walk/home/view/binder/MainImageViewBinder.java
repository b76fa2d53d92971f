/*
 * Shows a row of one, two or three tool images from a HomeToolImageTask and turns taps on them
 * into navigation. onBindViewHolder picks the layout that matches the list size, loads each image
 * source through loadImage, and stores each item's target URL in the holder by position. The
 * holder listens for clicks on all six image views and maps the tapped view to the stored URL for
 * its position. Inner URLs are then dispatched by their key to activities, an event, or the
 * ActionListener given to the binder; other URLs go to WebViewActivity. A bind must come before
 * clicks, since onClick reads only the URLs the last bind stored.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.utils.UrlUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;
import unnamed.ActionListener;
import unnamed.Logger2;

public class MainImageViewBinder extends ItemViewBinder<HomeToolImageTask, MainImageViewBinder.MainImageViewHolder>{
    private String TAG = "MainImageViewBinder";
    /**
     * Copied into every holder on each bind; the holder calls it only for the "aqjc" key.
     */
    private ActionListener actionListener;

    public MainImageViewBinder(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * URLs ending in ".gif" load as animated GIFs decoded in ARGB_8888, with the decoded resource
     * cached on disk. Anything else, null included, goes through the plain Glide load. Loads use
     * App.context rather than the view's context. An exception thrown while starting a load is
     * printed and swallowed, leaving the view as it was.
     */
    private void loadImage(String url, ImageView iv){
        try {
            Logger2.logError(TAG, "imageUrl = " + url);
            if (url != null && url.endsWith(".gif")) {
                Glide.with(App.context).asGif()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load(url).into(iv);

            } else {
                Glide.with(App.context).load(url).into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    protected MainImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_three_image_task_view, parent, false);
        return new MainImageViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MainImageViewHolder holder, @NonNull HomeToolImageTask item) {
        // Returns early when the item, its data or its list is missing. A recycled holder then
        // keeps showing the layout and URLs from whatever it last bound.
        if (item == null || item.getData() == null || item.getData().getList() == null) {
            return;
        }
        // Set on every bind so each holder, recycled ones included, calls this binder's listener.
        holder.listener = actionListener;
        List<HomeToolImageTask.DataBean.ListBean> list = item.getData().getList();
        int size = list.size();
        Logger2.logError(TAG, "image size = " + size);
        // Sizes 1 to 3 show one layout; any other size hides all layouts and clears the URLs.
        // Each branch sets all three layouts' visibility, because a recycled holder
        // may still show a different layout.
        if (size == 3) {
            holder.oneImage.setVisibility(View.GONE);
            holder.twoLay.setVisibility(View.GONE);
            holder.threeLay.setVisibility(View.VISIBLE);
            // Position 0 fills oneUrl, position 1 fills twoUrl and position 2 fills thirdUrl.
            // onClick relies on this mapping: for example, a tap on the third view of the
            // three-image layout opens list.get(2).getUrl().
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    holder.oneUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), holder.threeImageOne);
                } else if (i == 1) {
                    holder.twoUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), holder.threeImageTwo);
                } else if (i == 2) {
                    holder.thirdUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), holder.threeImageThree);
                }
            }
            for (int i = 0; i < size; i++) {
                HomeToolImageTask.DataBean.ListBean data = list.get(i);
                if (UrlUtils.isInnerUrl(data.getUrl()) && "aqjc".equals(UrlUtils.getUrlKey(data.getUrl()))) {
                    if (data.isShowGuide()) {
                        break;
                    }
                }
            }
        } else if (size == 2) {
            holder.oneImage.setVisibility(View.GONE);
            holder.threeLay.setVisibility(View.GONE);
            holder.twoLay.setVisibility(View.VISIBLE);
            // thirdUrl is not assigned in the two-image case and keeps any earlier value, but no
            // view in the two-image layout reads it.
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    holder.oneUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), holder.twoImageOne);
                } else if (i == 1) {
                    holder.twoUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), holder.twoImageTwo);
                }
            }
            for (int i = 0; i < size; i++) {
                HomeToolImageTask.DataBean.ListBean data = list.get(i);
                if (UrlUtils.isInnerUrl(data.getUrl()) && "aqjc".equals(UrlUtils.getUrlKey(data.getUrl()))) {
                    if (data.isShowGuide()) {
                        break;
                    }
                }
            }
        } else if (size == 1) {
            holder.oneImage.setVisibility(View.VISIBLE);
            holder.threeLay.setVisibility(View.GONE);
            holder.twoLay.setVisibility(View.GONE);
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    holder.oneUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), holder.oneImage);
                }
            }
            for (int i = 0; i < size; i++) {
                HomeToolImageTask.DataBean.ListBean data = list.get(i);
                if (UrlUtils.isInnerUrl(data.getUrl()) && "aqjc".equals(UrlUtils.getUrlKey(data.getUrl()))) {
                    if (data.isShowGuide()) {
                        break;
                    }
                }
            }
        } else {
            holder.oneImage.setVisibility(View.GONE);
            holder.threeLay.setVisibility(View.GONE);
            holder.twoLay.setVisibility(View.GONE);
            holder.oneUrl = null;
            holder.twoUrl = null;
            holder.thirdUrl = null;
        }
    }

    /**
     * Acts as its own click listener for all six image views. oneUrl, twoUrl and thirdUrl hold the
     * per-position targets written by onBindViewHolder, and clickUrl holds the target resolved by
     * the latest tap.
     */
    static final class MainImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private LinearLayout twoLay;
        private LinearLayout threeLay;
        private ImageView threeImageOne;
        private ImageView threeImageTwo;
        private ImageView threeImageThree;
        private ImageView twoImageOne;
        private ImageView twoImageTwo;
        private ImageView oneImage;
        private String oneUrl;
        private String twoUrl;
        private String thirdUrl;
        private String clickUrl;
        /**
         * Public so the binder can assign it on every bind; it may be null, which onClick checks
         * before use.
         */
        public ActionListener listener;

        private MainImageViewHolder(@NonNull View itemView) {
            super(itemView);
            twoLay = itemView.findViewById(R.id.two_lay);
            threeLay = itemView.findViewById(R.id.three_lay);
            threeImageOne = itemView.findViewById(R.id.three_lay_one_image_view);
            threeImageTwo = itemView.findViewById(R.id.three_lay_two_image_view);
            threeImageThree = itemView.findViewById(R.id.three_lay_three_image_view);
            twoImageOne = itemView.findViewById(R.id.two_lay_one_image_view);
            twoImageTwo = itemView.findViewById(R.id.two_lay_two_image_view);
            oneImage = itemView.findViewById(R.id.one_lay_one_image_view);
            // All six views share this one listener, and onClick tells them apart by view id.
            threeImageOne.setOnClickListener(this);
            threeImageTwo.setOnClickListener(this);
            threeImageThree.setOnClickListener(this);
            twoImageOne.setOnClickListener(this);
            twoImageTwo.setOnClickListener(this);
            oneImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // item被点击了
            if (itemView == null) {
                return;
            }
            final Context context = itemView.getContext();
            if (context == null) {
                return;
            }
            // The first view of each layout maps to oneUrl and the second to twoUrl. Only the
            // three-image layout has a third view, which maps to thirdUrl. An id outside these six
            // leaves clickUrl at the value from the previous tap.
            if (view.getId() == R.id.three_lay_one_image_view) {
                clickUrl = oneUrl;
            } else if (view.getId() == R.id.three_lay_two_image_view) {
                clickUrl = twoUrl;
            } else if (view.getId() == R.id.three_lay_three_image_view) {
                clickUrl = thirdUrl;
            } else if (view.getId() == R.id.two_lay_one_image_view) {
                clickUrl = oneUrl;
            } else if (view.getId() == R.id.two_lay_two_image_view) {
                clickUrl = twoUrl;
            } else if (view.getId() == R.id.one_lay_one_image_view) {
                clickUrl = oneUrl;
            }
            Logger2.logError("MainImageViewBinder", "mUrl = " + clickUrl);
            // The inner keys "flop", "sjjw", "index_guideLottery" and "chouhongbao" each open
            // InnerSplashActivity with their own EXTRA_TYPE value. "aqjc" goes to the listener and
            // is skipped when none is set. "idionsPuzzle" posts HOME_CCY_PAGE. "signed" calls
            // DispatchActivity.start with "index_guideSign" as its key.
            if (UrlUtils.isInnerUrl(clickUrl)) {
                String key = UrlUtils.getUrlKey(clickUrl);
                if ("flop".equals(key)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                    context.startActivity(intent);
                } else if ("aqjc".equals(key)) {
                    if (listener != null) {
                        listener.onAqjcClick();
                    }
                } else if ("sjjw".equals(key)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 6);
                    context.startActivity(intent);
                } else if ("idionsPuzzle".equals(key)) {
                    // 猜词语,直接发送Event
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                } else if ("signed".equals(key)) {
                    DispatchActivity.start(context, "index_guideSign", "");
                } else if ("index_guideLottery".equals(key)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                    context.startActivity(intent);
                } else if ("chouhongbao".equals(key)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                    context.startActivity(intent);
                } else {
                    // Every key not matched above is passed unchanged to DispatchActivity.start
                    // with an empty extra argument, so this branch catches all remaining inner
                    // keys.
                    DispatchActivity.start(context, key, "");
                }
            } else {
                // Any URL that isInnerUrl rejects is opened in WebViewActivity, with it under the
                // "Url" key and an empty string under "Title".
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Url", clickUrl);
                bundle.putString("Title", "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }
}
