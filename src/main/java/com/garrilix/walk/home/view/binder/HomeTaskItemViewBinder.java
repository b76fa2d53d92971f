/*
 * Binds one home task row and routes taps on it to a screen, an ad or an event. Each binder
 * instance carries a fixed position and tabType, which onBindViewHolder copies into the holder
 * along with a snapshot of the item's fields. onClick and the event handlers then read those
 * holder fields rather than the adapter. Tasks with a positive rule_id go through handleTaskClick,
 * which posts TaskClickEvent or GuideClosedEvent based on the finish counts. Other tasks are
 * dispatched by URL, either as an inner key that UrlUtils extracts or as an outside link. Holders
 * whose task URL ends in chengyu or zhuanquan subscribe to EventBus while their button is
 * attached, so a Guide7Event can trigger the same task click as a tap.
 */
package com.garrilix.walk.home.view.binder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.GuideClosedEvent;
import com.garrilix.common.event.TabSwitchEvent;
import com.garrilix.common.event.TaskClickEvent;
import com.garrilix.common.event.Guide7Event;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.plays.activity.HbyActivity;
import com.garrilix.walk.utils.AppUtils;
import com.garrilix.walk.utils.TimeFormatUtils;
import com.garrilix.walk.utils.UrlUtils;

import java.net.URLDecoder;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger2;
import unnamed.MmkvStore;
import unnamed.ShapeDrawableBuilder;
import unnamed.UmengUtil;

public class HomeTaskItemViewBinder extends ItemViewBinder<HomeTask.DataBean.ListBean, HomeTaskItemViewBinder.HomeTaskViewHolder> {

    /**
     * Fixed per binder rather than taken from the adapter. It is copied into every holder this
     * binder binds and later sent as the "position" extra to WebViewActivity.
     */
    private int position;
    /**
     * Copied into each holder. When an outside link opens, zero makes TabSwitchEvent's first
     * argument 6 and any other value makes it 10.
     */
    private int tabType;

