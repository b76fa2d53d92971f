/*
 * Shows a dialog anchored at the top of the screen that lists tiered cash-out rules from the
 * user's wallet and takes one rule through the withdrawal steps. The wallet load fills the list
 * and the bottom progress bar. Tapping a ready rule stores it in selectedRule and calls
 * submitWithdraw, where canWithdraw checks balance, account binding, captcha, phone verification
 * and account status in that order. When a check fails it opens a dialog or an outside flow, and a
 * successful binding, captcha or phone check calls submitWithdraw(1) again. Each withdraw is two
 * requests: type 1 gets a prepay reply, then type 2 is sent, sometimes after a rewarded ad.
 * EventBus delivers ad completion, WeChat auth codes and phone-verification results while the
 * dialog is registered.
 */
package com.garrilix.answer.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.binioter.guideview.GuideBuilder;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.app.App;
import com.garrilix.common.app.AppExitHelper;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.CommonDialog;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.AmountUtils;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionCallback2;
import unnamed.AppConfigLoader;
import unnamed.CaptchaModel;
import unnamed.BindRequest;
import unnamed.GuideComponent;
import unnamed.LoadCallback;
import unnamed.Logger2;
import unnamed.MmkvStore;
import unnamed.OneKeyLoginHelper;
import unnamed.Refreshable;
import unnamed.ResultCallback4;
import unnamed.ResultListener;
import unnamed.UserManager;
import unnamed.VerifyHelper;
import unnamed.WalletModel;
import unnamed.WechatCallback;
import unnamed.WechatInfoFetcher;
import unnamed.WithdrawModel;
import unnamed.WithdrawPresenter;

/**
 * Also serves as the ResultCallback4 handed to VerifyHelper, whose captcha results are read in
 * onSuccess and onError near the end. It is also the object passed to WithdrawPresenter, and
 * onClose2 and onError2 treat that presenter's outcome as an Alipay binding result.
 */
public class TxTaskDialogFragment extends DialogFragment implements View.OnClickListener, ResultCallback4<Object>, ActionCallback2 {
    private View bottomLayout;
    private TextView userGoldText;
    private RecyclerView ruleRecyclerView;
    private TextView targetText;
    private ProgressBar progressBar;
    private FragmentActivity activity;
    private Dialog dialog;
    private FrameLayout rootView;
    /**
     * Set in initViews and cleared by dismissWithResult or onDismiss. onDismiss only releases the
     * app-wide dialog flag and EventBus while it is still true, so that cleanup runs once.
     */
    private boolean shown;
    /**
     * Created on first use and reused, so repeated failure views share one fragment instance.
     */
    private TxFailDialogFragment failDialog;
    /**
     * Rebuilt on each wallet refresh; scrollToGuide and onWithdrawSuccess notify whichever adapter
     * is current.
     */
    private CommonRecyclerAdapter<UserWalletRuleListBean> ruleAdapter;
    private String tag = "TxTaskDialogFragment";
    /**
     * Set and cleared by the guide's own visibility listener; showGuideView returns early while it
     * is true, so two overlays never stack.
     */
    private boolean guideShowing;
    /**
     * Adapter position of the rule the guide points to, or -1 when no rule has status 2.
     */
    private int pendingIndex;
    /**
     * Rule the guide highlights; its withdraw id is added to the stored list when the guide
     * closes, so that rule gets no second guide.
     */
    private UserWalletRuleListBean guideRule;
    /**
     * Comes only from showDialog; checkGuide returns at once unless it is true.
     */
    private boolean autoShow;
    /**
     * The same bean instances the adapter shows, so status and showGuide changes written into them
     * appear on the next bind.
     */
    private List<UserWalletRuleListBean> ruleList;
    // 广告呈现控制器
    private AdPresenter adPresenter;
    /**
     * Receives 0 when a successful withdraw leads to the success dialog and 1 on every other
     * closing path.
     */
    private ResultListener callback;
    private WalletModel walletLoader;
    /**
     * Latest wallet snapshot. bind_wx, bind_zfb and captcha_verify_out are changed here locally,
     * so a retry can pass canWithdraw without reloading the wallet.
     */
    private UserWalletBean walletBean;
    /**
     * Rule being withdrawn. Every retry path (binding, captcha, phone check, fail dialog, ad
     * completion) reads it again.
     */
    private UserWalletRuleListBean selectedRule;
    private WithdrawModel withdrawHelper;
    private VerifyHelper verifyHelper;
    /**
     * Built on the first captcha and reused for later captcha runs in this dialog.
     */
    private CaptchaListener captchaListener;
    private String userId;
    private IWXAPI wxApi;

    /**
     * Built in initViews with this fragment; tip dialog type 9 uses it to start the Alipay
     * binding.
     */
    private WithdrawPresenter presenter;

    /**
     * True while the first (type 1) request of a withdraw is pending. The first prepay reply
     * clears it and triggers the second step. canWithdraw also reads it to send the type 1 request
     * before any captcha is shown.
     */
    private boolean prepayPending = true;
    private int withdrawType = 2;//（1：申请微信提现，2：申请支付宝提现）

    /**
     * Guard at the start of the asynchronous callbacks: stops UI work once the host activity is
     * finishing or destroyed, or this fragment is not attached.
     */
    protected boolean isUnavailable() {
        return activity == null || activity.isDestroyed() || activity.isFinishing() || !isAdded() || isDetached();
    }

