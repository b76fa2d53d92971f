/*
 * Binds the home screen's header item in a multitype RecyclerView list: onBindViewHolder copies a
 * HomeMainUserInfo into the holder's views and state fields, and the holder's own click handler
 * later reads that state. On a tap, that state picks a toast, a call on the listener passed to the
 * binder, an EventBus post, or a launch of InnerSplashActivity. The binder itself keeps only the
 * listener. All per-item state lives on each MainFlowTopViewHolder: current gold, up to three
 * header tasks and their enabled flags, the shake animation and the saved countdown time. A task
 * tap does nothing until a bind has stored that task. The countdown view writes its remaining
 * seconds back into the bound data each second and keeps its time across detach and reattach.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.GetTaskListEvent;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.widget.TuiAAdView;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.utils.NumberUtils;
import com.garrilix.walk.utils.TimeFormatUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdConfig;
import unnamed.DelayedTaskUtil;
import unnamed.GoldCallback;
import unnamed.MainFlowListener;
import unnamed.MmkvStore;
import unnamed.NamedRunnable;
import unnamed.UmengUtil;
import unnamed.Logger2;

/**
 * 首页顶部任务列表
 */
public class MainFlowTopItemViewBinder extends ItemViewBinder<HomeMainUserInfo, MainFlowTopItemViewBinder.MainFlowTopViewHolder> {

    private static String TAG = "MainFlowTopItemViewBinder";
    /**
     * Shared by every holder: it is copied into each holder during bind and used there for task,
     * sign and help taps.
     */
    private MainFlowListener listener;

    public MainFlowTopItemViewBinder(MainFlowListener listener) {
        this.listener = listener;
    }

