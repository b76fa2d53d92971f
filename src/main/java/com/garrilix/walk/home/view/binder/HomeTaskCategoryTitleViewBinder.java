/*
 * Shows a task-category header whose visibility is driven by events. Each holder registers itself
 * on the default EventBus while its category layout is attached to a window, and unregisters on
 * detach. While registered, each HomeShowListTitleEvent is delivered on the main thread and shows
 * or hides the category layout of every attached header at once. Binding only sets the title text.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeShowListTitleEvent;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 任务类型头部标题，显示与隐藏由 HomeShowListTitleEvent 控制；
 */
public class HomeTaskCategoryTitleViewBinder extends ItemViewBinder<HomeTaskCategoryTitle, HomeTaskCategoryTitleViewBinder.TaskCategoryTitleViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull TaskCategoryTitleViewHolder holder, @NonNull HomeTaskCategoryTitle homeTaskCategoryTitle) {
        // A null item or null data leaves the previous title on a recycled holder.
        if (homeTaskCategoryTitle != null && homeTaskCategoryTitle.getData() != null) {
            holder.categoryTitleView.setText(homeTaskCategoryTitle.getData().getText());
        }
    }

    @NonNull
    @Override
    protected TaskCategoryTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new TaskCategoryTitleViewHolder(layoutInflater.inflate(R.layout.new_home_main_flow_task_category_layout, viewGroup, false));
    }

    public static class TaskCategoryTitleViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
        private RelativeLayout categoryLay;
        private TextView categoryTitleView;

        TaskCategoryTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView categoryIconView = itemView.findViewById(R.id.category_icon);
            categoryLay = itemView.findViewById(R.id.category_lay);
            categoryTitleView = itemView.findViewById(R.id.category_title);
            // The attach listener sits on categoryLay, so event registration follows that layout's
            // window attachment rather than the bind calls.
            categoryLay.addOnAttachStateChangeListener(this);
        }

        // 用于控制显示与隐藏
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void HomeShowListTitleEvent(HomeShowListTitleEvent titleEvent) {
            // Events posted while a header is detached are not delivered to it, so a re-attached
            // header keeps the visibility it had before.
            if (titleEvent == null) return;
            categoryLay.setVisibility(titleEvent.isShow() ? View.VISIBLE : View.GONE);
        }


        @Override
        public void onViewAttachedToWindow(View v) {
            // The isRegistered check prevents a second register, which EventBus rejects with an
            // exception for an already registered subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Unregistering on detach stops EventBus from holding a reference to the holder after
            // its layout leaves the window.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
