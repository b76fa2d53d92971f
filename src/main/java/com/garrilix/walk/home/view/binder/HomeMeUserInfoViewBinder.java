/*
 * Renders the user-info header of the "me" page from HomeMeUserInfo: avatar, nickname, account ID,
 * registration time, coin and cash figures, and an optional marquee of ad words. The holder caches
 * the last gold count and withdraw string, so the NumberTextViews are re-set only when a value
 * changes. It also keeps its own MarqueeAdapter, created on first use and refilled afterwards.
 * Taps on the holder's buttons start activities, report events through UmengUtil, or forward the
 * settings tap to the MeListener given to the binder, which each bind copies onto the holder.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.ApiConfig;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.MarqueeViewBean;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.home.activity.ProfitListActivity;
import com.garrilix.walk.home.adapter.MarqueeAdapter;
import com.garrilix.walk.home.model.ShopSession;
import com.garrilix.walk.widget.NumberTextView;
import com.garrilix.walk.widget.RoundedImageView;
import com.garrilix.walk.widget.XMarqueeView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import unnamed.AppConfigLoader;
import unnamed.MeListener;
import unnamed.MmkvStore;
import unnamed.UmengUtil;
import unnamed.UserManager;

/**
 * @description: 我的
 */
public class HomeMeUserInfoViewBinder extends ItemViewBinder<HomeMeUserInfo, HomeMeUserInfoViewBinder.UserInfoViewHolder> {

    /**
     * Supplied by the owner and copied into each holder on bind, so the settings icon can call
     * back.
     */
    private MeListener listener;
    /**
     * The adapter most recently created. Each holder keeps its own in holder.marqueeAdapter, created
     * on its first bind with a non-empty ad_word list and set on its marquee view; later binds only
     * replace its data.
     */
    private MarqueeAdapter marqueeAdapter;

