/*
 * Builds a wallet screen inside the given activity and runs withdrawal requests from it.
 * onCreateView inflates the layout, wires its views and asks the presenter for the wallet. The
 * presenter answers through the public callbacks (onWalletLoaded, onWithdrawResult,
 * onWithdrawError, onCaptchaSuccess, onPhoneVerifyDone, onWechatBound and others), which update
 * walletBean or selectedRule and often call submitWithdraw again. Each withdrawal is therefore a
 * loop of checks, a verification step, a presenter reply and a new check. The fields walletBean,
 * selectedRule and needVerify carry that state between steps. onCreateView must run before any
 * method that touches views, and getView returns null until it has.
 */
package com.garrilix.answer.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.app.App;
import com.garrilix.common.app.AppExitHelper;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletItemBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.CommonDialog;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.AdConfigUtils;
import com.garrilix.common.utils.AmountUtils;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.utils.RouterKt;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import unnamed.WalletPresenter;
import unnamed.Logger2;
import unnamed.MmkvStore;
import unnamed.OneKeyLoginHelper;
import unnamed.RuleCallback;

public class UserWalletView implements View.OnClickListener{
    private String TAG = "UserWalletView";
    private FrameLayout rootLayout;
    private TextView titleTv,subtitleTv;
    private TextView normalTxTv;
    private RecyclerView gridView;
    private RecyclerView levelRecyclerView;
    private TextView des2Tv;
    private TextView des3Tv;
    private TextView levelDescTv;
    private View speedTxLay;
    private PullRefreshLayout refreshLayout;
    private TextView balanceTv;
    /**
     * Last wallet passed to onWalletLoaded; stays null until the first load, and checkWithdrawable
     * refuses with status 2 while it is null.
     */
    private UserWalletBean walletBean;
    private Activity activity;
    private RuleCallback navigator;
    private CommonRecyclerAdapter<UserWalletRuleListBean> normalAdapter;
    private CommonRecyclerAdapter<UserWalletRuleListBean> levelAdapter;
    private StrokeTextView withdrawBtn;
    private List<UserWalletRuleListBean> levelRuleList;
    private List<UserWalletRuleListBean> normalRuleList;

    /**
     * Two-phase withdraw flag. While true, a captcha-gated rule first sends a type "1" request. A
     * prepay reply in onWithdrawResult clears it and resubmits with type 2. submitWithdraw(1) sets
     * it back to true.
     */
    private boolean needVerify = true;

    private WalletPresenter withdrawPresenter;

    /**
     * Rule that the next withdraw acts on. Grid binding, the normal-withdraw click scan and
     * speed-row clicks all set it, and later presenter callbacks change its flags in place.
     */
    private UserWalletRuleListBean selectedRule;
    /**
     * Created on the first startCaptcha call and reused for every later captcha run.
     */
    private CaptchaListener captchaListener;

    public UserWalletView(Activity activity, WalletPresenter answerPresenter2, RuleCallback swichActionCallback) {
        this.activity = activity;
        this.withdrawPresenter = answerPresenter2;
        this.navigator = swichActionCallback;
    }

