/*
 * Binds a one-image task card. Each bind stores the item on the holder and fills its title and
 * content text. A tap anywhere on the root layout checks the stored item's URL. When it equals
 * "qunhongbao", the holder posts a HomeViewPageEvent with HOME_HBQ_PAGE on the default EventBus;
 * other URLs do nothing.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger2;

/**
 * * @description : 一张图片的布局
 */
public class HomeSingleImageViewBinder extends ItemViewBinder<HomeSingleImageTask, HomeSingleImageViewBinder.SingleImageViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull SingleImageViewHolder holder, @NonNull HomeSingleImageTask singleImageItem) {
        // The item is stored even when its data is null, so a later tap sees the current item
        // rather than a previous one.
        holder.task = singleImageItem;
        if (singleImageItem.getData() != null) {
            // With null data the texts from the previously bound item remain on a recycled holder.
            holder.titleView.setText(singleImageItem.getData().getTitle());
            holder.detailContentView.setText(singleImageItem.getData().getContent());
        }
    }

    /**
     * The attach and detach hooks call through to the base class and only add a log line.
     */
    @Override
    protected void onViewAttachedToWindow(@NonNull SingleImageViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Logger2.logError("HomeSingleImageItemViewBinder", "onViewAttachedToWindow  ");
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull SingleImageViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Logger2.logError("HomeSingleImageItemViewBinder", "onViewDetachedFromWindow ");
    }


    @NonNull
    @Override
    protected SingleImageViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new SingleImageViewHolder(layoutInflater.inflate(R.layout.home_signle_image_layout, viewGroup, false));
    }


    static class SingleImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private HomeSingleImageTask task;
        private TextView titleView;
        private TextView detailContentView;

        SingleImageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            detailContentView = itemView.findViewById(R.id.detail_content);
            TextView button = itemView.findViewById(R.id.button);
            // The listener is on root_lay, not on itemView or on the button view found just above.
            itemView.findViewById(R.id.root_lay).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Posts only when the item view has a context, an item with data was bound, and the
            // URL matches exactly and case-sensitively; calling equals on the literal lets a null
            // URL simply fail the match.
            if (itemView.getContext() != null) {
                if (task != null && task.getData() != null && "qunhongbao".equals(task.getData().getUrl())) {
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));
                }
            }
        }
    }
}