    /**
     * 抖动执行动画
     */
    private void startShakeAnimation(MainFlowTopViewHolder holder, final View targetView) {
        if (targetView == null || holder == null) {
            return;
        }
        // Clearing any running animation first makes a rebind restart the shake from its start
        // instead of leaving the old animation attached.
        stopShakeAnimation(targetView);
        // The animation is created once per holder and the same instance is started on every
        // visible task slot. It moves the view 15 px down on Y over 500 ms, then reverses, so each
        // bounce takes 1000 ms. It runs until cleared.
        if (holder.shakeAnimation == null) {
            holder.shakeAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 15.0F);
            holder.shakeAnimation.setDuration(500);
            holder.shakeAnimation.setRepeatMode(Animation.REVERSE);
            holder.shakeAnimation.setRepeatCount(Animation.INFINITE);
        }
        targetView.startAnimation(holder.shakeAnimation);
    }

    /**
     * 停止抖动动画
     */
    private void stopShakeAnimation(View targetView) {
        if (targetView == null) {
            return;
        }
        targetView.clearAnimation();
    }

    @NonNull
    @Override
    protected MainFlowTopViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Logger2.logError(TAG, "onCreateViewHolder  ");
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the layout params resolve.
        View view = inflater.inflate(R.layout.home_main_step_top_layout, parent, false);
        return new MainFlowTopViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MainFlowTopViewHolder holder, @NonNull HomeMainUserInfo item) {
        Logger2.logError(TAG, "onBindViewHolder  ");
        HomeMainUserDataBean data = item.getData();
        // With no data nothing is rebound, so the holder keeps the views and state of whatever
        // item it showed before.
        if (data == null) {
            return;
        }
        // The step sum is formatted into a string resource and rendered through Html.fromHtml, so
        // that resource may carry markup.
        holder.stepCountTv.setText(Html.fromHtml(holder.itemView.getContext().getString(R.string.home_step_count, item.getStepSum())));
        // These fields are what onClick reads later; a tap only sees the item from the most recent
        // bind.
        holder.listener = listener;
        holder.userInfo = item;
        holder.signTask = item.getHomeSignTask();
        Logger2.logError(TAG, "holder.mCoinCount = " + holder.coinCount + " data.getGold() = " + data.getGold());
        // coinCount starts at Integer.MIN_VALUE, so the first bind always writes the text. Later
        // binds skip setText when gold is unchanged: 120 then 120 leaves the text alone, while 120
        // then 150 rewrites it.
        if (holder.coinCount != data.getGold()) {
            holder.userGoldTv.setText("" + data.getGold());
        }
        holder.coinCount = data.getGold();
        // Loading happens only when ClickThrottle.enableDobberClick1() returns true. It runs once
        // now and again 3000 ms later with the same id, provided the holder still has its adView.
        if (ClickThrottle.enableDobberClick1()) {
            holder.adView.loadAd(AdConfig.adId + "", 1);
            DelayedTaskUtil.postDelayed(new NamedRunnable() {
                @Override
                public void run() {
                    if (holder.adView != null) {
                        holder.adView.loadAd(AdConfig.adId + "", 1);
                    }
                }
            }, 3000);
        }
        List<MainHeaderTaskBean> taskBeansList = item.getTaskBeanList();
        // Sizes 1 to 3 show that many slots, in the order left-top, left-bottom, right-top. A
        // larger size matches no case, so this switch leaves visibility as it was; only the first
        // three entries are used below.
        if (taskBeansList != null && !taskBeansList.isEmpty()) {
            switch (taskBeansList.size()) {
                case 0:
                    holder.taskLayLeftTop.setVisibility(View.GONE);
                    holder.taskLayLeftBottom.setVisibility(View.GONE);
                    holder.taskLayRightTop.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.taskLayLeftTop.setVisibility(View.VISIBLE);
                    holder.taskLayLeftBottom.setVisibility(View.GONE);
                    holder.taskLayRightTop.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.taskLayLeftTop.setVisibility(View.VISIBLE);
                    holder.taskLayLeftBottom.setVisibility(View.VISIBLE);
                    holder.taskLayRightTop.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.taskLayLeftTop.setVisibility(View.VISIBLE);
                    holder.taskLayLeftBottom.setVisibility(View.VISIBLE);
                    holder.taskLayRightTop.setVisibility(View.VISIBLE);
                    break;
            }
        }
        if (taskBeansList != null && !taskBeansList.isEmpty()) {
            // List position picks the slot: 0 is left-top, 1 is left-bottom, 2 is right-top, and
            // later entries are ignored. Each used slot is made visible and starts shaking.
            for (int i = 0; i < taskBeansList.size(); i++) {
                MainHeaderTaskBean taskBean = taskBeansList.get(i);
                switch (i) {
                    case 0:
                        holder.leftTopTask = taskBean;
                        // Times above 1 mark the slot as cooling down and show time text instead
                        // of the name. For example, times 90 is passed to formatTime as 90000 ms,
                        // and a tap then only shows the cooldown toast. Times 0 or 1 shows the
                        // task name and keeps the slot tappable.
                        if (taskBean.getTimes() > 1) {
                            holder.leftTopEnabled = false;
                            holder.taskNameLeftTop.setText(TimeFormatUtils.formatTime(taskBean.getTimes() * 1000));
                        } else {
                            holder.leftTopEnabled = true;
                            holder.taskNameLeftTop.setText(taskBean.getName());
                        }
                        holder.taskLayLeftTop.setVisibility(View.VISIBLE);
                        startShakeAnimation(holder, holder.taskLayLeftTop);
                        break;
                    case 1:
                        holder.leftBottomTask = taskBean;
                        if (taskBean.getTimes() > 1) {
                            holder.leftBottomEnabled = false;
                            holder.taskNameLeftBottom.setText(TimeFormatUtils.formatTime(taskBean.getTimes() * 1000));
                        } else {
                            holder.leftBottomEnabled = true;
                            holder.taskNameLeftBottom.setText(taskBean.getName());
                        }
                        holder.taskLayLeftBottom.setVisibility(View.VISIBLE);
                        startShakeAnimation(holder, holder.taskLayLeftBottom);
                        break;
                    case 2:
                        holder.rightTopTask = taskBean;
                        if (taskBean.getTimes() > 1) {
                            holder.rightTopEnabled = false;
                            holder.taskNameRightTop.setText(TimeFormatUtils.formatTime(taskBean.getTimes() * 1000));
                        } else {
                            holder.rightTopEnabled = true;
                            holder.taskNameRightTop.setText(taskBean.getName());
                        }
                        holder.taskLayRightTop.setVisibility(View.VISIBLE);
                        startShakeAnimation(holder, holder.taskLayRightTop);
                        break;
                }
            }
        }
        // A yundong red time above 1 makes the gold-exchange tap show a toast instead of posting.
        // For example, 30 blocks it and 0 allows it.
        if (data.getYundongRedTime() > 1) {
            holder.clickGetGoldEnabled = false;
        } else {
            holder.clickGetGoldEnabled = true;
        }
        // The formatted sign_hot value is stored under KEY_SIGN_RMB_COUNT for other readers. When
        // formatting yields an empty string nothing is written, so the previously stored value
        // stays.
        String signHot = NumberUtils.formatNumber(data.getSign_hot());
        if (!TextUtils.isEmpty(signHot)) {
            MmkvStore.INSTANCE.encodeString("KEY_SIGN_RMB_COUNT", signHot);
        }
    }


    /**
     * It is the click listener for ten views, the attach listener for the countdown view, and a
     * GoldCallback. Every field below is per holder and reset only by the next bind or by the
     * countdown callbacks.
     */
    static class MainFlowTopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, GoldCallback, View.OnAttachStateChangeListener {
        private TextView stepCountTv;
        private TextView withdrawTv, userGoldTv;
        private TuiAAdView adView;
        private TextView helpTv, clickGetGoldTv;
        private ImageView checkInImg, signImg, chargeImg;
        private Animation shakeAnimation;
        public MainFlowListener listener;
        public HomeSignTask signTask;
        /**
         * Sentinel that no real gold value is expected to equal, forcing the first bind to set the
         * gold text.
         */
        private int coinCount = Integer.MIN_VALUE;
        /**
         * All four flags default to true; onBindViewHolder overwrites the three task flags only
         * for slots present in the list, and always overwrites clickGetGoldEnabled.
         */
        private boolean leftTopEnabled = true, rightTopEnabled = true, leftBottomEnabled = true, clickGetGoldEnabled = true;
        private MainHeaderTaskBean leftTopTask;
        private MainHeaderTaskBean rightTopTask;
        private MainHeaderTaskBean leftBottomTask;
        private HomeMainUserInfo userInfo;
        private RelativeLayout taskLayLeftTop, taskLayRightTop, taskLayLeftBottom, countDownLay1;
        private TextView taskNameLeftTop, taskNameRightTop, taskNameLeftBottom, countDownTips1;
        private CountdownView countDownView1;
        /**
         * Remaining countdown in milliseconds, captured on detach and used to restart the
         * countdown on the next attach.
         */
        private long countDownRemainTime;
        /**
         * Select one of the three countdown-tap outcomes in onClick; the end listener sets enable
         * and clears disable.
         */
        private boolean enableClickLuckCountDown, disableClickLuckCountDown;

        MainFlowTopViewHolder(@NonNull View itemView) {
            super(itemView);
            taskLayLeftTop = itemView.findViewById(R.id.task_lay_left_top);
            TextView leftTopCoin = itemView.findViewById(R.id.task_gold_left_top);
            taskNameLeftTop = itemView.findViewById(R.id.task_name_left_top);
            taskLayRightTop = itemView.findViewById(R.id.task_lay_right_top);
            TextView rightTopCoin = itemView.findViewById(R.id.task_gold_right_top);
            taskNameRightTop = itemView.findViewById(R.id.task_name_right_top);
            taskLayLeftBottom = itemView.findViewById(R.id.task_lay_left_bottom);
            TextView leftBottomCoin = itemView.findViewById(R.id.task_gold_left_bottom);
            taskNameLeftBottom = itemView.findViewById(R.id.task_name_left_bottom);
            countDownLay1 = itemView.findViewById(R.id.count_down_lay_1);
            countDownView1 = itemView.findViewById(R.id.count_down_view_1);
            countDownTips1 = itemView.findViewById(R.id.count_down_tips_1);
            withdrawTv = itemView.findViewById(R.id.withdrawTv);
            userGoldTv = itemView.findViewById(R.id.userGoldTv);
            adView = itemView.findViewById(R.id.ta_ad);
            helpTv = itemView.findViewById(R.id.helpTv);
            clickGetGoldTv = itemView.findViewById(R.id.clickGetGoldTv);
            checkInImg = itemView.findViewById(R.id.chb_img);
            signImg = itemView.findViewById(R.id.qd_img);
            chargeImg = itemView.findViewById(R.id.charge_img);
            stepCountTv = itemView.findViewById(R.id.stepCountTv);
            helpTv.setOnClickListener(this);
            clickGetGoldTv.setOnClickListener(this);
            checkInImg.setOnClickListener(this);
            signImg.setOnClickListener(this);
            chargeImg.setOnClickListener(this);
            withdrawTv.setOnClickListener(this);
            countDownLay1.setOnClickListener(this);
            taskLayLeftTop.setOnClickListener(this);
            taskLayRightTop.setOnClickListener(this);
            taskLayLeftBottom.setOnClickListener(this);
            // The listener is registered on the countdown view itself, so attach and detach track
            // that view rather than the whole item.
            countDownView1.addOnAttachStateChangeListener(this);
            // Every 1000 ms the remaining time is cast to int and divided by 1000 before being
            // stored as seconds in the bound data, so 45300 ms becomes 45. Nothing is stored when
            // no item with data has been bound.
            countDownView1.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView countdownView, long remainTime) {
                    if (userInfo != null && userInfo.getData() != null) {
                        userInfo.getData().setSqhbResiduetime((int) remainTime / 1000);
                    }
                    Logger2.logError(TAG, "mLuckCountDownView onInterval  SqhbResiduetime = " + remainTime);
                }
            });
            countDownView1.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView countdownView) {
                    if (countdownView == null) {
                        return;
                    }
                    // When the countdown ends, the countdown view is hidden and the "立即领取" text is
                    // shown in its place. Enabling the claim flag lets the next tap on
                    // count_down_lay_1 post the limitSqhb event.
                    if (countDownView1 != null && countDownTips1 != null) {
                        long remainTime = countdownView.getRemainTime();
                        Logger2.logError(TAG, "mLuckCountDownView end RemainTime = " + remainTime);
                        countDownView1.setVisibility(View.GONE);
                        countDownTips1.setVisibility(View.VISIBLE);
                        countDownTips1.setText("立即领取");
                        enableClickLuckCountDown = true;
                        disableClickLuckCountDown = false;
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped whenever ClickThrottle.enablePlainClick() returns false, before any
            // branch runs.
            if (!ClickThrottle.enablePlainClick()) {
                return;
            }
            Context context = itemView.getContext();
            if (context == null) {
                return;
            }
            int id = v.getId();
            // The withdraw, chb_img and charge_img taps all open InnerSplashActivity, with
            // EXTRA_TYPE 10, 3 and 4 respectively.
            if (id == R.id.withdrawTv) {
                //提现
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10);
                context.startActivity(intent);
            } else if (id == R.id.task_lay_left_top) {
                // Each task slot uses the same sequence. A slot with no bound task ignores the
                // tap, and a cooling slot toasts. A "zfblxj" task reports a click event, then goes
                // to the listener if remain_num is above 0 and otherwise shows the daily-limit
                // toast. Any other task type posts a YunDongEvent with the task id as a string and
                // POSITION_RED.
                if (leftTopTask == null) {
                    return;
                }
                if (!leftTopEnabled) {
                    ToastHelper.show("红包冷却中，请稍后再来!");
                    return;
                }
                if ("zfblxj".equals(leftTopTask.getType())) {
                    UmengUtil.getInstance().reportEvent(App.appContext, "cashicon-click", "cashicon-click-count(点击次数)");
                    if (leftTopTask.getRemain_num() > 0) {
                        listener.onTaskClick(leftTopTask);
                    } else {
                        ToastHelper.show("今日领取已达上限，请明日再来~");
                    }
                    return;
                }

                EventBus.getDefault().post(new YunDongEvent(leftTopTask.getTask_id() + "", false, YunDongEvent.POSITION_RED));
            } else if (id == R.id.task_lay_left_bottom) {
                // Same sequence as the left-top slot, applied to the second list entry.
                if (leftBottomTask == null) {
                    return;
                }
                if (!leftBottomEnabled) {
                    ToastHelper.show("红包冷却中，请稍后再来!");
                    return;
                }
                if ("zfblxj".equals(leftBottomTask.getType())) {
                    UmengUtil.getInstance().reportEvent(App.appContext, "cashicon-click", "cashicon-click-count(点击次数)");
                    if (leftBottomTask.getRemain_num() > 0) {
                        listener.onTaskClick(leftBottomTask);
                    } else {
                        ToastHelper.show("今日领取已达上限，请明日再来~");
                    }
                    return;
                }
                EventBus.getDefault().post(new YunDongEvent(leftBottomTask.getTask_id() + "", false, YunDongEvent.POSITION_RED));
            } else if (id == R.id.task_lay_right_top) {
                // Same sequence as the left-top slot, applied to the third list entry.
                if (rightTopTask == null) {
                    return;
                }
                if (!rightTopEnabled) {
                    ToastHelper.show("红包冷却中，请稍后再来!");
                    return;
                }
                if ("zfblxj".equals(rightTopTask.getType())) {
                    UmengUtil.getInstance().reportEvent(App.appContext, "cashicon-click", "cashicon-click-count(点击次数)");
                    if (rightTopTask.getRemain_num() > 0) {
                        listener.onTaskClick(rightTopTask);
                    } else {
                        ToastHelper.show("今日领取已达上限，请明日再来~");
                    }
                    return;
                }
                EventBus.getDefault().post(new YunDongEvent(rightTopTask.getTask_id() + "", false, YunDongEvent.POSITION_RED));
            } else if (id == R.id.count_down_lay_1) {
                Log.e(TAG, "手气红包 mDisableClickLuckCountDownImg = " + disableClickLuckCountDown + " mEnableClickLuckCountDownImg = " + enableClickLuckCountDown);
                // Disable is checked before enable, so if both flags were true the
                // exhausted-for-today toast wins; with neither set, the countdown is still running
                // and the cooldown toast shows.
                if (disableClickLuckCountDown) {
                    ToastHelper.show("今日手气红包领取完毕，请明天再来");
                } else if (enableClickLuckCountDown) {
                    EventBus.getDefault().post(new EventCodes(true, "limitSqhb", EventCodes.TYPE_LIMIT_SQHB, ""));
                } else {
                    ToastHelper.show("手气红包冷却中，请稍后再来");
                }
            } else if (id == R.id.chb_img) {
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                context.startActivity(intent);
            } else if (id == R.id.qd_img) {
                // signTask is passed as bound, so it is null when the item carried no sign task.
                if (listener != null) {
                    listener.onSignClick(signTask);
                }
            } else if (id == R.id.charge_img) {
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 4);
                context.startActivity(intent);
            } else if (id == R.id.clickGetGoldTv) {
                //金币兑换
                if (clickGetGoldEnabled == false) {
                    ToastHelper.show("你刚兑换了金币，请再积累步数后来领取吧!");
                    return;
                }
                // Posts a step-position YunDongEvent with an empty task id, then reports the
                // click.
                EventBus.getDefault().post(new YunDongEvent("", false, YunDongEvent.POSITION_STEP));
                UmengUtil.getInstance().reportEventByUserType(context, "count_click_llq");
            } else if (id == R.id.helpTv) {
                //答疑
                if (listener != null) {
                    listener.onHelpClick();
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            if (countDownView1 != null) {
                // Zero means no time was saved, so the view is left as is. Otherwise it restarts
                // from the saved value: detached at 12000 ms remaining means a restart from 12000
                // ms, with time spent detached not subtracted.
                if (countDownRemainTime > 0) {
                    countDownView1.start(countDownRemainTime);
                }
            }
            Logger2.logError(TAG, "CountDown onViewAttachedToWindow  CountDownTime = " + countDownRemainTime);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (countDownView1 != null) {
                // The remaining time is read as the view leaves the window so the attach handler
                // can resume from it.
                countDownRemainTime = countDownView1.getRemainTime();
            }
            Logger2.logError(TAG, "CountDown onViewDetachedFromWindow  CountDownTime = " + countDownRemainTime);
        }

        @Override
        public void onGoldReceived(GoldBean result, String carrierOrderNo) {
            // Waits 1200 ms, then posts GetTaskListEvent so subscribers reload the task list; the
            // received result is not applied here.
            DelayedTaskUtil.postDelayed(new NamedRunnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new GetTaskListEvent());
                }
            }, 1200);
        }

        @Override
        public void onError(String errMsg) {
            // Failures are only logged; no view or flag changes.
            Logger2.logError(TAG, "errMsg = " + errMsg);
        }
    }


}