    public HomeTaskItemViewBinder(int position, int tabType) {
        this.position = position;
        this.tabType = tabType;
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeTaskViewHolder holder, @NonNull HomeTask.DataBean.ListBean item) {

        // RecyclerView will not hand this holder to another item, so the task snapshot below and
        // the EventBus subscription made on attach stay with this row.
        holder.setIsRecyclable(false);

        // A null item returns before any view is touched, leaving the row as inflated.
        if (item == null) {
            return;
        }
        //腾讯自传部分数据 缓存
        if("tencentDownload".equals(UrlUtils.getUrlKey(item.getUrl()))){
            // Written on every bind whose URL key matches, so the stored count always reflects the
            // most recently bound matching task.
            MmkvStore.INSTANCE.encodeInt("key_sdk_app_times", item.getTimes());
        }
        // Same caching as above, under a separate key for the other URL key.
        if("tencentVideo".equals(UrlUtils.getUrlKey(item.getUrl()))){
            MmkvStore.INSTANCE.encodeInt("key_sdk_video_times", item.getTimes());
        }
        holder.url = item.getUrl();
        holder.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.position = this.position;
        holder.task = item;
        holder.taskId = item.getTask_id();
        holder.viewTime = item.getViewTime();
        // An empty or null reward becomes "0", so the value later passed to DispatchActivity.start
        // is never empty.
        holder.rewardGold = TextUtils.isEmpty(item.getRewardGold()) ? "0" : item.getRewardGold();
        holder.title = item.getTitle();
        holder.todaySteps = item.getTodaySteps();
        holder.hasGotStepRed = item.isHasGotStepRed();
        holder.tabType = this.tabType;
        String iconUrl = item.getIcon();
        // GIF URLs are decoded as animated GIFs in ARGB_8888, and only the decoded resource is
        // disk-cached. Any other URL, including null, takes Glide's default load. Loading through
        // the application context ties these requests to the application lifecycle rather than the
        // hosting activity.
        if (iconUrl != null && iconUrl.endsWith(".gif")) {
            Logger2.logError("iconUrl", "gif iconUrl = " + iconUrl);
            Glide.with(App.appContext).asGif().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(item.getIcon()).into(holder.iconView);
        } else {
            Glide.with(App.appContext).load(item.getIcon()).into(holder.iconView);
        }
        holder.titleView.setText(item.getTitle());
        // Content is parsed as HTML, so any markup in it shows as styled text instead of raw tags.
        holder.detailContent.setText(Html.fromHtml(item.getContent()));
        // onLineTask button
        holder.button.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        holder.button.setText(item.getBtnContent());
        // Reward text is shown only when the reward is non-empty and not "0". Otherwise it is set
        // to empty so a value from an earlier bind cannot linger.
        if (!TextUtils.isEmpty(item.getRewardGold()) && !"0".equals(item.getRewardGold())) {
           holder.rewardIcon.setVisibility(View.GONE);
            holder.rewardGoldView.setText(item.getRewardGold());
            Glide.with(holder.itemView.getContext()).load(item.getRewardIcon()).into(holder.rewardIcon);
        } else {
            holder.rewardGoldView.setText("");
            holder.rewardIcon.setVisibility(View.GONE);
        }

        // The tag icon is shown and loaded only when its URL is non-empty, and hidden otherwise.
        if(TextUtils.isEmpty(item.getTagIcon())){
            holder.tagIcon.setVisibility(View.GONE);
        }else{
            holder.tagIcon.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(item.getTagIcon()).into(holder.tagIcon);
        }
        if (item.isHideDivider()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // cashButton show with Timer
        if ((item.getTimes() != 0 && item.getMaxTimes() != 0 && item.getTimes() >= item.getMaxTimes()) || item.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTips.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.button.setText("已领取");
            holder.buttonIcon.setVisibility(View.GONE);
        } else {
            holder.buttonIcon.setVisibility(View.GONE);
        }
        // Runs after the claimed check and can override its visibility settings. A positive
        // countdown with no step reward taken hides the button layout and shows the timer. The
        // countdown is multiplied by 1000 before formatting, e.g. 90 becomes 90000. In every other
        // case the button layout is shown and the timer hidden.
        if (item.getCountdown() > 0 && !item.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.countDownTips.setVisibility(View.VISIBLE);
            holder.buttonLayout.setVisibility(View.GONE);
            holder.timeView.setText(TimeFormatUtils.formatTime(item.getCountdown() * 1000));
        } else {
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTips.setVisibility(View.GONE);
        }
        // The secondary content appears as a tip under the button only when it is non-empty.
        if (!TextUtils.isEmpty(item.getContent2())) {
            holder.buttonTips.setVisibility(View.VISIBLE);
            holder.buttonTips.setText(item.getContent2());
        } else {
            holder.buttonTips.setVisibility(View.GONE);
        }
        // Must run last because it may hide the button layout that the countdown logic just made
        // visible and show the progress bar in its place.
        holder.updateFinishState();
    }

    @Override
    @NonNull
    protected HomeTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.new_home_task_layout, parent, false);
        return new HomeTaskViewHolder(root);
    }

    /**
     * Holds the row's views plus a snapshot of the bound task. The holder is the click listener of
     * shapeLayout and the attach listener of the button, and it acts as an EventBus subscriber
     * while registered.
     */
    public static class HomeTaskViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnAttachStateChangeListener {

        private ImageView iconView;
        private TextView titleView;
        private RelativeLayout buttonLayout;
        private ShapeTextView button;
        private TextView buttonTips;
        private View divider;
        private TextView detailContent;
        public TextView timeView;
        private TextView countDownTips;
        private ImageView rewardIcon;
        private ImageView tagIcon;
        private TextView rewardGoldView;
        private String url;
        private String title;
        private String rewardGold;
        private String taskId;
        private View rootLayout;
        /**
         * Replaced on every bind. onClick, updateFinishState and the attach callbacks all
         * dereference it, so they rely on a bind having set it first.
         */
        private HomeTask.DataBean.ListBean task;
        private int viewTime;
        private ImageView buttonIcon;
        private int position;
        private int tabType;
        private boolean hasGotStepRed;
        private int todaySteps;
        private final TextView finishProgressText;
        private final ProgressBar finishProgressBar;
        private ConstraintLayout finishProgressLayout;
        private ShapeRelativeLayout shapeLayout;

        /**
         * Listeners are wired once here. Taps on shapeLayout reach onClick, and attaching or
         * detaching the button switches the EventBus subscription on or off.
         */
        HomeTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            button = itemView.findViewById(R.id.button);
            buttonTips = itemView.findViewById(R.id.button_tips);
            buttonLayout = itemView.findViewById(R.id.button_lay);
            divider = itemView.findViewById(R.id.divider);
            detailContent = itemView.findViewById(R.id.detail_content);
            titleView = itemView.findViewById(R.id.title);
            rewardIcon = itemView.findViewById(R.id.rewardIconIV);
            tagIcon = itemView.findViewById(R.id.tagIcon);
            countDownTips = itemView.findViewById(R.id.count_down_view_tips);
            rewardGoldView = itemView.findViewById(R.id.taskGoldNumberTV);
            timeView = itemView.findViewById(R.id.tv_time);
            rootLayout = itemView.findViewById(R.id.root_lay);
            buttonIcon = itemView.findViewById(R.id.button_icon);
            finishProgressText = itemView.findViewById(R.id.tv_finish_progress);
            finishProgressBar = itemView.findViewById(R.id.pb_finish_progress);
            finishProgressLayout = itemView.findViewById(R.id.cl_finish_progress);
            shapeLayout = itemView.findViewById(R.id.shape_rl);
            shapeLayout.setOnClickListener(this);
            button.addOnAttachStateChangeListener(this);
        }

        /**
         * Chooses between the button and a progress bar using finish_num, which is parsed from a
         * string, so a non-numeric value throws NumberFormatException.
         */
        private void updateFinishState() {
            Context context = itemView.getContext();
            final int needFinishNum = task.getNeed_num();
            int finishNum = Integer.parseInt(task.getFinish_num());
            Log.d("每日任务信息", getLayoutPosition() + "   " + needFinishNum + "   " + finishNum);
            // -1 shows the button with a gradient from color_FF603B to color_FFBB3C and hides the
            // progress bar.
            if (finishNum == -1) {
                ShapeDrawableBuilder builder = button.getShapeDrawableBuilder();
                builder.setSolidGradientColors(context.getColor(R.color.color_FF603B), context.getColor(R.color.color_FFBB3C));
                builder.intoBackground();
                buttonLayout.setVisibility(View.VISIBLE);
                finishProgressLayout.setVisibility(View.GONE);
            } else if (finishNum <= 0 || finishNum < needFinishNum) {
                buttonLayout.setVisibility(View.GONE);
                finishProgressLayout.setVisibility(View.VISIBLE);
                finishProgressBar.setMax(needFinishNum);
                finishProgressBar.setProgress(finishNum);
                // The count sits in a font tag so that Html.fromHtml colours only the
                // "done/needed" part.
                finishProgressText.setText(Html.fromHtml("已完成<font color='#FA6134'>" + finishNum + "/" + needFinishNum + "</font>"));
            } else {
                // Finished tasks show the button again, with the grey gradient when is_tx is set
                // and the green one otherwise.
                final boolean isTx = task.isIs_tx();
                // For rule 1 with is_tx set, the persisted flag is written on every bind in that
                // state, not only the first.
                if (task.rule_id == 1 && isTx) {
                    //成语任务已提现，记录提现状态
                    MmkvStore.INSTANCE.encodeBool("KEY_IDIOM_TASK_WITHDRAWED", true);
                }
                ShapeDrawableBuilder builder = button.getShapeDrawableBuilder();
                builder.setSolidGradientColors(context.getColor(isTx ? R.color.color_8E8E8E : R.color.color_11B41E), context.getColor(isTx ? R.color.color_C3C3C3 : R.color.color_1EE234));
                builder.intoBackground();
                buttonLayout.setVisibility(View.VISIBLE);
                finishProgressLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Compares finish_num with need_num. Below it, the task starts. At or above it without
         * is_tx, the claim event is posted. At or above it with is_tx, at most a guide-closing
         * event is posted. onClick and onGuide7TouchEvent both call this method.
         */
        private void handleTaskClick(@NonNull HomeTask.DataBean.ListBean item) {
            int finishNum = Integer.parseInt(item.getFinish_num());
            final int needFinishNum = item.getNeed_num();
            if (finishNum < needFinishNum) {
                int ruleId = item.rule_id;
                // rule_id picks the analytics event name; any id other than 1, 2 or 3 keeps the
                // default.
                String umengId = "homepg_tchbtask_click";
                if (ruleId == 1) {
                    umengId = "homepg_cgtask_click";
                } else if (ruleId == 2) {
                    umengId = "homepg_zqhbtask_click";
                } else if (ruleId == 3) {
                    umengId = "homepg_hbytask_click";
                }
                UmengUtil.getInstance().reportEventByUserType(App.appContext, umengId);
                // For rule 3 with a running countdown, only a toast is shown and no event is
                // posted. The analytics event above has already been sent by this point.
                if (ruleId == 3 && item.getCountdown() > 0) {
                    ToastHelper.show("红包雨冷却中，请稍后再来!", false, false);
                    return;
                }
                // The second flag is false on this path, and the third is true only for a negative
                // finish_num such as -1.
                EventBus.getDefault().post(new TaskClickEvent(item, false, (finishNum < 0)));
            } else if (finishNum >= needFinishNum && !item.isIs_tx()) {
                if (item.rule_id == 1) {
                    //成语任务 提现过
                    MmkvStore.INSTANCE.encodeBool("KEY_IDIOM_TASK_WITHDRAWED", true);
                }
                // Posted with the second flag true and the third false, unlike the start path
                // above.
                EventBus.getDefault().post(new TaskClickEvent(item, true, false));
            } else {
                // For rule 1 with is_tx set, GuideClosedEvent is posted only while GuideMainUtils
                // reports that the main guide is still needed; otherwise the click does nothing.
                if (item.rule_id == 1 && item.isIs_tx() && GuideMainUtils.needsMainGuide()) {
                    EventBus.getDefault().post(new GuideClosedEvent(true));
                }
            }
        }


        private String extractUrlParam(String url) { //提取url=后面的参数
            String targetStr = "url=";
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            url = URLDecoder.decode(url); //url 转义
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            String[] nameValues = url.split("&");
            if (nameValues == null) {
                return "";
            }
            for (int i = 0; i < nameValues.length; i++) {
                String nameValue = nameValues[i];
                if (TextUtils.isEmpty(nameValue)) {
                    continue;
                }
                if (nameValue.startsWith(targetStr)) {//获取url  不包含url=
                    return nameValue.substring(targetStr.length());
                }
            }
            return "";
        }

        /**
         * Configures the shared AdPresenter with EventCodes.AD_SOURCE and no listener, then shows
         * a reward video. Callers cast the item's context to Activity, so the row must be hosted
         * by an activity.
         */
        private void showRewardVideoAd(Activity activity) {
            AdPresenter adPresenter = AdPresenter.getInstance(activity);
            adPresenter.setRewardEvent(EventCodes.AD_SOURCE, "", "");
            adPresenter.setRewardListener(null);
            adPresenter.showRewardVideo(9000, activity);

        }

        /**
         * Order matters here. The throttle check runs first, then rule 3 hides the timer before
         * the visibility check. So a rule 3 task always goes on to handleTaskClick, while any
         * other task with a visible countdown ignores the tap.
         */
        @Override
        public void onClick(View v) {
            // 防快速点击
            if (!ClickThrottle.enableShortClick()) {
                return;
            }

            if (itemView == null) {
                return;
            }
            Context context = itemView.getContext();
            if (task.rule_id == 3) {
                timeView.setVisibility(View.GONE);
            }
            if (context == null || timeView == null || timeView.getVisibility() == View.VISIBLE) {
                return;
            }
            HomeTask.DataBean.ListBean item = task;
            // Any positive rule_id skips URL routing entirely.
            if (item.rule_id > 0) {
                handleTaskClick(item);
                return;
            }

            // Inner URLs are routed by the key UrlUtils extracts; outside links go to the else
            // branch.
            if (UrlUtils.isInnerUrl(url)) {
                //执行交互类型

                String type = UrlUtils.getUrlKey(url);
                Logger2.logDebug("HomeTaskItemViewBinder", "-----" + type + "-----");
                // A URL with this scheme opens the named package when it is installed and
                // otherwise falls back to a reward video. Either way, no key-based routing
                // follows.
                if (!TextUtils.isEmpty(url) && url.startsWith("openapp.jdmobile:")) {
                    if (AppUtils.isAppInstalled(context, "com.jingdong.app.mall")) {
                        AppUtils.openApp(context, "com.jingdong.app.mall", url);
                        Logger2.logError("HomeTaskItemViewBinder", "JD mUrl = " + url);
                        return;
                    } else {
                        this.showRewardVideoAd((Activity) context);
                        Logger2.logError("HomeTaskItemViewBinder", "is not install JD app");
                        return;
                    }
                }


                // Each key below either switches the home pager with a HomeViewPageEvent or starts
                // a screen, with InnerSplashActivity told which mode to use through EXTRA_TYPE.
                // The first match returns.
                if ("rewardVideo".equals(type)) {
                    showRewardVideoAd((Activity) context);
                    return;
                }
                //成语切页
                if ("qwccy".equals(type)) {
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                    return;
                }
                //答题切页
                if ("dati".equals(type)) {
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE));
                    return;
                }
                //红包群切页
                if ("qunhongbao".equals(type)) {
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));
                    return;
                }
                //抽红包
                if ("chouhongbao".equals(type)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                    context.startActivity(intent);
                    return;
                }

                //翻牌
                if ("flop".equals(type)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                    context.startActivity(intent);
                    UmengUtil.getInstance().reportEventByUserType(App.appContext, "homepg_luckycard_click");
                    return;
                }

                if ("byxjhb".equals(type)) {
                    context.startActivity(new Intent(context, CashRedEnvelopeActivity.class));
                    return;
                }
                if ("index_guideLottery".equals(type)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                    context.startActivity(intent);
                    return;
                }
                if ("index_guideLottery".equals(type)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                    context.startActivity(intent);
                    return;
                }
                // Any key containing appInstall opens the address nested in the url= parameter
                // instead of going to DispatchActivity.
                if (type.contains("appInstall")) {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // The toast does not stop the flow; the link is still opened.
                    if (hasGotStepRed) {
                        ToastHelper.show("任务已经领取");
                    }
                    // The nested address is opened with a VIEW intent. The task is marked claimed
                    // only after the launch succeeds; a launch failure, such as no handler for the
                    // URI, is printed and shown to the user.
                    String mUrl = extractUrlParam(url);//提取url真实url地址
                    Logger2.logError("HomeTaskItemViewBinder", "url =" + mUrl);
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri contentUrl = Uri.parse(mUrl);
                        intent.setData(contentUrl);
                        context.startActivity(intent);
                        // The row is switched to claimed only when the task has no reward gold.
                        // The change is written to both the task bean and the holder, so a later
                        // bind of the same bean also shows the claimed state.
                        if (task != null) {
                            if (TextUtils.isEmpty(task.getRewardGold())) {
                                task.setBtnContent("已领取");
                                task.setHasGotStepRed(true);
                                hasGotStepRed = true;
                                button.setText("已领取");
                                button.setBackgroundResource(R.mipmap.home_icon_task_btn_non);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.show("未找到可打开该链接的应用");
                    }

                } else {
                    // Every other inner key is passed to DispatchActivity together with the
                    // reward, which onBindViewHolder has made non-empty.
                    DispatchActivity.start(context, type, rewardGold, EventCodes.AD_SOURCE);
                }
            } else {
                // Links with these prefixes open the named package when it is installed, and
                // otherwise show a reward video. Either way the method returns, so no analytics
                // event follows.
                if (!TextUtils.isEmpty(url) && (url.startsWith("tbopen://") || url.startsWith("tmall://") || url.startsWith("taobao://") || url.startsWith("m.taobao.com"))) {
                    if (AppUtils.isAppInstalled(context, "com.taobao.taobao")) {
                        AppUtils.openApp(context, "com.taobao.taobao", url);
                        Logger2.logError("HomeTaskItemViewBinder", "taobao mUrl = " + url);
                        return;
                    } else {
                        this.showRewardVideoAd((Activity) context);
                        Logger2.logError("HomeTaskItemViewBinder", "is not install taobao app");
                        return;
                    }
                }
                Logger2.logError("HomeTaskItemViewBinder", "url =" + url);
                // A title containing this text sends the URL to HbyActivity under the "url" key.
                // This check comes before the scheme tests, so it takes priority over them.
                if (title != null && title.contains("红包雨")) {
                    Intent intent = new Intent(context, HbyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    if (url != null && url.startsWith("alipays:")) {
                        // The tab switch is posted before the launch is attempted, so it happens
                        // even when no app can handle the alipays: URI.
                        EventBus.getDefault().post(new TabSwitchEvent(tabType != 0 ? 10 : 6, 1));
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception e) {
                            // If the launch fails, a dialog offers to open the client's download
                            // page in a browser, or to cancel.
                            new AlertDialog.Builder(context).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                        }
                    } else {
                        // URLs containing hpfx post 11 as the first argument; all others post 10
                        // or 6 depending on tabType.
                        if (url != null && url.contains("hpfx")) {
                            EventBus.getDefault().post(new TabSwitchEvent(11, 1));

                        } else {

                            EventBus.getDefault().post(new TabSwitchEvent(tabType != 0 ? 10 : 6, 1));
                        }

                        // WebViewActivity receives the holder's snapshot of the task, with the
                        // "Task" extra fixed to cashRed.
                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Url", url);
                        bundle.putString("Title", title);
                        bundle.putString("TaskId", taskId);
                        bundle.putString("Task", "cashRed");
                        bundle.putInt("ViewTime", viewTime);
                        bundle.putBoolean("HasGot", hasGotStepRed);
                        bundle.putInt("position", position);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
                // Sent for every outside link that reaches this point with a non-empty title,
                // including those sent to HbyActivity or the dialog path.
                if (!TextUtils.isEmpty(title)) {
                    UmengUtil.getInstance().reportEventWithType(App.appContext, "homepg_h5ad_click", title);
                }
            }

        }

        /**
         * Delivered on the main thread only while this holder is registered. Type 0 acts as a tap
         * on a chengyu task and type 1 on a zhuanquan task; other types are ignored. Several
         * holders may be registered at once, so each one checks its own URL suffix.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGuide7TouchEvent(Guide7Event event) {
            if (event != null) {
                String url = task.getUrl();
                switch (event.getType()) {
                    case 0:
                        if (url.endsWith("chengyu")) {
                            handleTaskClick(task);
                        }
                        break;
                    case 1:
                        if (url.endsWith("zhuanquan")) {
                            handleTaskClick(task);
                        }
                        break;

                }

            }

        }


        /**
         * Only tasks whose URLs end in chengyu or zhuanquan subscribe. The isRegistered guard
         * stops a repeated attach from registering twice. The task URL must be non-null here, or
         * endsWith throws.
         */
        @Override
        public void onViewAttachedToWindow(View v) {
            String url = task.getUrl();
            if (url.endsWith("chengyu") || url.endsWith("zhuanquan")) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        }

        /**
         * Mirrors the attach check so a detached holder stops receiving guide events.
         * Unregistering is skipped when the holder is not registered.
         */
        @Override
        public void onViewDetachedFromWindow(View v) {
            String url = task.getUrl();
            if (url.endsWith("chengyu") || url.endsWith("zhuanquan")) {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        }
    }

}
