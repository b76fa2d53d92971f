/*
 * Binds a reward-video task card. Each bind copies the task's title or money text, progress,
 * description, countdown or button label, status and icon into the views. It also stores status, a
 * cooling flag and rand_str on the holder for click handling. A tap then uses those stored values:
 * while cooling it only shows a toast; status 1 shows a reward video through AdPresenter tagged
 * with rand_str; status 2 opens InnerSplashActivity; any other status shows a completion toast.
 */
package com.garrilix.walk.home.view.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.utils.TimeFormatUtils;

import me.drakeet.multitype.ItemViewBinder;

import unnamed.Logger2;

/**
 * 描述 奖励视频任务
 **/
public class VideoTaskViewBinder extends ItemViewBinder<VideoTaskInfo, VideoTaskViewBinder.VideoTaskViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull VideoTaskViewHolder holder, @NonNull VideoTaskInfo videoTaskInfo) {
        if (videoTaskInfo == null || videoTaskInfo.getData() == null) {
            return;
        }
        // Stored for the reward event in showVideoAd; a bind that returns early above leaves the
        // previous item's value in place.
        holder.randStr = (videoTaskInfo.getData().getRand_str());
        String money = videoTaskInfo.getData().getMoney();
        // A null or empty money string shows the plain title. Otherwise the video_task string
        // resource is formatted with the money and parsed as HTML. If the context is null, the
        // title is left unchanged.
        if (TextUtils.isEmpty(money)) {
            holder.titleView.setText(videoTaskInfo.getData().getTitle());
        } else {
            Context context = holder.itemView.getContext();
            if(context !=null){
                holder.titleView.setText(Html.fromHtml(context.getString(R.string.video_task,money)));
            }
        }

        int maxProgress = videoTaskInfo.getData().getVideo_total();
        int currentProgress = videoTaskInfo.getData().getVideo_num();
        // Progress is applied as is when max > 0 and current <= max. Otherwise the bar is full
        // when current exceeds max, or empty when max is not positive, while the text still
        // shows e.g. "5/3".
        if (maxProgress > 0 && (currentProgress <= maxProgress)) {
            holder.progressBar.setMax(maxProgress);
            holder.progressBar.setProgress(currentProgress);
        } else if (maxProgress > 0) {
            holder.progressBar.setMax(maxProgress);
            holder.progressBar.setProgress(maxProgress);
        } else {
            holder.progressBar.setProgress(0);
        }
        holder.desView.setText(currentProgress + "/" + maxProgress);
        holder.tipsView.setText(videoTaskInfo.getData().getDescribe());
        int remainTime = videoTaskInfo.getData().getRemain_time();
        // Only a remaining time above 1 counts as cooling, so 0 and 1 both show the button label.
        // The value is multiplied by 1000 before formatting, so 90 is passed as 90000.
        if (remainTime > 1) {
            holder.cooling = true;
            // The countdown uses text size 13 and the button label uses 11, and every bind sets
            // one of them so a recycled holder never keeps the other size.
            holder.buttonView.setTextSize(13);
            holder.buttonView.setText(TimeFormatUtils.formatTime(remainTime * 1000));
        } else {
            holder.cooling = false;
            holder.buttonView.setTextSize(11);
            holder.buttonView.setText(videoTaskInfo.getData().getBtn_name());
        }
        holder.status =videoTaskInfo.getData().getStatus();
        // Status 1 uses the selector drawable; 2 and any other value share the disabled image,
        // though onClick still treats 2 differently from the rest.
        if(holder.status ==1){
            holder.buttonView.setBackgroundResource(R.drawable.selector_video_task);
        }else if(holder.status == 2){
            holder.buttonView.setBackgroundResource(R.mipmap.task_btn_main_disable);
        }else{
            holder.buttonView.setBackgroundResource(R.mipmap.task_btn_main_disable);
        }

        // An icon URL ending in ".gif" (case-sensitive) loads as an animated GIF with resource
        // disk caching and ARGB_8888 decoding; any other or null icon goes through the default
        // load. Both requests use App.context, so they follow the application's lifecycle rather
        // than the item view's.
        if(videoTaskInfo.getData().getIcon() !=null && videoTaskInfo.getData().getIcon().endsWith(".gif")){
            Logger2.logError("imageUrl","gif imageUrl = "+videoTaskInfo.getData().getIcon());
            Glide.with(App.context)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .load(videoTaskInfo.getData().getIcon())
                    .into(holder.iconView);
        }else{
            Glide.with(App.context).load(videoTaskInfo.getData().getIcon()).into(holder.iconView);
        }

        Logger2.logError("VideoTaskItemViewBinder", "maxProgress = " + maxProgress + " currentProgress = " + currentProgress+ " remainTime = "+remainTime);
    }

    @NonNull
    @Override
    protected VideoTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new VideoTaskViewHolder(layoutInflater.inflate(R.layout.video_task_view, viewGroup, false));
    }


    static class VideoTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar progressBar;
        private TextView buttonView;
        private TextView desView;
        private TextView titleView;
        private TextView tipsView;
        private ImageView iconView;
        private int status;
        private boolean cooling;
        private String randStr;

        VideoTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            LinearLayout adLay = itemView.findViewById(R.id.videoAdLay);
            iconView = itemView.findViewById(R.id.iconIv);
            titleView = itemView.findViewById(R.id.titleTv);
            desView = itemView.findViewById(R.id.desTv);
            tipsView = itemView.findViewById(R.id.tips);
            buttonView = itemView.findViewById(R.id.button);
            progressBar = itemView.findViewById(R.id.progress);
            itemView.setOnClickListener(this);
        }


        private void showVideoAd(Context context) {
            Logger2.logError("VideoTaskItemViewBinder","--showVideoAd--调用激励视频");
            // When ClickThrottle.enableRewardVideo3 returns false, the tap is dropped with no
            // message.
            boolean canClick = ClickThrottle.enableRewardVideo3();
            if (!canClick) {
                return;
            }
            // Requires the item view's context to be an Activity, since AdPresenter and
            // showRewardVideo are given one.
            Activity activity = (Activity) context;
            AdPresenter adPresenter = AdPresenter.getInstance(activity);
            // The reward event is set before the video is shown, and the listener is cleared in between.
            adPresenter.setRewardEvent(HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK, randStr,"");
            adPresenter.setRewardListener(null);
            adPresenter.showRewardVideo(20000, activity);
        }


        @Override
        public void onClick(View v) {
            if(itemView == null){
                return;
            }
            Context context = itemView.getContext();
            if(context ==null){
                return;
            }
            // Cooling is checked before status, so a cooling card shows the wait toast whatever
            // its status.
            if (cooling) {
                ToastHelper.show("视频冷却中，请稍后再来", true);
                return;
            }
            // status and cooling hold the values from the most recent bind. Before any bind they
            // default to 0 and false, so a tap reaches the completion toast.
            if (status == 1) {
                showVideoAd(context);
            } else if (status == 2){
                Intent intent = new Intent(context, InnerSplashActivity.class);
                // Sends the same EXTRA_TYPE value 10 as the check_rmb button on the me page.
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10);
                context.startActivity(intent);
            }else{
                ToastHelper.show("今天任务已经完成，明日再来");
            }
        }
    }
}
