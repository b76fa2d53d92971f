/*
 * Binds one home-screen task entry to its row view and turns a tap into the matching navigation.
 * The binder copies each task bean's display data onto the holder and keeps the task's fields in
 * the holder. onClick later routes on those fields alone. Routing goes by the task URL: inner
 * links are keyed through UrlUtils.getUrlKey, a few app schemes open an installed package, and
 * everything else opens a page inside the app. Some taps also post EventBus events that other
 * screens subscribe to. The static selectedPosition is shared by every binder instance.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.TabSwitchEvent;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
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

import unnamed.Logger2;
import unnamed.MmkvStore;
import unnamed.UmengUtil;

public class HomeTaskItemViewBinder2 extends ItemViewBinder<HomeTask.DataBean.ListBean, HomeTaskItemViewBinder2.HomeTaskViewHolder> {
    /**
     * Static, so one value is shared by all binder instances and all lists. It changes from -1
     * only on the first bind and is never reset here.
     */
    public static int selectedPosition = -1;
    /**
     * Holds the constructor's first argument. The binder copies it into the holder's position
     * field, where onClick compares it with EventCodes.PERSONAL_PAGE and passes it on as the
     * "position" extra. It is not the adapter position.
     */
    private int sourceType;
    /**
     * The holder copies this value. In onClick, a nonzero value makes the posted TabSwitchEvent
     * use 10 instead of 6.
     */
    private int styleFlag;

    public HomeTaskItemViewBinder2(int style, int flag) {
        this.sourceType = style;
        this.styleFlag = flag;
    }

    @Override
    @NonNull
    protected HomeTaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new HomeTaskViewHolder(inflater.inflate(R.layout.home_task_layout, group, false));
    }

    /**
     * Each bind resets every view it touches in both branches. Recycled holders would otherwise
     * keep visibility and text from an earlier task.
     */
    @Override
    protected void onBindViewHolder(@NonNull HomeTaskViewHolder holder, @NonNull HomeTask.DataBean.ListBean item) {
        if (item == null) return;
        // Remember the adapter position of the first bound item
        if (selectedPosition == -1) {
            selectedPosition = holder.getAbsoluteAdapterPosition();
        }

        // Runs on every bind, so the stored counters always hold the times of the most recently
        // bound item with that URL key.
        if ("tencentDownload".equals(UrlUtils.getUrlKey(item.getUrl()))) {
            MmkvStore.INSTANCE.encodeInt("key_sdk_app_times", item.getTimes());
        }
        if ("tencentVideo".equals(UrlUtils.getUrlKey(item.getUrl()))) {
            MmkvStore.INSTANCE.encodeInt("key_sdk_video_times", item.getTimes());
        }
        // The holder keeps a copy of every field that onClick needs, because the click handler has
        // no access to the adapter item except through bean.
        holder.url = item.getUrl();
        // The corner shape follows the item's place in its group. A lone item gets all corners
        // rounded, the first gets the top corners, the last gets the bottom ones, and middle rows
        // are plain white.
        if (item.isFirst() && item.isLast()) {
            holder.rootLayout.setBackgroundResource(R.drawable.bg_shape_white_8);
        } else if (item.isFirst()) {
            holder.rootLayout.setBackgroundResource(R.drawable.bg_shape_white_top);
        } else if (item.isLast()) {
            holder.rootLayout.setBackgroundResource(R.drawable.bg_shape_white_bottom);
        } else {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.position = sourceType;
        holder.bean = item;
        holder.taskId = item.getTask_id();
        holder.viewTime = item.getViewTime();
        // An empty reward becomes "0". This string is what DispatchActivity.start receives on a
        // click.
        holder.rewardGold = TextUtils.isEmpty(item.getRewardGold()) ? "0" : item.getRewardGold();
        holder.title = item.getTitle();
        holder.todaySteps = item.getTodaySteps();
        holder.hasGotStepRed = item.isHasGotStepRed();

        holder.styleFlag = styleFlag;
        String iconUrl = item.getIcon();
        // Only URLs ending in ".gif" load as animated images. The application context ties these
        // Glide requests to the app lifecycle rather than to the hosting activity.
        if (iconUrl != null && iconUrl.endsWith(".gif")) {
            Logger2.logError("iconUrl", "gif iconUrl = " + iconUrl);
            Glide.with(App.appContext)
                    .asGif()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(item.getIcon())
                    .into(holder.iconView);
        } else {
            Glide.with(App.appContext).load(item.getIcon()).into(holder.iconView);
        }

        holder.titleView.setText(item.getTitle());
        // The content is parsed as HTML, so tags in the server text render as styling rather than
        // showing as literal text.
        holder.detailContent.setText(Html.fromHtml(item.getContent()));

        holder.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        holder.button.setText(item.getBtnContent());
        // The reward amount and icon show only for a non-empty value other than "0". For example,
        // "50" shows both, while "" or "0" hides the icon.
        if (TextUtils.isEmpty(item.getRewardGold()) || "0".equals(item.getRewardGold())) {
            holder.goldNumber.setText("");
            holder.rewardIcon.setVisibility(View.GONE);
        } else {
            holder.rewardIcon.setVisibility(View.VISIBLE);
            holder.goldNumber.setText(item.getRewardGold());
            Glide.with(holder.itemView.getContext()).load(item.getRewardIcon()).into(holder.rewardIcon);
        }
        // The tag icon is shown only when the item carries a tag icon URL.
        if (TextUtils.isEmpty(item.getTagIcon())) {
            holder.tagIcon.setVisibility(View.GONE);
        } else {
            holder.tagIcon.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(item.getTagIcon()).into(holder.tagIcon);
        }
        if (item.isHideDivider()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // Marks the task as used up. A zero times or maxTimes disables the count check: times 3
        // with maxTimes 3 counts as claimed, but times 0 with maxTimes 5 does not. A set
        // hasGotStepRed flag alone also counts as claimed.
        if ((item.getTimes() != 0 && item.getMaxTimes() != 0 && item.getTimes() >= item.getMaxTimes())
                || item.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTips.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.button.setText("已领取");
            holder.buttonIcon.setVisibility(View.GONE);
            holder.button.setBackgroundResource(R.mipmap.home_icon_task_btn_non);
        } else {
            holder.buttonIcon.setVisibility(View.VISIBLE);
            holder.button.setBackgroundResource(R.drawable.selector_home_app_task);
        }
        // This check runs after the claimed check and sets the same three views again. When it
        // applies, it decides whether the timer or the button layout is visible.
        if (item.getCountdown() > 0 && !item.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.countDownTips.setVisibility(View.VISIBLE);
            holder.buttonLayout.setVisibility(View.GONE);
            // The countdown is in seconds and is multiplied to milliseconds for formatting. For
            // example, 90 becomes 90000.
            holder.timeView.setText(TimeFormatUtils.formatTime(item.getCountdown() * 1000));
        } else {
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTips.setVisibility(View.GONE);
        }

        // The secondary button hint shows only when content2 is non-empty.
        if (!TextUtils.isEmpty(item.getContent2())) {
            holder.buttonTips.setVisibility(View.VISIBLE);
            holder.buttonTips.setText(item.getContent2());
        } else {
            holder.buttonTips.setVisibility(View.GONE);
        }


    }

    /**
     * Acts as its own click listener, so each row handles taps using the task fields the binder
     * last copied into it.
     */
    static class HomeTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView button;
        private TextView buttonTips;
        private TextView titleView;
        private TextView detailContent;//详情
        private RelativeLayout buttonLayout;
        private View divider;
        private ImageView rewardIcon;
        private ImageView tagIcon;
        private ImageView buttonIcon;
        private TextView goldNumber;
        private View rootLayout;
        public TextView timeView;
        private TextView countDownTips;


        /**
         * These fields are refreshed on every bind and read only by onClick.
         */
        private String taskId;
        private int viewTime;
        private String rewardGold;
        private String title;
        private String url;
        private int todaySteps;
        private int styleFlag;
        private boolean hasGotStepRed;
        private int position;
        private HomeTask.DataBean.ListBean bean;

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
            goldNumber = itemView.findViewById(R.id.taskGoldNumberTV);
            timeView = itemView.findViewById(R.id.tv_time);
            rootLayout = itemView.findViewById(R.id.root_lay);
            buttonIcon = itemView.findViewById(R.id.button_icon);

            // The whole row is clickable, not just the button.
            itemView.setOnClickListener(this);
        }

        /**
         * Shows a reward video tagged with the home page event code and no reward listener. The
         * number 9000 is passed through as given.
         */
        private void showRewardVideo(Activity activity) {
            AdPresenter adPresenter = AdPresenter.getInstance(activity);
            adPresenter.setRewardEvent(EventCodes.HOME_PAGE, "", "");
            adPresenter.setRewardListener(null);
            adPresenter.showRewardVideo(9000, activity);
        }

        private String extractUrlParam(String url) {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            String extractUrl = URLDecoder.decode(url);
            if (TextUtils.isEmpty(extractUrl)) {
                return "";
            }
            // Because splitting happens after decoding, an encoded & inside the inner link also
            // splits it. The returned value then ends at that character.
            String[] urlParams = extractUrl.split("&");
            if (urlParams == null) {
                return "";
            }
            for (int i = 0; i < urlParams.length; ++i) {
                String param = urlParams[i];
                if (TextUtils.isEmpty(param)) {
                    continue;
                }
                if (param.startsWith("url=")) {
                    return param.substring("url=".length());
                }

            }
            return "";
        }

        /**
         * Clicks do nothing while the countdown timer is visible, so a task still counting down
         * cannot be opened.
         */
        @Override
        public void onClick(View v) {
            //处理跳转为相应的跳转页面
            if (itemView == null) return;
            Context mContext = itemView.getContext();
            if (mContext == null || timeView == null || timeView.getVisibility() == View.VISIBLE)
                return;

            // Sends an analytics event first, only when the holder's source type is the personal
            // page, and then continues with normal routing.
            if (position == EventCodes.PERSONAL_PAGE) {
                UmengUtil.getInstance().reportEventByUserType(App.appContext, "personalpg_banner_click");
            }

            if (UrlUtils.isInnerUrl(url)) {
                String mUrl = UrlUtils.getUrlKey(url);
                Logger2.logDebug("HomeTaskItemViewBinder", "-----" + mUrl + "-----");
                // A link with this scheme opens the given package when it is installed. Otherwise
                // a reward video is shown instead. Every branch that calls showRewardVideo casts
                // the context, so the row must live in an Activity.
                if (!TextUtils.isEmpty(url) && url.startsWith("openapp.jdmobile:")) {
                    if (AppUtils.isAppInstalled(mContext, "com.jingdong.app.mall")) {
                        AppUtils.openApp(mContext, "com.jingdong.app.mall", url);
                        Logger2.logError("HomeTaskItemViewBinder", "JD mUrl = " + url);
                    } else {
                        showRewardVideo((Activity) mContext);
                        Logger2.logError("HomeTaskItemViewBinder", "is not install JD app");
                    }
                } else {

                    // Compares the key from UrlUtils.getUrlKey with fixed keys. Three of them post
                    // HomeViewPageEvent for a subscriber to switch pages. Several launch
                    // InnerSplashActivity with a different EXTRA_TYPE.
                    if ("rewardVideo".equals(mUrl)) {

                        showRewardVideo((Activity) mContext);

                    } else if ("qwccy".equals(mUrl)) {

                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));

                    } else if ("dati".equals(mUrl)) {

                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE));

                    } else if ("qunhongbao".equals(mUrl)) {

                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));

                    } else if ("chouhongbao".equals(mUrl)) {
                        Intent mIntent = new Intent(mContext, InnerSplashActivity.class);
                        mIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                        mContext.startActivity(mIntent);

                    } else if ("flop".equals(mUrl)) {
                        Intent mIntent = new Intent(mContext, InnerSplashActivity.class);
                        mIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                        mContext.startActivity(mIntent);

                    } else if ("byxjhb".equals(mUrl)) {   //拆现金红包
                        mContext.startActivity(new Intent(mContext, CashRedEnvelopeActivity.class));
                    } else if ("index_guideLottery".equals(mUrl)) {

                        Intent mIntent = new Intent(mContext, InnerSplashActivity.class);
                        mIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                        mContext.startActivity(mIntent);
                    } else if ("index_guideLottery".equals(mUrl)) {
                        Intent mIntent = new Intent(mContext, InnerSplashActivity.class);
                        mIntent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                        mContext.startActivity(mIntent);
                    } else if (mUrl.contains("appInstall")) {
                        if (TextUtils.isEmpty(url))
                            return;
                        if (hasGotStepRed) {
                            ToastHelper.show("任务已经领取");
                        }
                        // Pulls the real target out of the task URL's url= parameter, and that
                        // target is what gets launched.
                        String urlParam = extractUrlParam(url);
                        Logger2.logError("HomeTaskItemViewBinder", "url =" + urlParam);
                        // The extracted inner link is opened with ACTION_VIEW. A failure such as
                        // no handling app is caught, logged and shown to the user.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(urlParam));
                            mContext.startActivity(intent);
                            // The item is marked claimed locally only after the launch succeeds and
                            // only when it carries no reward. This updates the bean so a rebind
                            // keeps the state.
                            if (bean != null && TextUtils.isEmpty(bean.getRewardGold())) {
                                bean.setBtnContent("已领取");
                                bean.setHasGotStepRed(true);
                                hasGotStepRed = true;
                                button.setText("已领取");
                                button.setBackgroundResource(R.mipmap.home_icon_task_btn_non);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.show("未找到可打开该链接的应用");
                        }
                    } else {
                        // Any other inner key is handed to DispatchActivity together with the
                        // reward string, defaulted to "0" at bind time.
                        DispatchActivity.start(mContext, mUrl, rewardGold, EventCodes.HOME_PAGE);
                    }

                }

            } else if (!TextUtils.isEmpty(url) && (url.startsWith("tbopen://") || url.startsWith("tmall://")
                    || url.startsWith("taobao://") || url.startsWith("m.taobao.com"))) {
                // URLs with these shop-style prefixes open the matching package when it is
                // installed. When it is missing, a reward video is shown, the same as the other
                // app-scheme branch.
                if (AppUtils.isAppInstalled(mContext, "com.taobao.taobao")) {
                    AppUtils.openApp(mContext, "com.taobao.taobao", url);
                    Logger2.logError("HomeTaskItemViewBinder", "taobao mUrl = " + url);
                } else {
                    showRewardVideo((Activity) mContext);
                    Logger2.logError("HomeTaskItemViewBinder", "is not install taobao app");
                }
            } else {
                // For non-inner URLs, the title is checked before the URL. Any title containing
                // this text opens HbyActivity with the URL under the key "url".
                if (title != null && title.contains("红包雨")) {   //跳转红包雨页面
                    Intent intent = new Intent(mContext, HbyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (url != null && url.startsWith("alipays:")) {
                    // The tab switch is posted before the launch is attempted, so it is sent even
                    // if no app handles the link.
                    EventBus.getDefault().post(new TabSwitchEvent(styleFlag != 0 ? 10 : 6, 1));
                    try {
                        mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        // When launching the link throws, for example because no activity can
                        // handle the scheme, a dialog offers to open an install page in a browser.
                        new AlertDialog.Builder(mContext)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        mContext.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                } else {
                    // URLs containing "hpfx" post tab 11. Others choose 10 or 6 from styleFlag, as
                    // in the branch above.
                    if (url != null && url.contains("hpfx")) {
                        EventBus.getDefault().post(new TabSwitchEvent(11, 1));
                    } else {
                        EventBus.getDefault().post(new TabSwitchEvent(styleFlag != 0 ? 10 : 6, 1));
                    }
                    // Every remaining URL opens in WebViewActivity. The extras carry the task's
                    // id, view time, claimed flag and source type under the keys this activity
                    // reads.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", url);
                    bundle.putString("Title", title);
                    bundle.putString("TaskId", taskId);
                    bundle.putString("Task", "cashRed");
                    bundle.putInt("ViewTime", viewTime);
                    bundle.putBoolean("HasGot", hasGotStepRed);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        }

    }
}
