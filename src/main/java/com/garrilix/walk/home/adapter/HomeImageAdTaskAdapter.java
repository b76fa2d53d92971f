/*
 * Binds image tiles to a list. Each tile loads its image with Glide and, when tapped, opens its
 * url and title in WebViewActivity.
 */
package com.garrilix.walk.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;

import java.util.ArrayList;
import java.util.List;

/** The image tiles of a HomeImageAdTask grid; a tile opens its link in the web page. */
public class HomeImageAdTaskAdapter extends RecyclerView.Adapter<HomeImageAdTaskAdapter.TileHolder> {
    private final List<HomeImageAdTask.DataBean.ListBean> data = new ArrayList<>();

    /**
     * Replaces the tiles without notifying the adapter, so the caller has to notify it or set the
     * adapter afterwards to redraw. A null list throws in addAll.
     */
    public void setData(List<HomeImageAdTask.DataBean.ListBean> images) {
        data.clear();
        data.addAll(images);
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // onBindViewHolder casts the layout's root to ImageView, so item_banner_by_list needs an
        // ImageView as its root.
        return new TileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_by_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        HomeImageAdTask.DataBean.ListBean tile = data.get(position);
        Glide.with(holder.itemView).load(tile.getImg()).into((ImageView) holder.itemView);
        // The listener captures this bind's tile and is replaced on every bind, so a recycled view
        // opens the tile it currently shows.
        holder.itemView.setOnClickListener(v ->
                WebViewActivity.Companion.start(v.getContext(), tile.getUrl(), tile.getTitle(), false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        TileHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