    /**
     * The arguments bundle stays empty; callers supply state later through setCallback and
     * showDialog.
     */
    public static TxTaskDialogFragment newInstance() {
        TxTaskDialogFragment fragment = new TxTaskDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Styles the dialog window before inflating: top gravity, 0.7 dim and a transparent
     * background. The back key is consumed and closes the dialog through dismissWithResult(1), so
     * the callback hears about it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();
        if (dialog != null && activity != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.TOP;
            window.setAttributes(attributes);
            window.setDimAmount(0.7f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        rootView = (FrameLayout) inflater.inflate(R.layout.dialog_tx_task, container, false);
        initViews(rootView);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissWithResult(1);
                    return true;
                } else {
                    return false;
                }
            }
        });
        return rootView;
    }


    /**
     * Marks the dialog as shown, binds views, and starts the wallet load at once; the list stays
     * empty until WalletModel answers.
     */
    private void initViews(View v) {
        shown = true;
        // 创建广告控制器
        AdPresenter.getInstance(activity).preload();

        ImageView closeIv = v.findViewById(R.id.closeIv);
        userGoldText = v.findViewById(R.id.userGoldTv);
        ruleRecyclerView = v.findViewById(R.id.taskRecyclerView);
        targetText = v.findViewById(R.id.txTargetTextTv);
        progressBar = v.findViewById(R.id.txTargetPb);
        bottomLayout = v.findViewById(R.id.bottomLay);
        closeIv.setOnClickListener(this);
        ruleRecyclerView.setLayoutManager(new XLinearLayoutManager(activity));

        // Read once here and sent with every verify, bind and withdraw request from this dialog.
        userId = UserManager.getInstance().getUserId();
        presenter = new WithdrawPresenter(activity,this);

        loadWallet();

        // The callback given here opens the message auth screen, tagged with position TX_POSITION,
        // which onUserVerityEvent matches later.
        OneKeyLoginHelper.Companion.getInstance().initAndPrefetch(
                activity, this::onAuthResult
        );
    }


    /**
     * Result of one-pass login. The server check needs both tokens, so if either is empty it falls
     * back to the message auth screen. Returns null because the Kotlin function type expects Unit.
     */
    private Unit onVerifyResult(String token, String accessToken) {
        if (token.isEmpty() || accessToken.isEmpty()) {
            onVerifyFail(token, accessToken);
        } else {
            checkAndVerify(token, accessToken);
        }
        return null;
    }

    /**
     * Adapter for the Kotlin callback of initAndPrefetch; returns null for its Unit result.
     */
    private Unit onAuthResult() {
        openAuthActivity();
        return null;
    }


    // 拉起授权页
    private void startPhoneVerify() {
        if (isUnavailable()) return;
        // ClickThrottle.enableShortClick drops rapid repeat triggers, so one gate check starts
        // only one login flow.
        boolean enable = ClickThrottle.enableShortClick();
        if (!enable) return;

        OneKeyLoginHelper.Companion.getInstance().onePassLogin(this::onVerifyResult);
    }

    /**
     * Used both when one-pass login gives empty tokens and, with empty strings, when the server
     * rejects the phone check.
     */
    public void onVerifyFail(String token, String accessToken) {
        if (isUnavailable()) return;
        openAuthActivity();
    }


    // 跳去授权页
    private void openAuthActivity() {
        try {
            // The target activity is looked up by class name at run time. If it can't be loaded,
            // the exception is printed and nothing opens.
            Intent intent = new Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"));
            // Position goes as a string, matching the string comparisons against TX_POSITION in
            // onUserVerityEvent and onBindWxEvent.
            intent.putExtra("position", "" + EventCodes.TX_POSITION);
            activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WalletModel is created once and reused; every call reloads. On failure the toast is skipped
     * when the screen is gone, but the dialog still closes with result 1.
     */
    private void loadWallet() {
        if (walletLoader == null) {
            walletLoader = new WalletModel(new ResultCallback4<UserWalletBean>() {
                @Override
                public void onSuccess(UserWalletBean responseBean, int source) {
                    walletBean = responseBean;
                    refreshWallet();
                }

                @Override
                public void onError(String errorMsg, int code) {
                    if (!isUnavailable()) {
                        ToastHelper.show(errorMsg);
                    }
                    dismissWithResult(1);
                }
            });
        }
        walletLoader.load();
    }


    /**
     * Needs level_withdraw; without it the previous balance, list and bottom bar stay as they
     * were. The list and bottom bar are refreshed after walletBean is replaced, because both read
     * from it.
     */
    private void refreshWallet() {
        if (isUnavailable()) {
            return;
        }
        if (walletBean == null || walletBean.getLevel_withdraw() == null) {
            return;
        }
        userGoldText.setText(getString(R.string.money, AmountUtils.formatMoney(walletBean.getMoney())));
        ruleList = walletBean.getLevel_withdraw().getRule_list();
        refreshRuleList();
        updateBottomRule();
    }


    /**
     * Hides the bottom bar when the wallet has no withdraw_rule. Progress is cashMoney minus the
     * remaining distance, both cut to int: cashMoney 100 and distanceGk 30 give 70 of 100, and a
     * cashMoney of 0.5 gives a max of 0.
     */
    private void updateBottomRule() {
        UserWalletBean.BottomRuleBean bottomRule = walletBean.getWithdraw_rule();
        if (bottomRule == null) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            targetText.setText(bottomRule.getMsg());
            progressBar.setMax((int) bottomRule.getCashMoney());
            progressBar.setProgress((int) (bottomRule.getCashMoney() - bottomRule.getDistanceGk()));
        }
    }


    /**
     * A null or empty list returns early and keeps the previous adapter. Otherwise a new adapter
     * is built on each refresh, and checkGuide runs after it is attached so scrollToGuide can
     * notify it.
     */
    private void refreshRuleList() {
        if (ruleList == null || ruleList.isEmpty()) {
            return;
        }
        ruleAdapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity, R.layout.item_tx_task, ruleList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean item, int position) {
                View itemView = helper.getView(R.id.itemView);
                TextView titleTextTv = helper.getView(R.id.taskTargetTextTv);
                TextView titleTipsTv = helper.getView(R.id.taskTargetTipsTv);
                TextProgressBar targetPb = helper.getView(R.id.taskTargetPb);
                StrokeTextView txTargetTv = helper.getView(R.id.txTargetTv);

                // Progress is capped at the target: level 10 with user_level 12 shows 10 of 10.
                targetPb.setMax(item.getLevel());
                targetPb.setProgress(Math.min(item.getUser_level(), item.getLevel()));
                titleTextTv.setText(item.getDescribe());
                // Status 3 (withdrawn) and 5 (transfer running) disable the button, so those rows
                // take no clicks.
                txTargetTv.setEnabled(item.getWithdraw_status() != 3 && item.getWithdraw_status() != 5);

                // Status 4 replaces the amount with a failure label; every other status shows the
                // formatted amount followed by the yuan sign.
                if (item.getWithdraw_status() == 4) {
                    titleTipsTv.setText("提现失败");
                } else {
                    titleTipsTv.setText(AmountUtils.formatMoney(item.getMoney()) + "元");
                }

                // Status sets label, stroke colour and background: 1 pending, 2 withdraw now, 3
                // withdrawn, 4 failed with a reason, 5 transferring. Any other value leaves
                // whatever the recycled view showed before.
                if (item.getWithdraw_status() == 1) {
                    txTargetTv.setStrokeColor(Color.parseColor("#36A231"));
                    txTargetTv.setText("待提现");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
                } else if (item.getWithdraw_status() == 2) {
                    txTargetTv.setStrokeColor(Color.parseColor("#CD660A"));
                    txTargetTv.setText("立即提现");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
                } else if (item.getWithdraw_status() == 3) {
                    txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                    txTargetTv.setText("已提现");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                } else if (item.getWithdraw_status() == 4) {
                    txTargetTv.setStrokeColor(Color.parseColor("#C01B21"));
                    txTargetTv.setText("查看原因");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
                } else if (item.getWithdraw_status() == 5) {
                    txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                    txTargetTv.setText("正在转账");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                }

                // The tag is rewritten on every onUpdate, so a recycled button always acts on the
                // row it currently shows.
                txTargetTv.setTag(R.id.tagId, item);
                txTargetTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserWalletRuleListBean data = (UserWalletRuleListBean) v.getTag(R.id.tagId);
                        selectedRule = data;
                        // Status 2 starts the withdraw, 4 shows the stored error message, and 1
                        // opens tip dialog type 3, which asks the user to finish the task first.
                        if (data.getWithdraw_status() == 2) {
                            submitWithdraw(1);
                        } else if (data.getWithdraw_status() == 4) {
                            showTransferError(data.getWithdraw_error_msg());
                        } else if (data.getWithdraw_status() == 1) {
                            showWithdrawDialog(3);
                        }
                    }
                });

                // Posted so the guide measures the row after layout. showGuide is cleared before
                // showing, so a later rebind of the same row doesn't open the guide again.
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (item.isShowGuide()) {
                            item.setShowGuide(false);
                            showGuideView(itemView);
                        }
                    }
                });
            }
        };

        ruleRecyclerView.setAdapter(ruleAdapter);
        checkGuide();
    }


    // 查看转账失败原因
    private void showTransferError(String message) {
        // Wraps the server's message in a RuleBean titled as a transfer failure so the shared fail
        // dialog can show it.
        RuleBean bean = new RuleBean();
        bean.setTitle("转账失败");
        bean.setContent(message);
        showFailDialog(bean);
    }

    /**
     * Picks the last rule with status 2, since each later match overwrites pendingIndex. The guide
     * is offered only if that rule's user_level has reached its level, the config's is_guide
     * contains "3", and its withdraw id isn't already stored under KEY_ANSWER_GUIDE_5.
     */
    private void checkGuide() {
        if (!autoShow) {
            return;
        }
        int count = ruleList.size();
        pendingIndex = -1;
        for (int i = 0; i < count; i++) {
            UserWalletRuleListBean item = ruleList.get(i);
            if (item.getWithdraw_status() == 2) {
                pendingIndex = i;
                guideRule = item;
            }
        }
        if (guideRule == null || guideRule.getUser_level() < guideRule.getLevel()) {
            return;
        }
        String showJson = MmkvStore.INSTANCE.decodeString("KEY_ANSWER_GUIDE_5", "");
        String isGuide = AppConfigLoader.appConfig.getIs_guide();
        // Stored ids are kept as "id_" pieces, for example "12_34_". Adding a leading "_" gives
        // "_12_34_", so the test for "_4_" matches only a whole id: id 4 is not found there, while
        // id 34 is.
        if (!TextUtils.isEmpty(isGuide) && isGuide.contains("3") && !("_" + showJson).contains("_" + guideRule.getWithdraw_id() + "_")) {
            scrollToGuide();
        }
    }

    /**
     * An index outside the list returns. Otherwise it flags exactly one row for the guide and
     * rebinds only that row, and that row's onUpdate then posts the guide.
     */
    private void scrollToGuide() {
        if (pendingIndex < 0 || ruleList.size() <= pendingIndex) {
            return;
        }
        if(ruleRecyclerView != null) {
            ruleRecyclerView.scrollToPosition(pendingIndex);
        }
        int count = ruleList.size();
        for (int i = 0; i < count; i++) {
            UserWalletRuleListBean item = ruleList.get(i);
            item.setShowGuide(pendingIndex == i);
        }
        if (ruleAdapter != null) {
            ruleAdapter.notifyItemChanged(pendingIndex);
        }
    }

    @SuppressLint("ResourceType")
    private void showGuideView(View targetView) {
        Logger2.logDebug(tag, "showGuideView");
        if (targetView == null || isUnavailable()) {
            return;
        }
        if (guideShowing) {
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setExitAnimationId(R.anim.anim_fade_out);
        builder.setAlpha(0);
        builder.setOutsideTouchable(true);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onDismiss() {
                guideShowing = false;
                String showJson = MmkvStore.INSTANCE.decodeString("KEY_ANSWER_GUIDE_5", "");
                showJson += guideRule.getWithdraw_id() + "_";
                MmkvStore.INSTANCE.encodeString("KEY_ANSWER_GUIDE_5", showJson);
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onTargetClick() {

            }
        });
        builder.addComponent(new GuideComponent());
        builder.createGuide().show(activity, rootView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txTargetTv) {
            selectedRule = (UserWalletRuleListBean) v.getTag(R.id.tagId);
            if (selectedRule != null) {
                submitWithdraw(1);
            }
        } else if (id == R.id.closeIv) {
            dismissWithResult(1);
        }
    }

    /**
     * Type 1 starts a withdraw and sets prepayPending again; type 2 is the second step after a
     * prepay reply. canWithdraw runs first and reads prepayPending before this method sets it.
     * When jlsp_num is above 0, the second step waits for a rewarded ad instead of calling
     * requestWithdraw.
     */
    private void submitWithdraw(int type) {
        if (!canWithdraw()) {
            return;
        }
        if (type == 1) {
            prepayPending = true;
        }
        //判断用户允许通过广告补全
        if (type == 2 && selectedRule != null && selectedRule.getJlsp_num() > 0) {
            showRewardAd(EventCodes.AD_STYLE_INCENTIVE);
            return;
        }
        // Id and type go to the server as strings: rule 12 with type 1 sends "12" and "1".
        requestWithdraw(selectedRule.getWithdraw_id() + "", type + "");
    }

    // 展示广告
    private void showRewardAd(int adId) {
        if (adPresenter == null) {
            adPresenter = AdPresenter.getInstance(activity);
        }
        // 展示广告
        adPresenter.setRewardEvent(adId, "", "");
        // 只控制广告的加载，不需要回调activity处理
        adPresenter.setRewardListener(null);
        // onContinueEvent waits for a ContinueEvent with this same type 5000 and code
        // AD_STYLE_INCENTIVE before sending the second step.
        adPresenter.showRewardVideo(5000, activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent event) {
        if (isUnavailable()) {
            return;
        }
        if (event != null && event.getType() == 5000) {
            if (event.getCode() == EventCodes.AD_STYLE_INCENTIVE) {
                requestWithdraw(selectedRule.getWithdraw_id() + "", "2");
            }
        }
    }

    /**
     * Runs the checks in order and returns true only when none of them stops the withdraw; each
     * failing check opens its own dialog or flow and returns false. It also sets withdrawType: 2
     * when Alipay is bound; otherwise amounts of 0.3 or more go to WeChat (1) and need a WeChat
     * binding, and smaller amounts need Alipay. Example with neither account bound: 0.5 opens the
     * WeChat bind dialog (type 0), and 0.1 opens the Alipay bind dialog (type 9).
     */
    private boolean canWithdraw() {
        if (walletBean == null || selectedRule == null) {
            // With no wallet or no rule, the generic failure dialog (type 2) is shown.
            showWithdrawDialog(2);
            return false;
        }
        // Balance check: a rule of 1.0 against a balance of 0.8 opens the insufficient-balance
        // dialog (type 1).
        if (selectedRule.getMoney() > walletBean.getMoney()) {
            showWithdrawDialog(1);
            return false;
        }
        if (!walletBean.isBind_zfb()) {
            //绑定支付宝
            if (selectedRule.getMoney() >= 0.3) {
                withdrawType = 1;
                if (!walletBean.isBind_wx()) {
                    showWithdrawDialog(0);
                    return false;
                }
            } else {
                withdrawType = 2;
                showWithdrawDialog(9);
                return false;
            }
        } else {
            withdrawType = 2;
        }
        // Captcha check. While prepayPending is true it sends the type 1 request and stops. The
        // prepay reply calls submitWithdraw(2) with the flag cleared, which reaches this point
        // again and opens the captcha. Rules flagged is_big first show an explanation dialog.
        // After the server reports captcha_verify_out, only its stored text is shown.
        if (selectedRule.isIs_verify_captcha()) {
            //是否需要验证码
            if (prepayPending) {
                requestWithdraw(selectedRule.getWithdraw_id() + "", "1");
            } else {
                if (walletBean.isCaptcha_verify_out()) {
                    ToastHelper.show(walletBean.getCaptcha_verify_out_text(), true);
                    return false;
                }
                //网易易盾验证码
                if (selectedRule.isIs_big()) {
                    showVerifyDialog();
                } else {
                    showCaptcha();
                }
            }
        } else if (selectedRule.getIs_verify_phone() != 0) {
            startPhoneVerify();
        } else if (walletBean.getStatus() == 2) {
            showWithdrawDialog(5);

        } else {
            return true;
        }
        // Every branch except the final else ends here with false.
        return false;
    }

    //易盾验证码
    private void showCaptcha() {
        App.instance.setShowingDialog(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {

                @Override
                public void onReady() {
                    Logger2.logDebug(tag, "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String message) {
                    Logger2.logDebug(tag, "YiDunVerify result = " + result + " validate = " + validate + " msg = " + message);
                    if (TextUtils.isEmpty(validate)) {
                        Logger2.logDebug(tag, "YiDunVerify 验证失败 ");
                        retryCaptcha();
                    } else {
                        Logger2.logDebug(tag, "YiDunVerify 验证成功 ");
                        if (selectedRule != null) {
                            submitCaptcha(validate, selectedRule.getCaptcha_id());
                        }
                    }
                }

                @Override
                public void onClose(Captcha.CloseType closeType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger2.logDebug(tag, "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger2.logDebug(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger2.logDebug(tag, "YiDunVerify onClose loading关闭");
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Logger2.logDebug(tag, "YiDunVerify code = " + code + " msg = " + msg);
                }

            };
        }

        if (selectedRule != null && !TextUtils.isEmpty(selectedRule.getCaptcha_id())) {
            String captchaId = selectedRule.getCaptcha_id();
            // A verify_mode equal to the MODE_CAPTCHA enum name selects the visible captcha; any
            // other value, null included, selects the no-sense mode.
            boolean isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(selectedRule.getVerify_mode());
            Logger2.logDebug(tag, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);
            CaptchaConfiguration config = new CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000L)//设置加载验证码的超时时长
                    .build(activity);

            Captcha.getInstance().init(config).validate();
        }
    }

    /**
     * Both helper calls create VerifyHelper on first use, with this fragment as its callback, and
     * share that one instance.
     */
    private void retryCaptcha() {
        if (verifyHelper == null) {
            verifyHelper = new VerifyHelper(this);
        }
        verifyHelper.retry();
    }

    private void submitCaptcha(String validate, String captchaId) {
        if (verifyHelper == null) {
            verifyHelper = new VerifyHelper(this);
        }
        verifyHelper.submit(validate, captchaId);
    }

    /**
     * Checks the screen is still there before the server call, since one-pass login answers
     * asynchronously.
     */
    public void checkAndVerify(String token, String accessToken) {
        if (isUnavailable()) {
            return;
        }
        submitVerify(token, accessToken);
    }

    /**
     * Builds a new CaptchaModel on each call and sends userId with both tokens. On error the
     * one-pass login is prefetched again with a callback that falls back to the message auth
     * screen, and the server message is toasted.
     */
    public void submitVerify(String token, String accessToken) {
        CaptchaModel helper = new CaptchaModel(new ResultCallback4() {
            @Override
            public void onSuccess(Object responseBean, int source) {
                if (isUnavailable()) {
                    return;
                }
                // Only a success with source 211 counts as a passed phone check; other sources are
                // ignored.
                if (source == 211) {
                    onPhoneVerified();
                }
            }

            private Unit onRetry() {
                onVerifyFail("", "");
                return null;
            }

            @Override
            public void onError(String errorMsg, int code) {
                if (isUnavailable()) return;
                OneKeyLoginHelper.Companion.getInstance().initAndPrefetch(
                        activity,
                        this::onRetry
                );
                ToastHelper.show(errorMsg);
            }
        });
        helper.verify(userId, token, accessToken);
    }


    // 服务器认证通过
    public void onCaptchaPassed() {
        Logger2.logDebug(tag, "YiDunVerify Success 服务端校验通过 ");
        if (isUnavailable()) {
            return;
        }
        // Clearing the flag locally lets the retried submitWithdraw(1) skip the captcha check and
        // go on to the phone and status checks.
        if (selectedRule != null) {
            selectedRule.setIs_verify_captcha(false);
        }
        submitWithdraw(1);
    }


    // 弹窗验证
    private void showVerifyDialog() {
        // Dialog shown before the captcha for is_big rules. The wallet's zysm text is rendered as
        // HTML when present; the verify button closes this dialog before opening the captcha, and
        // the close icon only dismisses it.
        final CommonDialog dialog = new CommonDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View v = View.inflate(activity, R.layout.dialog_withdraw_verify, null);
        TextView contentTv = v.findViewById(R.id.tv_msg);
        Button verifyBtn = v.findViewById(R.id.verify_btn);
        ImageView closeIv = v.findViewById(R.id.closeIv);
        if (walletBean != null && !TextUtils.isEmpty(walletBean.getZysm())) {
            contentTv.setText(Html.fromHtml(walletBean.getZysm()));
        }

        verifyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showCaptcha();
            }
        });
        closeIv.setOnClickListener(v1 -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.setView(v);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * ClickThrottle.enableShowDialog limits how often this opens. The listener is set again on
     * every call, after showing, and its refresh retries the selected rule with submitWithdraw(1).
     */
    public void showFailDialog(RuleBean ruleBean) {
        if (!ClickThrottle.enableShowDialog()) {
            return;
        }
        if (failDialog == null) {
            failDialog = TxFailDialogFragment.newInstance();
        }
        if (!failDialog.isDialogShowing()) {
            failDialog.showWithRule(getChildFragmentManager(), "TxTaskDialogFragment", ruleBean);
        }
        failDialog.setListener(new Refreshable() {
            @Override
            public void refresh() {
                submitWithdraw(1);
            }
        });
    }


    /**
     * The request state ends with TX_POSITION, the same position onBindWxEvent checks. wxApi is
     * registered on first use, and the app-wide dialog flag is set while the WeChat app is in
     * front.
     */
    public void sendWechatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind_" + EventCodes.TX_POSITION;
        if (wxApi == null) {
            registerWx();
        }
        wxApi.sendReq(req);
        App.instance.setShowingDialog(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent event) {
        if (isUnavailable()) {
            return;
        }
        if (event != null && !TextUtils.isEmpty(event.getCode()) && TextUtils.equals(event.getPosition(), EventCodes.TX_POSITION + "")) {
            String code = event.getCode();
            fetchWechatUser(code);
        }
    }

    private void registerWx() {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    /**
     * Only a successful fetch continues to bindWechat; onWechatFail does nothing.
     */
    public void fetchWechatUser(String code) {
        WechatInfoFetcher fetcher = new WechatInfoFetcher(new WechatCallback() {
            @Override
            public void onWechatInfo(WechatBean wechatBean) {
                if (isUnavailable()) {
                    return;
                }
                bindWechat(wechatBean);
            }

            @Override
            public void onWechatFail(String errorMsg) {
            }
        });
        fetcher.fetch(code);
    }


    /**
     * Only code 200 counts as bound; any other code, or a failed request, shows the same failure
     * toast.
     */
    private void bindWechat(WechatBean wechatBean) {
        BindRequest request = new BindRequest(new LoadCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                if (isUnavailable()) {
                    return;
                }
                if (code == 200) {
                    onWechatBound(wechatBean);

                } else {
                    ToastHelper.show("绑定微信失败！");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (isUnavailable()) {
                    return;
                }
                ToastHelper.show("绑定微信失败！");
            }
        });
        request.bind(userId, wechatBean);
    }


    /**
     * With a wallet loaded, marks bind_wx locally and retries the withdraw. Without one, it
     * reloads the wallet and only shows a success toast, so the user has to tap the rule again.
     */
    public void onWechatBound(WechatBean wechatBean) {
        if (isUnavailable()) {
            return;
        }
        if (walletBean != null) {
            walletBean.setBind_wx(true);
            submitWithdraw(1);
        } else {
            loadWallet();
            ToastHelper.show("绑定微信成功！");
        }
    }

    @Override
    public void onClose2() {
        if (isUnavailable()) {
            return;
        }
        if (walletBean != null) {
            walletBean.setBind_zfb(true);
            submitWithdraw(1);
        } else {
            loadWallet();
            ToastHelper.show("绑定支付宝成功！");
        }
    }

    @Override
    public void onError2(String errorMsg) {
        if (isUnavailable()) {
            return;
        }
        ToastHelper.show("绑定支付宝失败！");
    }

    /**
     * Clearing is_verify_phone lets the retry pass the phone check. With no selected rule it
     * reloads the wallet and asks the user to continue by hand.
     */
    public void onPhoneVerified() {
        if (isUnavailable()) {
            return;
        }
        if (selectedRule != null) {
            selectedRule.setIs_verify_phone(0);
            submitWithdraw(1);
        } else {
            loadWallet();
            ToastHelper.show("恭喜认证成功，请继续提现！", true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent event) {
        if (isUnavailable()) {
            return;
        }
        if (event != null && TextUtils.equals(event.getPosition(), EventCodes.TX_POSITION + "")) {
            onPhoneVerified();
        }
    }

    /**
     * Returns the shown flag, which dismissWithResult and onDismiss clear, rather than the
     * window's actual visibility.
     */
    public boolean isShown() {
        return shown;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in dismissWithResult or onDismiss. The guard avoids the
        // EventBus error on double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Must be set before the dialog closes for the 0 or 1 result to reach the caller.
     */
    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }

    /**
     * WithdrawModel is created once, so its callback is fixed at creation and reads the fields'
     * current values. withdrawType is sent with every request, so canWithdraw must have set it
     * first.
     */
    public void requestWithdraw(String id, String type) {
        if (withdrawHelper == null) {
            withdrawHelper = new WithdrawModel(new ResultCallback4<UserWithdrawResultBean>() {
                @Override
                public void onSuccess(UserWithdrawResultBean responseBean, int source) {
                    if (isUnavailable()) {
                        return;
                    }
                    // A prepay of "1" means the first step was accepted. It moves to step two only
                    // while prepayPending is still true, so a repeated prepay reply is ignored.
                    // Risk 2 shows the exit-only dialog with the server's tips.
                    if ("1".equals(responseBean.getPrepay())) {
                        if (prepayPending) {
                            prepayPending = false;
                            submitWithdraw(2);
                        }
                    } else {
                        if (responseBean.getRisk() == 2) {
                            showTipDialog(4, responseBean.getRisk_tips());
                        } else {
                            onWithdrawSuccess(responseBean);
                        }
                    }
                }

                @Override
                public void onError(String errorMsg, int code) {
                    if (isUnavailable()) {
                        return;
                    }
                    // Error 11007 gets the same exit-only dialog, showing the server's message.
                    if (code == 11007) {
                        showTipDialog(4, errorMsg);
                    } else if (!isUnavailable()) {
                        ToastHelper.show(errorMsg);
                    }
                }
            });
        }

        withdrawHelper.submit(userId, id, type, withdrawType + "");
    }

    /**
     * Marks the selected row as transferring (5) and redraws every row. With contact_tips 1 it
     * closes this dialog with result 0 and shows the success dialog; otherwise it shows tip type
     * 2. The success event is posted in both cases.
     */
    public void onWithdrawSuccess(UserWithdrawResultBean withdrawBean) {
        if (selectedRule != null && ruleAdapter != null) {
            selectedRule.setWithdraw_status(5);
            ruleAdapter.notifyDataSetChanged();
        }
        if (withdrawBean.getContact_tips() == 1) {
            dismissWithResult(0);
            showWithdrawSuccess(withdrawBean);
        } else {
            showWithdrawDialog(2);
        }
        EventBus.getDefault().post(new withDrawSuccessEvent());
    }

    public void showWithdrawDialog(int type) {
        showTipDialog(type, "");
    }

    /**
     * Used instead of show when the guide may be wanted; auto true lets checkGuide run after the
     * wallet loads.
     */
    public void showDialog(FragmentManager manager, String tag, boolean auto) {
        this.autoShow = auto;
        show(manager, tag);
    }

    //type : 0	立即绑定,1	做任务,2	知道了,3 做任务
    public void showTipDialog(int type, String msg) {
        // A new dialog every call. Type 4 can't be cancelled by back or an outside touch, and its
        // only button exits the app.
        final CommonDialog dialog = new CommonDialog(activity, true);

        if (type == 4) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        View v = View.inflate(activity, R.layout.dialog_withdraw_task, null);
        TextView titleTx = v.findViewById(R.id.titleTv);
        TextView contentTx = v.findViewById(R.id.contentTv);
        ImageView close = v.findViewById(R.id.close_btn);
        TextView submit = v.findViewById(R.id.submitBtnTv);

        // Other types: 5 account status, 6 daily limit reached, 8 request submitted, 9 bind
        // Alipay. Any value not listed uses the same text as type 2.
        if (type == 0) {
            submit.setText("立即绑定");
            contentTx.setText("红包直接提现至微信账户\n请先绑定微信");
        } else if (type == 1) {
            submit.setText("做任务");
            contentTx.setText("账户余额不足");

        } else if (type == 3) {
            submit.setText("做任务");
            contentTx.setText("请先完成任务");
        } else if (type == 2) {
            submit.setText("知道了");
            contentTx.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        } else if (type == 4) {
            titleTx.setVisibility(View.VISIBLE);
            titleTx.setText("温馨提示");
            submit.setText("退出App");
            contentTx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (TextUtils.isEmpty(msg)) {
                contentTx.setText("系统检测账号状态异常");
            } else {
                contentTx.setText(msg);
            }
        } else if (type == 5) {
            submit.setText("知道了");
            contentTx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTx.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        } else if (type == 6) {
            submit.setText("好的");
            contentTx.setText("今日提现次数超过限制！请明日再来");
        } else if (type == 8) {
            submit.setText("知道了");
            contentTx.setText("提款申请提交成功\n请稍后查看你的微信余额");
        } else if (type == 9) {
            submit.setText("立即绑定");
            contentTx.setText("红包直接提现至支付宝账户\n请先绑定支付宝");
        } else {
            submit.setText("知道了");
            contentTx.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }

        // Runs the type's action and then always closes the tip: 0 starts WeChat auth, 1 and 8
        // close this fragment with result 1, 4 exits the app, and 9 binds Alipay through
        // presenter. Types 2, 3, 5 and 6 only close the tip.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view5) {
                if (type == 0) {
                    sendWechatAuth();
                } else if (type == 1) {
                    dismissWithResult(1);
                } else if (type == 4) {
                    AppExitHelper.getInstance().exitApp();
                } else if (type == 8) {
                    dismissWithResult(1);

                } else if(type == 9){
                    presenter.bindAlipay();
                }
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(v);
        dialog.show();
    }


    /**
     * The header icon follows withdrawType: 1 shows WeChat, anything else Alipay. Non-empty
     * withdraw tips announce the next task; otherwise it says all tasks are done. It runs after
     * dismissWithResult(0), and both buttons call dismissWithResult(1), so the callback gets 0 and
     * later 1.
     */
    public void showWithdrawSuccess(UserWithdrawResultBean withdrawBean) {
        final CommonDialog dialog = new CommonDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View v = View.inflate(activity, R.layout.dialog_withdraw_cash_task, null);
        TextView titleTv = v.findViewById(R.id.titleTv);
        TextView moneyTv = v.findViewById(R.id.moneyTv);
        ImageView close = v.findViewById(R.id.close_btn);
        TextView submit = v.findViewById(R.id.submitBtnTv);
        TextView targetTv = v.findViewById(R.id.targetTv);
        TextView tipsTv = v.findViewById(R.id.tipsTv);
        ImageView topIv = v.findViewById(R.id.topIv);

        topIv.setImageResource(withdrawType == 1 ? R.mipmap.dialog_icon_wechat_top : R.drawable.icon_alipay);

        titleTv.setText(getString(R.string.app_name) + "提现到账");
        moneyTv.setText("+" + withdrawBean.getMoney());
        if (!TextUtils.isEmpty(withdrawBean.getWithdraw_tips())) {
            tipsTv.setText("收到一个新的提现任务");
            targetTv.setText(withdrawBean.getWithdraw_tips());
        } else {
            tipsTv.setText("提现任务");
            targetTv.setText("已全部完成");
        }
        close.setOnClickListener(v1 -> onCancelClick(dialog, v1));
        submit.setOnClickListener(v12 -> onSubmitClick(dialog, v12));
        // When detached, it returns before the dialog is shown, with the listeners already set.
        if (isDetached()) {
            return;
        }
        dialog.setView(v);
        dialog.show();

    }

    private void onCancelClick(CommonDialog dialog, View v) {
        dialog.dismiss();
        dismissWithResult(1);
    }

    private void onSubmitClick(CommonDialog dialog, View v) {
        dialog.dismiss();
        dismissWithResult(1);
    }


    /**
     * Resets guideShowing, removes any earlier add of this fragment, then shows it. If committing
     * throws, for example after the host has saved its state, it falls back to showAllowingState.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        guideShowing = false;
        // 如果已经显示，先隐藏
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception ex) {
            // 异常处理：使用反射来绕过状态问题
            showAllowingState(manager, tag);
        }

    }

    /**
     * Sets DialogFragment's private mDismissed to false and mShownByMe to true, as show() would,
     * then adds the fragment with commitAllowingStateLoss. If a field can't be found, the error is
     * printed and the add still goes ahead.
     */
    public void showAllowingState(FragmentManager manager, String tag) {
        // 使用反射绕过状态检查
        try {
            Field dismissField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissField.setAccessible(true);
            dismissField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field showField = DialogFragment.class.getDeclaredField("mShownByMe");
            showField.setAccessible(true);
            showField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (shown) {
            App.instance.setShowingDialog(false);
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        shown = false;
    }

    /**
     * Order: clear the app-wide flag and shown, notify the callback, unregister from EventBus,
     * then dismiss. Because shown is false before the dismiss callback runs, onDismiss skips its
     * own cleanup. A failure to dismiss is printed and ignored.
     */
    public void dismissWithResult(int result) {
        App.instance.setShowingDialog(false);
        shown = false;
        if (callback != null) {
            callback.onResult(result);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMsg, int statusCode) {
        if (isUnavailable()) {
            return;
        }
        ToastHelper.show(errorMsg);
    }

    @Override
    public void onSuccess(Object responseBean, int source) {
        if (responseBean instanceof YiDunVerifyBean) {
            Logger2.logError("YiDunVerify Model", " success ");
            YiDunVerifyBean data = (YiDunVerifyBean) responseBean;
            if (data.isResult()) {
                onCaptchaPassed();
            } else {
                onError("验证失败，请重新验证!", 101);
            }
        }
        if (responseBean instanceof YiDunVerifyErrorBean) {
            Logger2.logError("YiDunVerify Model", "reportYiDunVerifyErrorSuccess ");
            reportVerifyError((YiDunVerifyErrorBean) responseBean);
        }
    }


    /**
     * Copies the verify-out flag onto the wallet so later canWithdraw calls stop at the captcha
     * check and show the stored text. When the flag is set, the captcha instance is destroyed. A
     * non-empty tip text is stored and toasted; without a wallet, nothing changes.
     */
    public void reportVerifyError(YiDunVerifyErrorBean data) {
        Logger2.logDebug(tag, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isUnavailable()) {
            return;
        }
        if (data != null && walletBean != null) {
            boolean isCaptchaVerifyOut = data.isCaptchaVerifyOut();
            walletBean.setCaptcha_verify_out(isCaptchaVerifyOut);
            if (isCaptchaVerifyOut) {
                try {
                    Captcha.getInstance().destroy();//真正销毁代码
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String tipMsg = data.getCaptchaVerifyOutText();
            if (!TextUtils.isEmpty(tipMsg)) {
                walletBean.setCaptcha_verify_out_text(tipMsg);
                ToastHelper.show(tipMsg, true);
            }
            Logger2.logDebug(tag, "YiDunVerify isCaptchaVerifyOut = " + isCaptchaVerifyOut + " tips = " + data.getCaptchaVerifyOutText());
        }
    }
}