    public HomeMeUserInfoViewBinder(MeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull UserInfoViewHolder holder, @NonNull HomeMeUserInfo homeMeUserInfo) {
        // Null data returns before the holder is touched, so its cached gold and withdraw values
        // stay as they were.
        if (homeMeUserInfo.getData() == null) {
            return;
        }
        // The context comes from signInTimeView and is needed for the registration-time string
        // resource below.
        Context context = holder.signInTimeView.getContext();
        if(context == null) return;
        // When the shop switch is 1, the right panel is shown and totalStepView also shows the
        // gold count; any other value hides the panel and leaves totalStepView unchanged.
        if (AppConfigLoader.appConfig.getShop_switch() == 1) {
            // holder.goldCount still holds the previous bind's value here. A new holder starts at
            // 0, so a gold value of 0 on its first bind leaves both number views unset.
            if(holder.goldCount != homeMeUserInfo.getData().getGold()){
                holder.totalStepView.setNumberString(homeMeUserInfo.getData().getGold() + "");
            }
            holder.rightLay.setVisibility(View.VISIBLE);
        } else {
            holder.rightLay.setVisibility(View.GONE);
        }
        if(holder.goldCount != homeMeUserInfo.getData().getGold()){
            holder.myCoinView.setNumberString(homeMeUserInfo.getData().getGold() + "");
        }
        holder.listener = listener;
        // Stored only after both comparisons above, so they compare against the previous value
        // rather than the current one.
        holder.goldCount = homeMeUserInfo.getData().getGold();
        // The account ID comes from UserManager, not from the bound data.
        holder.cityView.setText("账户ID：" + UserManager.getInstance().getUid());
        holder.userNameView.setText(homeMeUserInfo.getData().getNickname());
        holder.signInTimeView.setText(context.getString(R.string.home_me_sign_in_time, homeMeUserInfo.getData().getRegTime()));
        holder.moneyRmbView.setText(homeMeUserInfo.getData().getMoney());
        holder.totalWithdrawalView.setPostfixString("元");
        String withdraw = homeMeUserInfo.getData().getWithdraw();
        // A non-empty withdraw value is re-set only when it differs from the cached string. An
        // empty or null value always shows "0" and clears the cache.
        if(!TextUtils.isEmpty(withdraw)){
            if(!withdraw.equals(holder.withdraw)){
                holder.totalWithdrawalView.setNumberString(homeMeUserInfo.getData().getWithdraw());
            }
            holder.withdraw = withdraw;
        }else{
            holder.totalWithdrawalView.setNumberString("0");
            holder.withdraw = null;
        }
        // Glide.with(view) ties the request to the lifecycle of the view's host, and loading into
        // the same view replaces any earlier request for it.
        Glide.with(holder.avatarView).load(homeMeUserInfo.getData().getUserhead()).into(holder.avatarView);
        List<MarqueeViewBean> ad_word = homeMeUserInfo.getData().getAd_word();
        if(ad_word !=null && !ad_word.isEmpty()){
            holder.marqueeLay.setVisibility(View.VISIBLE);
            if(holder.marqueeAdapter == null){
                marqueeAdapter = holder.marqueeAdapter = new MarqueeAdapter(ad_word,holder.itemView.getContext(),"1");
                holder.marqueeView.setAdapter(holder.marqueeAdapter);
            }else{
                holder.marqueeAdapter.setData(ad_word);
            }
            // Flipping is stopped after the adapter is set or refilled; this binder itself never
            // calls a start on the marquee.
            holder.marqueeView.stopFlipping();
        }else{
            // A null or empty list only hides the marquee row; the holder's adapter and its old
            // data stay in place for a later non-empty bind.
            holder.marqueeLay.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected UserInfoViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new UserInfoViewHolder(layoutInflater.inflate(R.layout.home_me_user_info_layout, viewGroup, false));
    }

    static class UserInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RoundedImageView avatarView;
        private TextView cityView;
        private TextView userNameView;
        private TextView signInTimeView;
        private NumberTextView myCoinView;
        private TextView moneyRmbView;
        private NumberTextView totalWithdrawalView;
        private NumberTextView totalStepView;
        private TextView checkCoinView;
        private TextView checkRmbView;
        private TextView hbButton;
        private ImageView settingIcon;
        private MeListener listener;
        private View rightLay;
        private View marqueeLay;
        private XMarqueeView marqueeView;
        private TextView shareBtn;
        /**
         * Last gold value pushed to the number views; 0 until the first bind with data.
         */
        private int goldCount;
        /**
         * Last non-empty withdraw string shown; null after "0" was shown.
         */
        private String withdraw;
        /**
         * Created on the first bind with a non-empty ad_word list, then only refilled.
         */
        private MarqueeAdapter marqueeAdapter;

        UserInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.user_avatar);
            cityView = itemView.findViewById(R.id.city);
            userNameView = itemView.findViewById(R.id.user_name);
            hbButton = itemView.findViewById(R.id.to_hb);
            signInTimeView = itemView.findViewById(R.id.sign_in_time);
            myCoinView = itemView.findViewById(R.id.my_coin);
            moneyRmbView = itemView.findViewById(R.id.money_rmb);
            totalWithdrawalView = itemView.findViewById(R.id.total_withdrawal);
            totalStepView = itemView.findViewById(R.id.total_step);
            checkCoinView = itemView.findViewById(R.id.check_coin);
            settingIcon = itemView.findViewById(R.id.homeMeSetIv);
            rightLay = itemView.findViewById(R.id.right_lay);
            marqueeLay = itemView.findViewById(R.id.marqueeLay);
            marqueeView = itemView.findViewById(R.id.xMarqueeView);
            settingIcon.setOnClickListener(this);
            checkCoinView.setOnClickListener(this);
            hbButton.setOnClickListener(this);
            checkRmbView = itemView.findViewById(R.id.check_rmb);
            checkRmbView.setOnClickListener(this);
            shareBtn = itemView.findViewById(R.id.share_btn);
            shareBtn.setOnClickListener(this);
            // Reports the money-button impression once per holder. The first time the item view
            // attaches while hbButton is actually on screen (isShown checks the whole ancestor
            // chain), the event is sent and the listener removes itself. Attaches with the button
            // hidden keep the listener for the next time.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    boolean isHbShowing = hbButton.isShown();
                    if(isHbShowing){
                        UmengUtil.getInstance().reportEventByUserType(App.context,"personalpg_moneybutton_show");
                        v.removeOnAttachStateChangeListener(this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (itemView == null || itemView.getContext() == null){
                return;
            }
            Context context = itemView.getContext();
            // Branches match the clicked view's id. check_coin opens ProfitListActivity and
            // reports with the item context, while to_hb and check_rmb report with App.context.
            if (id == R.id.check_coin) {
                context.startActivity(new Intent(context, ProfitListActivity.class));
                UmengUtil.getInstance().reportEventByUserType(context,"personalpg_walletmassage_click");
            } else if(id == R.id.to_hb) {
                Intent intent = new Intent(context, InnerSplashActivity.class);
                // The two InnerSplashActivity branches differ only in the EXTRA_TYPE value (3
                // here, 10 for check_rmb) and the event name.
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                context.startActivity(intent);
                UmengUtil.getInstance().reportEventByUserType(App.context,"personalpg_moneybutton_click");
            } else if(id == R.id.check_rmb) {
                Intent intent = new Intent(context, InnerSplashActivity.class);
                intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10);
                context.startActivity(intent);
                UmengUtil.getInstance().reportEventByUserType(App.context,"personalpg_gettingmoney_click");
            }else if(id == R.id.homeMeSetIv) {
                // Goes to the listener copied in on bind; before the first bind it is null and the
                // tap does nothing.
                if(listener !=null){
                    listener.onSettingClick();
                }
            } else if (id == R.id.share_btn){
                // The shop token is read from MmkvStore only while the in-memory ShopSession token
                // is empty, and it is then kept in ShopSession for later taps.
                if (TextUtils.isEmpty(ShopSession.token)){
                    ShopSession.token = MmkvStore.INSTANCE.decodeString("KEY_H5_SHOP_TOKEN", "");
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The page address is ApiConfig.H5_BASE_URL with the token appended, passed under
                // the "Url" key with an empty "Title" and "Task" set to "JF".
                bundle.putString("Url", ApiConfig.H5_BASE_URL + ShopSession.token);
                bundle.putString("Title", "");
                bundle.putString("Task", "JF");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }
}
