/*
 * Binds a HomeImageTask to a horizontal LinearLayout made in code and rebuilds it on each bind
 * with one image per list item; images load through Glide, and a tap on one opens its item's url
 * in WebViewActivity.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

/** A row of task images side by side; a tap opens the image's link in the web page. */
public class HomeImageTaskViewBinder extends ItemViewBinder<HomeImageTask, HomeImageTaskViewBinder.ImageTaskViewHolder> {

    @NonNull
    @Override
    protected ImageTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A LinearLayout lays out horizontally by default, so no orientation is set.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ImageTaskViewHolder(row);
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageTaskViewHolder holder, @NonNull HomeImageTask task) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Clearing first matters because recycled rows keep the images of their previous item;
        // missing data or a missing list leaves the row empty.
        row.removeAllViews();
        if (task.getData() == null || task.getData().getList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(row.getContext());
        for (HomeImageTask.DataBean.ListBean item : task.getData().getList()) {
            ImageView image = (ImageView) inflater.inflate(R.layout.item_banner_by_list, row, false);
            Glide.with(image).load(item.getImg()).into(image);
            image.setOnClickListener(v ->
                    WebViewActivity.Companion.start(v.getContext(), item.getUrl(), item.getTitle(), false));
            // Width 0 with weight 1 splits the row evenly, so with three items each takes a third;
            // the height comes from the inflated layout's own params.
            row.addView(image, new LinearLayout.LayoutParams(0, image.getLayoutParams().height, 1f));
        }
    }

    static class ImageTaskViewHolder extends RecyclerView.ViewHolder {
        ImageTaskViewHolder(@NonNull LinearLayout itemView) {
            super(itemView);
        }
    }
}