    /**
     * Marks the first normal rule as selected each time a list arrives, so a default amount is
     * highlighted. Other items keep whatever selection they already had.
     */
    private void updateNormalList(){
        if (normalRuleList != null && !normalRuleList.isEmpty()){
            normalRuleList.get(0).setSelect(true);
        }
        if (normalAdapter == null){
            // The adapter is built once around the list present at that time. Later loads go
            // through replaceAll, and the click handler reads the current normalRuleList field.
            normalAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity,R.layout.item_wallet_normal,normalRuleList){
                @Override
                public void onUpdate(BaseAdapterHelper baseHelpRecyclerViewHelper1, UserWalletRuleListBean item1, int position) {
                    TextView goldTv = (TextView) baseHelpRecyclerViewHelper1.getView(R.id.goldTv);
                    goldTv.setSelected(item1.isSelect());
                    goldTv.setText(AmountUtils.formatMoney(item1.getMoney())+"元");
                    // selectedRule follows whichever row binds as selected. It is only updated
                    // when rows are rebound, so the normalTxTv click scans the list again instead
                    // of relying on this.
                    if (item1.isSelect()){
                        selectedRule = item1;
                    }
                    goldTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single choice: only the clicked position stays selected. For
                            // example, clicking position 2 of 3 leaves select flags false, false,
                            // true, and notifyDataSetChanged rebinds all rows so the highlight and
                            // selectedRule move.
                            int size = normalRuleList.size();
                            for (int i = 0; i < size; i++) {
                                if (position == i){
                                    normalRuleList.get(i).setSelect(true);
                                }else{
                                    normalRuleList.get(i).setSelect(false);
                                }
                            }
                            normalAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            gridView.setAdapter(normalAdapter);
        }else{
            normalAdapter.replaceAll(normalRuleList);
        }
    }

    /**
     * The visit counter lives in MMKV; it reads as 1 when absent and rises by one on every resume.
     * navigator.onComplete runs only when isLimitReached(6) is true and the stored count is exactly
     * 2, which is the second counted resume (1, then 2). Because the count only grows, this fires
     * at most once per stored counter. Before today's mark is set, the counter is written back, which
     * persists the default, and today's mark is saved.
     */
    private void countAdShow(){
        if (!AdConfigUtils.isLimitReached(6)){
            MmkvStore.INSTANCE.encodeInt("KEY_AD_USERWALLETVIEW_NUM", MmkvStore.INSTANCE.decodeInt("KEY_AD_USERWALLETVIEW_NUM", 1));
            MmkvStore.INSTANCE.encodeString("KEY_AD_USERWALLETVIEW", AdConfigUtils.getCurrentDate());
        }
        if (AdConfigUtils.isLimitReached(6) && (MmkvStore.INSTANCE.decodeInt("KEY_AD_USERWALLETVIEW_NUM", 1) == 2)){
            navigator.onComplete();
            MmkvStore.INSTANCE.encodeInt("KEY_AD_USERWALLETVIEW_NUM", MmkvStore.INSTANCE.decodeInt("KEY_AD_USERWALLETVIEW_NUM",1)+1);
        }else{
            MmkvStore.INSTANCE.encodeInt("KEY_AD_USERWALLETVIEW_NUM", MmkvStore.INSTANCE.decodeInt("KEY_AD_USERWALLETVIEW_NUM",1)+1);
        }
    }

    /**
     * The balance text uses the goldTv id from the screen layout. It is a different view from the
     * goldTv inside each grid item.
     */
    private void bindViews(FrameLayout inflate) {
        ImageView backIv = (ImageView) inflate.findViewById(R.id.backIv);
        titleTv = (TextView) inflate.findViewById(R.id.titleTv);
        subtitleTv = (TextView) inflate.findViewById(R.id.subtitleTv);
        balanceTv = (TextView) inflate.findViewById(R.id.goldTv);
        normalTxTv = (TextView) inflate.findViewById(R.id.normalTxTv);
        gridView = (RecyclerView) inflate.findViewById(R.id.gridView);
        levelRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        des2Tv = (TextView) inflate.findViewById(R.id.des2Tv);
        des3Tv = (TextView) inflate.findViewById(R.id.des3Tv);
        levelDescTv = (TextView) inflate.findViewById(R.id.des4Tv);

        speedTxLay = inflate.findViewById(R.id.speedTxLay);
        withdrawBtn = (StrokeTextView) inflate.findViewById(R.id.tv_btn_withdraw);
        refreshLayout = (PullRefreshLayout) inflate.findViewById(R.id.pull_refresh_layout);

        // Normal withdraw amounts appear three per row. Speed rows are listed vertically.
        gridView.setLayoutManager(new XGridLayoutManager(activity,3));
        levelRecyclerView.setLayoutManager(new XLinearLayoutManager(activity));
        titleTv.setText("我的钱包");
        subtitleTv.setText("提现规则");

        // Pull-to-refresh reloads the wallet and hides the spinner after a fixed delay, whether or
        // not a reply has come.
        refreshLayout.setOnRefreshListener(() -> refreshDelayed());

        backIv.setOnClickListener(this);
        subtitleTv.setOnClickListener(this);
        normalTxTv.setOnClickListener(this);
        withdrawBtn.setOnClickListener(this);

        // Starts the one-key login setup early. The passed callback opens the message auth screen
        // through onAuthDone and jumpAuth.
        OneKeyLoginHelper.Companion.getInstance().initAndPrefetch(activity, () -> onAuthDone());
    }

    /**
     * Returns true only when the request can go straight to the presenter. Every false branch has
     * already shown a dialog, sent a request or started a verification. The checks run in order:
     * data present, balance, bind_wx, captcha, phone, then account status. For example, a 0.3 rule
     * with a balance of 0.2 stops at showStatus(1) before binding is checked.
     */
    private boolean checkWithdrawable(){
        if (walletBean == null || selectedRule == null || walletBean.getNormal_withdraw() == null){
            showStatus(2);
            return false;
        }

        // Emptiness is tested on the normal rule list even when selectedRule came from a speed
        // row.
        List<UserWalletRuleListBean> rule_list = walletBean.getNormal_withdraw().getRule_list();
        double money = selectedRule.getMoney();

        if (rule_list == null || rule_list.isEmpty()){
            showStatus(2);
            return false;
        }else if (money > walletBean.getMoney()){
            showStatus(1);
            return false;
        }else if (!walletBean.isBind_wx()){
            showStatus(0);
            return false;
        }else if (selectedRule.isIs_verify_captcha()){
            if (needVerify){
                if (withdrawPresenter != null){
                    withdrawPresenter.withdraw(""+selectedRule.getWithdraw_id(),"1");
                }
                return false;
            }else{
                if (!walletBean.isCaptcha_verify_out()){
                    // Rules flagged as big first show an explanation dialog whose button starts
                    // the captcha; other rules start it at once.
                    if (selectedRule.isIs_big()){
                       showVerifyDialog();
                       return false;
                   }else{
                       startCaptcha();
                       return false;
                   }
                }else{
                    ToastHelper.show(walletBean.getCaptcha_verify_out_text());
                    return false;
                }
            }
        }else{
            // Only reached once no captcha is needed. A nonzero phone flag starts one-key phone
            // verification, and onPhoneVerifyDone resets the flag and retries.
            if (selectedRule.getIs_verify_phone() != 0){
                verifyPhone();
                return false;
            }else{
                // Wallet status 2 blocks the withdraw with dialog 5.
                if (walletBean.getStatus() == 2){
                    showStatus(5);
                    return false;
                }
            }
        }

        return true;
    }

    private void stopRefresh(){
        refreshLayout.setRefreshing(false);
    }

    /**
     * Type 1 resets needVerify so a new attempt starts the two-phase flow again. Type 2 leaves it
     * false and sends the second phase.
     */
    private void submitWithdraw(int type){
        if (!checkWithdrawable()){
            return;
        }
        if (withdrawPresenter != null){
            if (type == 1){
                needVerify = true;
            }
            withdrawPresenter.withdraw(""+selectedRule.getWithdraw_id(),""+type);
        }
    }

    private void startCaptcha() {
        // Sets the app-wide captcha flag before any early return; stopLoading is the shown place
        // that clears it.
        App.Companion.setCaptchaShowing(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {

                // 验证组件唤起成功事件回调
                @Override
                public void onReady() {
                    Logger2.logDebug(TAG, "YiDunVerify onReady");
                }

                // 验证结果事件回调
                @Override
                public void onValidate(String result, String validate, String msg) {
                    Logger2.logDebug(TAG, "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // A non-empty validate token is handed to the presenter together with the
                    // rule's captcha id for server checking, and success comes back through
                    // onCaptchaSuccess. An empty token makes the presenter refresh the login
                    // instead.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger2.logDebug(TAG, "YiDunVerify 验证成功 ");
                        //验证码核验成功
                        if (withdrawPresenter != null && selectedRule != null)
                            withdrawPresenter.bindPhone(validate, selectedRule.getCaptcha_id());
                    } else {
                        Logger2.logDebug(TAG, "YiDunVerify 验证失败 ");
                        //验证码核验失败
                        if (withdrawPresenter != null)
                        withdrawPresenter.refreshLogin();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    //验证码组件内部错误
                    Logger2.logDebug(TAG, "YiDunVerify code = " + code + " msg = " + msg);
                }

                @Override
                public void onClose(Captcha.CloseType type) {
                    if (type == Captcha.CloseType.USER_CLOSE) {
                        //用户主动关闭验证框
                        Logger2.logDebug(TAG, "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (type == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        //验证通过后自动关闭
                        Logger2.logDebug(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (type == Captcha.CloseType.TIP_CLOSE) {
                        //loading关闭
                        Logger2.logDebug(TAG, "YiDunVerify onClose loading关闭");
                    }
                }
            };
        }

        // Nothing is shown without a captcha id, but the listener and the app flag are already set
        // by this point.
        if (selectedRule == null || TextUtils.isEmpty(selectedRule.getCaptcha_id())){
            return;
        }
        String captchaId = selectedRule.getCaptcha_id();
        // The mode is MODE_CAPTCHA only when the rule's verify_mode string equals that enum's
        // toString; any other value, null included, uses the no-sense mode.
        boolean isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(selectedRule.getVerify_mode());
        Logger2.logDebug(TAG, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);
        CaptchaConfiguration captchaConfig = new CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000L)
                .build(activity);

        Captcha.getInstance().init(captchaConfig).validate();
    }

    /**
     * Expects the wallet to hold both normal_withdraw and level_withdraw, because their getters
     * are called without null checks.
     */
    private void fillWalletData() {
        balanceTv.setText(AmountUtils.formatMoney(walletBean.getMoney()));
        UserWalletItemBean normal_withdraw = walletBean.getNormal_withdraw();
        UserWalletItemBean level_withdraw = walletBean.getLevel_withdraw();
        des2Tv.setText(normal_withdraw.getTitle());
        des3Tv.setText(level_withdraw.getTitle());
        levelDescTv.setText(level_withdraw.getDesc());

        normalRuleList = normal_withdraw.getRule_list();

        updateNormalList();
        levelRuleList = level_withdraw.getRule_list();
        // An empty or missing level list hides the whole speed section. No shown code makes it
        // visible again after a later non-empty load.
        if (levelRuleList ==  null || levelRuleList.isEmpty()){
            speedTxLay.setVisibility(View.GONE);
        }else{
            setupSpeedList();
        }
    }

    private void reloadData(){
        if (withdrawPresenter != null){
            withdrawPresenter.loadWallet();
        }
    }

    private void showTransferError(String error){
        if (navigator != null){
            RuleBean ruleBean = new RuleBean();
            ruleBean.setTitle("转账失败");
            ruleBean.setContent(error);
            navigator.onRuleLoaded(ruleBean);
        }
    }

    /**
     * Stops when the activity is gone or the dialog throttle refuses, so repeated taps don't
     * launch several one-key flows.
     */
    private void verifyPhone() {
        if (isActivityGone()){
            return;
        }
        if (!ClickThrottle.enableShowDialog1()){
            return;
        }

        OneKeyLoginHelper.Companion.getInstance().onePassLogin((token,carrier)->onPhoneVerified(token,carrier));
    }

    private void refreshDelayed() {
        reloadData();
        // 4000 ms after a refresh the spinner stops, even if the wallet reply is still pending.
        refreshLayout.postDelayed(() -> stopRefresh(), 4000L);
    }

    /**
     * Kotlin callback for the one-key flow, returning null for its Unit type. If either the token
     * or the carrier name is empty, it falls back to the message auth screen; otherwise both go to
     * the presenter for checking.
     */
    private Unit onPhoneVerified(String token,String carrierName) {
        if (token.isEmpty() || carrierName.isEmpty() ){
            jumpAuth("","");
        } else {
            submitPhoneVerify(token, carrierName);
        }
        return null;
    }

    private void openMessageAuth() {
        try {
            // The auth activity is looked up by class name at run time. If the class can't be
            // loaded, the exception is printed and no screen opens.
            Intent intent = new Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"));
            intent.putExtra("position",""+ EventCodes.MESSAGE_AUTH);
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showVerifyDialog(){
        CommonDialog dialog = new CommonDialog(activity,true);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(activity, R.layout.dialog_withdraw_verify, null);

        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        Button verify_btn = (Button) view.findViewById(R.id.verify_btn);
        ImageView closeIv = (ImageView) view.findViewById(R.id.closeIv);

        if (walletBean != null){
            if (!TextUtils.isEmpty(walletBean.getZysm())){
                // The explanation text from the wallet's zysm field is rendered as HTML. The
                // layout's default text stays when the field is empty or the wallet isn't loaded.
                tv_msg.setText(Html.fromHtml(walletBean.getZysm()));
            }
        }

        verify_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null){
                    dialog.dismiss();
                }

                // Dismisses first, then starts the captcha, so the captcha never opens on top of
                // this dialog.
                startCaptcha();
            }
        });
        closeIv.setOnClickListener(v->{
            if (dialog != null){
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    private Unit onAuthDone() {
        jumpAuth("", "");
        return null;
    }

    /**
     * Builds the adapter once and later swaps in the new list. Each row shows level progress plus
     * a status button, and the button's enabled state, colors, text and click action all depend on
     * withdraw_status.
     */
    private void setupSpeedList() {
        if (levelAdapter == null){
            levelAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity,R.layout.item_wallet_speed,levelRuleList){
                @Override
                public void onUpdate(BaseAdapterHelper baseHelpRecyclerViewHelper1, UserWalletRuleListBean item1, int position) {
                    TextView taskTargetTextTv = (TextView) baseHelpRecyclerViewHelper1.getView(R.id.taskTargetTextTv);
                    TextProgressBar taskTargetPb = (TextProgressBar) baseHelpRecyclerViewHelper1.getView(R.id.taskTargetPb);
                    TextView taskTargetTipsTv = (TextView) baseHelpRecyclerViewHelper1.getView(R.id.taskTargetTipsTv);
                    StrokeTextView txTargetTv = (StrokeTextView) baseHelpRecyclerViewHelper1.getView(R.id.txTargetTv);
                    taskTargetPb.setMax(item1.getLevel());
                    // The bar is capped at the target. For example, with user_level 7 and level 5
                    // it shows 5 of 5, and with user_level 2 it shows 2 of 5.
                    taskTargetPb.setProgress(Math.min(item1.getUser_level(),item1.getLevel()));
                    taskTargetTextTv.setText(item1.getDescribe());
                    // Status 3 (already withdrawn) and 5 (transferring) disable the button; all
                    // other statuses keep it clickable.
                    txTargetTv.setEnabled(item1.getWithdraw_status() != 3 && item1.getWithdraw_status() != 5);
                    if (item1.getWithdraw_status() == 4){
                        taskTargetTipsTv.setText("提现失败");
                    }else{
                        taskTargetTipsTv.setText(AmountUtils.formatMoney(item1.getMoney())+"元");
                    }

                    if (item1.getWithdraw_status() == 1){
                        txTargetTv.setStrokeColor(Color.parseColor("#36A231"));
                        txTargetTv.setText("待提现");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
                    }else if (item1.getWithdraw_status() == 2){
                        txTargetTv.setStrokeColor(Color.parseColor("#CD660A"));
                        txTargetTv.setText("立即提现");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
                    }else if (item1.getWithdraw_status() == 3){
                        txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                        txTargetTv.setText("已提现");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                    }else if (item1.getWithdraw_status() == 4){
                        txTargetTv.setStrokeColor(Color.parseColor("#C01B21"));
                        txTargetTv.setText("查看原因");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
                    }else{
                        txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                        txTargetTv.setText("正在转账");
                        txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                    }

                    // The row's item is stored on the view, so the click reads the item bound at
                    // that moment and not one captured from an earlier bind.
                    txTargetTv.setTag(R.id.tagId,item1);
                    txTargetTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserWalletRuleListBean tag = (UserWalletRuleListBean) v.getTag(R.id.tagId);
                            // Every tap moves selectedRule to this row, even for statuses that
                            // have no action.
                            selectedRule = tag;
                            if (tag.getWithdraw_status() == 2){
                                // Status 2 starts a withdraw, 4 shows the server's failure reason,
                                // and 1 opens the "finish the task first" dialog.
                                submitWithdraw(1);
                            }else if (tag.getWithdraw_status() == 4){
                                showTransferError(tag.getWithdraw_error_msg());
                            }else if (tag.getWithdraw_status() == 1){
                                showStatus(3);
                            }
                        }
                    });
                }
            };
            levelRecyclerView.setAdapter(levelAdapter);
        }else{
            levelAdapter.replaceAll(levelRuleList);
        }
    }

    private boolean isActivityGone(){
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backIv){
            if (activity != null){
                activity.onBackPressed();
            }
        }else if (id == R.id.subtitleTv){
            // Passes the wallet's rule URL to the navigator; nothing happens before the wallet has
            // loaded.
            if (navigator != null && walletBean != null){
                navigator.onError(walletBean.getWithdraw_rule_url());
            }
        }else if (id == R.id.normalTxTv){
            // Rebuilds selectedRule from the grid's select flags. If nothing is selected it stays
            // null, and checkWithdrawable then shows dialog 2.
            selectedRule = null;
            if (normalRuleList != null){
                for (UserWalletRuleListBean rule : normalRuleList){
                    if (rule.isSelect()){
                        selectedRule = rule;
                        break;
                    }
                }
            }
            submitWithdraw(1);
        }else if (id == R.id.tv_btn_withdraw){
            RouterKt.navigateTo("/b_walk_feed/AtmWithDrawActivity",null);
        }
    }

    /**
     * 绑定微信成功
     */
    public void onWechatBound(WechatBean phoneInfo) {
        // After binding succeeds, the local bind_wx flag is set and the pending withdraw is
        // retried without a reload. Without a wallet, it reloads and shows a toast instead.
        if (isActivityGone()){
            return;
        }
        if (walletBean != null){
            walletBean.setBind_wx(true);
            submitWithdraw(1);
        }else{
            reloadData();
            ToastHelper.show("绑定成功！");
        }
    }

    public void stopLoading() {
        App.Companion.setCaptchaShowing(false);
    }

    public void jumpAuth(String carrierName,String phone) {
        if (isActivityGone()){
            return;
        }
        openMessageAuth();
    }

    public void onYiDunVerifyError(YiDunVerifyErrorBean phoneInfo) {
        Logger2.logDebug(TAG, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isActivityGone()){
            return;
        }
        // Copies the server's verify-out flag into the wallet so that the next checkWithdrawable
        // shows the stored text instead of starting the captcha. When the flag is set, the captcha
        // instance is also destroyed.
        if (phoneInfo != null && walletBean != null){
            boolean captchaVerifyOut = phoneInfo.isCaptchaVerifyOut();
            walletBean.setCaptcha_verify_out(captchaVerifyOut);
            if (captchaVerifyOut){
                try {
                    Captcha.getInstance().destroy();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(phoneInfo.getCaptchaVerifyOutText())){
                String verifyOutText = phoneInfo.getCaptchaVerifyOutText();
                walletBean.setCaptcha_verify_out_text(verifyOutText);
                ToastHelper.show(verifyOutText);
            }
            Logger2.logDebug(TAG, "YiDunVerify isCaptchaVerifyOut = " + captchaVerifyOut + " tips = " + phoneInfo.getCaptchaVerifyOutText());
        }
    }

    public void retryWithdraw() {
        submitWithdraw(1);
    }

    public void onBindWechatFailed() {
        if (isActivityGone()){
            return;
        }

        ToastHelper.show("绑定失败！");
    }

    public void onWithdrawError(int code,String tips) {
        if (isActivityGone()){
            return;
        }
        // Code 11007 opens status dialog 4 and 11004 opens dialog 6, both with the server tips;
        // any other code only shows the tips as a toast.
        if (code == 11007){
            showStatusDialog(4,tips);
        }else if (code == 11004){
            showStatusDialog(6,tips);
        }else{
            ToastHelper.show(tips);
        }
    }

    public void submitPhoneVerify(String token,String carrierName) {
        if (isActivityGone()){
            return;
        }
        if (withdrawPresenter != null){
            withdrawPresenter.verifyCaptcha(token,carrierName);
        }

    }

    public void onCreateView(Bundle savedInstanceState) {
        if (activity == null){
            return;
        }
        // Inflated without a parent; the host gets the view through getView. If the activity is
        // null, rootLayout stays null.
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_user_wallet, null);
        bindViews(rootLayout);
        reloadData();
    }

    public void onResume() {
        countAdShow();
    }

    /**
     * Shows the default text for the given type; only types 4 and 6 use the content argument.
     */
    public void showStatus(int type) {
        showStatusDialog(type,"");
    }

    /**
     * Sets up one-key login again, with a callback that redirects to the message auth screen, then
     * shows the failure tips.
     */
    public void onVerifyFailed(String tips,int code) {
        if (isActivityGone()){
            return;
        }
        OneKeyLoginHelper.Companion.getInstance().initAndPrefetch(activity,()->redirectToAuth());

        ToastHelper.show(tips);
    }

    private Unit redirectToAuth() {
        jumpAuth("","");
        return null;
    }

    public View getView() {
        return rootLayout;
    }

    // 0 未绑定微信，1 余额不足，2 提交失败，3 任务未完成，4 账号风控，5 账号异常，6 次数超限，8 提交成功
    public void showStatusDialog(int statusType,String content) {
        CommonDialog dialog = new CommonDialog(activity,true);
        // Type 4 can't be dismissed by back or outside touch; only the submit button (which exits
        // the app) or the close button closes it.
        if (statusType == 4){
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }else{
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        View view = View.inflate(activity, R.layout.dialog_withdraw_status, null);
        TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        ImageView close_btn = (ImageView) view.findViewById(R.id.close_btn);
        TextView submitBtnTv = (TextView) view.findViewById(R.id.submitBtnTv);
        if (statusType == 0){
            submitBtnTv.setText("立即绑定");
            contentTv.setText("红包直接提现至微信账户\n请先绑定微信");
        }else if (statusType == 1){
            submitBtnTv.setText("做任务");
            contentTv.setText("账户余额不足");
        }else if (statusType == 3){
            submitBtnTv.setText("做任务");
            contentTv.setText("请先完成任务");
        } else if (statusType == 2){
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }else if (statusType == 4){
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("温馨提示");
            submitBtnTv.setText("退出App");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            if (TextUtils.isEmpty(content)){
                contentTv.setText("系统检测账号状态异常");
            }else{
                contentTv.setText(content);
            }
        }else if (statusType == 5){
            submitBtnTv.setText("知道了");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            contentTv.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        }else if (statusType == 6){
            submitBtnTv.setText("好的");
            if (TextUtils.isEmpty(content)){
                contentTv.setText("今日提现次数超过限制！请明日再来");
            }else{
                contentTv.setText(content);
            }
        }else if (statusType == 8){
            submitBtnTv.setText("知道了");
            contentTv.setText("提款申请提交成功\n请稍后查看你的微信余额");
        }
        else {
            submitBtnTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }
        submitBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only types 0, 4 and 8 do something before dismissing. Type 0 starts the Wechat
                // login, 4 exits the app and 8 leaves the screen.
                if (statusType == 0){
                    if (withdrawPresenter != null){
                        withdrawPresenter.loginWechat();
                    }
                }else if (statusType == 4){
                    AppExitHelper.getInstance().exitApp();
                }else if (statusType == 8){
                    if (activity != null){
                        activity.onBackPressed();
                    }
                }
                dialog.dismiss();
            }
        });

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        // The dialog is fully built before this check but is shown only while the activity is
        // alive.
        if (isActivityGone()){
            return;
        }
        dialog.show();
    }

    public void onWithdrawResult(UserWithdrawResultBean resultBean) {
        if (isActivityGone()){
            return;
        }
        // A prepay value of "1" marks the first phase. The second phase is sent once, and only
        // while needVerify is still true. A prepay reply that arrives after that is ignored.
        if ("1".equals(resultBean.getPrepay())){
            //预下单
            if (needVerify){
                needVerify = false;
                submitWithdraw(2);
            }
            return;
        }else{
            // Risk value 2 opens the non-dismissable dialog 4 with the server's risk tips. The
            // list is not updated and no event is posted.
            if (resultBean.getRisk() == 2){
                showStatusDialog(4,resultBean.getRisk_tips());
            }else{
                if (selectedRule != null && levelAdapter != null){
                    // The selected rule is shown as transferring (status 5) on the spot, without
                    // waiting for a reload. This greys out and disables its speed-row button.
                    selectedRule.setWithdraw_status(5);
                    levelAdapter.notifyDataSetChanged();
                }
                // contact_tips 1 shows the success dialog 8, any other value shows dialog 2. The
                // withdraw event is posted in both cases.
                if (resultBean.getContact_tips() == 1){
                    showStatus(8);
                }else{
                    showStatus(2);
                }
                EventBus.getDefault().post(new withDrawSuccessEvent());
            }
        }
    }

    public void onCaptchaSuccess() {
        Logger2.logDebug(TAG, "YiDunVerify Success 服务端校验通过 ");
        if (isActivityGone()){
            return;
        }
        if (selectedRule != null){
            // Clears the captcha requirement on the local rule only, so the retry skips the
            // captcha branch and goes on to the phone and status checks.
            selectedRule.setIs_verify_captcha(false);
        }
        submitWithdraw(1);
    }

    public void onWalletLoaded(UserWalletBean bean) {
        if (isActivityGone()){
            return;
        }
        walletBean = bean;
        fillWalletData();
    }

    public void onPhoneVerifyDone() {
        if (isActivityGone()){
            return;
        }
        if (selectedRule != null){
            // Clears the phone requirement on the rule and retries. Without a selected rule it
            // reloads the wallet and asks the user to withdraw again.
            selectedRule.setIs_verify_phone(0);
            submitWithdraw(1);
        }else{
            reloadData();
            ToastHelper.show("恭喜认证成功，请继续提现！");
        }
    }

}
