/*
 * Binds a HomeBannerInfo to a vertical LinearLayout built in code and fills it with one inflated
 * image per banner on every bind; images load through Glide, and each tap opens the banner's url
 * and title in WebViewActivity.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

/** The banners of the "me" page, one under the other; a tap opens the banner's link in the web page. */
public class HomeBannerViewBinder extends ItemViewBinder<HomeBannerInfo, HomeBannerViewBinder.BannerViewHolder> {

    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The column is made in code rather than inflated, so its match-parent width and
        // wrap-content height must be set here for RecyclerView.
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BannerViewHolder(column);
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerViewHolder holder, @NonNull HomeBannerInfo info) {
        LinearLayout column = (LinearLayout) holder.itemView;
        // Holders are recycled, so images from the row's last binding are cleared first; without
        // this each bind would add to the old ones.
        column.removeAllViews();
        if (info.getList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(column.getContext());
        for (HomeBannerInfo.Banner banner : info.getList()) {
            ImageView image = (ImageView) inflater.inflate(R.layout.item_banner_by_list, column, false);
            Glide.with(image).load(banner.getImg()).into(image);
            // Each lambda captures its own banner, so a tap opens the link of the image tapped.
            image.setOnClickListener(v ->
                    WebViewActivity.Companion.start(v.getContext(), banner.getUrl(), banner.getTitle(), false));
            column.addView(image);
        }
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        BannerViewHolder(@NonNull LinearLayout itemView) {
            super(itemView);
        }
    }
}
