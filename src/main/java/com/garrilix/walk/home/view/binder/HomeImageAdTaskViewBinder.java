/*
 * Binds a multi-image ad item into a nested grid list. Each holder owns a grid RecyclerView with a
 * HomeImageAdTaskAdapter. Each bind pushes the item's image list into that adapter and installs a
 * fresh grid layout manager whose column count depends on the list size. The column count is a
 * static field shared by all instances, so the value chosen by the most recent bind is also the
 * one a newly created holder starts with.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.adapter.HomeImageAdTaskAdapter;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import unnamed.Logger2;

/**
 * * @description : 多图广告view
 */
public class HomeImageAdTaskViewBinder extends ItemViewBinder<HomeImageAdTask, HomeImageAdTaskViewBinder.ImageAdViewHolder> {
    private String tag = "ImageAdViewBinder";
    /**
     * Shared by all binders and holders; starts at 4 and is rewritten by every bind that has
     * images.
     */
    private static int spanCount = 4;

    @NonNull
    @Override
    protected ImageAdViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(R.layout.home_image_ad_task_view, viewGroup, false);
        return new ImageAdViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageAdViewHolder holder, @NonNull HomeImageAdTask homeImageAdTask) {
        // A null item, null data, null list or empty list returns before anything changes, so a
        // recycled holder keeps showing its previous images.
        if (homeImageAdTask == null || homeImageAdTask.getData() == null || homeImageAdTask.getData().getList() == null
                || homeImageAdTask.getData().getList().isEmpty()) {
            return;
        }
        int size = homeImageAdTask.getData().getList().size();
        // Column choice: exactly 2 images gives 2 columns; a multiple of 3 (3, 6, 9) gives 3;
        // anything else (1, 4, 5, 7) gives 4.
        if (size == 2) {
            spanCount = 2;
        } else if (size % 3 == 0) {
            spanCount = 3;
        } else {
            spanCount = 4;
        }
        Logger2.logError(tag, "image size = " + size + " SPAN_COUNT = " + spanCount);
        holder.recyclerView.setVisibility(View.VISIBLE);
        holder.setImages(homeImageAdTask.getData().getList());
        Context context = holder.recyclerView.getContext();
        if (context != null) {
            // A new layout manager is set on each bind because the constructor used whatever
            // spanCount held when the holder was created, which may belong to another item.
            XGridLayoutManager layoutManager = new XGridLayoutManager(context, spanCount);
            holder.recyclerView.setLayoutManager(layoutManager);
        }
    }

    static final class ImageAdViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private HomeImageAdTaskAdapter adapter;

        private ImageAdViewHolder(@NonNull View itemView) {
            super(itemView);
            RelativeLayout imageLay = itemView.findViewById(R.id.image_lay);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // Uses the static spanCount as it stands at creation; onBindViewHolder replaces this
            // manager with one matching the bound item.
            XGridLayoutManager gridLayoutManager = new XGridLayoutManager(itemView.getContext(), spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new HomeImageAdTaskAdapter();
            recyclerView.setAdapter(adapter);
        }

        private void setImages(List<HomeImageAdTask.DataBean.ListBean> images) {
            // notifyDataSetChanged follows setData so the nested grid redraws every cell for the
            // new list.
            if (adapter == null) return;
            adapter.setData(images);
            adapter.notifyDataSetChanged();
        }
    }
}
