/*
 * Runs one level of a fill-in-the-blank character puzzle: it inflates and binds the page, lays the
 * puzzle cells out on a 9-by-9 grid, offers a shuffled set of answer keys and reacts to taps on
 * both. AnswerPresenter delivers data through the public callbacks (question loaded, page data,
 * answer result, red-pack reward, request error), and this class sends requests back to it (page
 * refresh, answer report, user-info refresh). Dialogs and full-screen ads go through
 * AnswerRewardListener. The flat 81-cell list, the per-idiom grid lists and the answer keys are
 * shared state that the tap handlers and the completion check keep in step. initView must run
 * before any data callback, because those callbacks write straight into the bound views.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.binioter.guideview.GuideBuilder;
import com.binioter.guideview.Guide;
import com.garrilix.answer.R;
import com.garrilix.common.app.AppExitHelper;
import com.garrilix.common.bean.ccy.AnswerKeyBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.IdiomCharsBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.AdConfigUtils;
import com.garrilix.common.utils.AmountUtils;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.utils.DeviceUtil;
import com.garrilix.common.utils.FlyAnimUtil;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.TuiAAdView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionTracker;
import unnamed.AdConfig;
import unnamed.AnswerPresenter;
import unnamed.AnswerRewardListener;
import unnamed.DelayedTaskUtil;
import unnamed.ErrorGuideComponent;
import unnamed.FirstGuideComponent;
import unnamed.LoadingEvent;
import unnamed.Logger2;
import unnamed.MmkvStore;
import unnamed.NamedRunnable;
import unnamed.UmengUtil;

/**
 * Acts as both the click listener for the header buttons and the pull-to-refresh listener, so one
 * instance handles every top-level gesture on the page. It holds a strong reference to the
 * Activity, and each delayed task checks isActivityGone before it touches views.
 */
public class AnswerIdiomPresenter implements View.OnClickListener, PullRefreshLayout.OnRefreshListener {

    /**
     * 快速通关入口
     */
    private FrameLayout fastPassLay;

    /**
     * 上下文
     */
    private Activity activity;

    /**
     * 根布局
     */
    private FrameLayout rootLay;

    /**
     * 网格适配器
     */
    private CommonRecyclerAdapter<IdiomCharsBean.GridsBean> idiomGridAdapter;

    /**
     * 成语格子
     */
    private RecyclerView gridRecycler;

    /**
     * 答案列表
     */
    private RecyclerView answerRecycler;

    /**
     * 答题回调
     */
    private AnswerRewardListener rewardListener;

    /**
     * Only stores collaborators; no view exists until initView inflates the layout, so the data
     * callbacks must not arrive before that.
     */
    public AnswerIdiomPresenter(Activity activity, AnswerPresenter answerPresenter, AnswerRewardListener rewardListener) {

        this.activity = activity;
        this.presenter = answerPresenter;
        this.rewardListener = rewardListener;
    }

    /**
     * 答题页面逻辑
     */
    private AnswerPresenter presenter;
    /**
     * 点击事件合并
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Shares the ClickThrottle gate with the answer-key taps, so a fast second tap anywhere on
        // the page is dropped.
        if (!ClickThrottle.enableShortClick()) return;
        int id = v.getId();
        if (id == R.id.luckyPackFl) {
            if (luckyPackTipsIv == null) return;
            // Tapping the lucky-pack entry toggles its tip image. When hidden, the tip is shown
            // and a task hides it again after 1500 ms; when already visible, it is hidden at once.
            if (luckyPackTipsIv.getVisibility() != View.VISIBLE) {
                luckyPackTipsIv.setVisibility(View.VISIBLE);
                DelayedTaskUtil.postDelayed(new NamedRunnable() {
                    @Override
                    public void run() {
                        // The delayed hide can fire after the page is closed, so it checks the
                        // Activity first.
                        if (isActivityGone()) return;
                        luckyPackTipsIv.setVisibility(View.GONE);
                    }
                }, 1500L);
            } else {
                luckyPackTipsIv.setVisibility(View.GONE);
            }

        } else if (id == R.id.howAnswerIv) {
            openHowAnswer();

        } else if (id == R.id.againAnswerIv) {
            reloadPage();

        } else if (id == R.id.topHomeIv) {
            if (activity != null) {
                activity.onBackPressed();
            }

        } else if (id == R.id.fastPassFl) {
            // The fast-pass entry only reports an analytics event through UmengUtil; no navigation
            // or reward happens here.
            UmengUtil.getInstance().reportEventByUserType(activity, "jdcg_quicklypass_click");
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        reloadPage();
    }

    /**
     * banner广告
     */
    private TuiAAdView adView;
    /**
     * 标题栏
     */
    private View toolBarLay;

    /**
     * 提现金额
     */
    private TextView txMoneyTv;

    /**
     * 滚动容器
     */
    private NestedScrollView scrollView;

    /**
     * Set by onRedPackReward for a pass reward and read once in the money-animation end task,
     * which clears it. It picks which ad-limit slot and date key the follow-up full-screen ad
     * uses.
     */
    private boolean pendingPassRed;

    /**
     * 关数文案
     */
    private TextView levelTv;

    /**
     * 下拉刷新
     */
    private PullRefreshLayout refreshLayout;

    /**
     * 答题答案对象
     */
    private List<AnswerKeyBean> answerKeys;

    /**
     * 成语网格数据
     */
    private List<IdiomCharsBean.GridsBean> gridBeans;

    /**
     * 当前题目
     */
    private QuestionIdiomBean questionBean;

    /**
     * The lives the page reported while no level is loaded yet (a player entering with none left).
     */
    private LiveBean pageLive;

    /**
     * 当前题目的成语
     */
    private List<IdiomCharsBean> idiomList;

    /**
     * 正确答案
     */
    private String rightKey;

    /**
     * 已完成成语数量
     */
    private int completeCount;

    /**
     * 错误引导次数
     */
    private int errorCount;

    /**
     * 幸运包进度条
     */
    private ProgressBar luckyPackPb;

    /**
     * Withdrawal-target progress bar, scaled from withdraw_rate_start to withdraw_rate_end in
     * onQuestionLoaded.
     */
    private ProgressBar redPackPb;

    /**
     * Shows the withdrawal rule text, built from an HTML string resource in onQuestionLoaded.
     */
    private TextView redPackTipsText;

    /**
     * 答题结果
     */
    private AnswerResultBean answerResult;

    /**
     * 当前选择答案
     */
    private AnswerKeyBean selectedKey;

    /**
     * 动画延迟
     */
    private int animDelay;

    /**
     * 完成缩放动画
     */
    private ScaleAnimation selectScaleAnim;

    /**
     * Created lazily by pulseView on first use and reused afterwards; interpolator, repeat and
     * duration are reapplied on every call.
     */
    private ScaleAnimation luckyPackAnim;

    /**
     * Horizontal shake for a wrong character, built once in setupGridAdapter and shared by every
     * cell that shows a wrong answer.
     */
    private Animation wrongShakeAnim;

    /**
     * 福袋入口
     */
    private FrameLayout luckyPackFl;

    /**
     * Container for the withdrawal target, shown only when the question carries a positive
     * withdraw_rate_end.
     */
    private View txTargetLay;

    /**
     * 加钱动画
     */
    private FrameLayout moneyAnimLay;

    /**
     * 加钱动画
     */
    private LottieAnimationView addMoneyLav;

    /**
     * 加钱数量
     */
    private TextView addMoneyTv;

    /**
     * Gate so that startLuckyPackAnim schedules its pulse and progress update once per completion
     * pass, although every completed cell triggers a fly animation. checkIdiomCompletion resets
     * it.
     */
    private boolean luckyAnimRunning;

    /**
     * Tip image under the lucky-pack entry, toggled by onClick.
     */
    private ImageView luckyPackTipsIv;

    /**
     * 引导展示中
     */
    private boolean guideShowing;

    /**
     * 第一关红包
     */
    public void checkFirstRedReward() {
        // Shows the first-level red pack only when the page is alive, a question is loaded, its
        // first-red flag is set and user_flow_Nums is at most 1. In every other case the balance
        // is refreshed instead.
        if (!isActivityGone()) {
            if (questionBean != null && questionBean.isIs_first_get_question_red()) {
                if (questionBean.getUser_flow_Nums() <= 1) {
                    showQuestionRedPack(99999999, questionBean.isIs_first_get_question_red());
                    return;
                }
            }
        }
        notifyUserInfoChanged();
    }

    /**
     * 成语答案适配器
     */
    private CommonRecyclerAdapter<AnswerKeyBean> answerKeyAdapter;

    /**
     * A missing KEY_ANSWER_TX_DIALOG_SHOW value reads as false, so the dialog appears unless a
     * caller has just marked this withdrawal target as already shown.
     */
    private void showTxDialogIfNeeded() {
        Boolean isShow = MmkvStore.INSTANCE.decodeBool("KEY_ANSWER_TX_DIALOG_SHOW", false);
        if (rewardListener != null && !isShow) {
            rewardListener.showTxTaskDialog();
        }
    }

    /**
     * 答题说明
     */
    private void openHowAnswer() {
        // The listener may be null; then the help tap does nothing.
        if (rewardListener != null) {
            rewardListener.showGuideDialog();
        }
    }

    /**
     * 刷新页面
     */
    private void reloadPage() {
        // The page data is requested first and the banner reloaded second. Both also run on
        // pull-to-refresh, the retry button and initView.
        if (presenter != null) {
            //先刷新金额
            presenter.fetchAnswerPage();
        }
        //再刷新Banner广告
        loadBannerAd();
    }

    /**
     * 答题结果回调
     *
     * @param answerResult
     */
    public void onAnswerResult(AnswerResultBean answerResult) {
        // The daily task is requested before any guard, so it goes out even when the page is
        // closing or no question is loaded.
        presenter.fetchDailyTask();
        if (isActivityGone()) {
            return;
        }
        if (questionBean == null) {
            return;
        }
        this.answerResult = answerResult;

        boolean withdrawForceShow = false;//强制展示
        // Withdrawal progress counts as full when start equals end and is not negative. The stored
        // index remembers the target value that last triggered the dialog. Example: end 5 with
        // stored 0 stores 5 and clears the shown flag, so the dialog opens. A later result that
        // still has end 5 sets the flag, and the dialog stays closed.
        if (answerResult.getWithdraw_rate_start() == answerResult.getWithdraw_rate_end() &&
                answerResult.getWithdraw_rate_start() >= 0) {
            Boolean fixedTxDialog = MmkvStore.INSTANCE.decodeInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0) == answerResult.getWithdraw_rate_end();
            if (fixedTxDialog) {
                MmkvStore.INSTANCE.encodeBool("KEY_ANSWER_TX_DIALOG_SHOW", true);
            } else {
                MmkvStore.INSTANCE.encodeInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", answerResult.getWithdraw_rate_end());
                MmkvStore.INSTANCE.encodeBool("KEY_ANSWER_TX_DIALOG_SHOW", false);
            }
            showTxDialogIfNeeded();
            withdrawForceShow = true;
        }

        boolean showRedPack = false;
        // Level progress is full and this red pack is not yet recorded. If the withdrawal dialog
        // was just triggered, the red pack is not opened here; presenter.moneyAnimPending is set
        // instead.
        if (answerResult.getLevel_rate_start() == answerResult.getLevel_rate_end() &&
                !answerResult.isQuestion_red_record() && answerResult.getLevel_rate_start() >= 0) {
            showRedPack = true;
            if (withdrawForceShow) {
                presenter.moneyAnimPending = true;
            } else {
                showQuestionRedPack(answerResult.getLevel_rate_start(), answerResult.isIs_first_get_question_red());
            }
        }
        // The balance is refreshed here only when neither the withdrawal path nor the red-pack
        // path was taken above.
        if (!showRedPack && !withdrawForceShow) {
            notifyUserInfoChanged();
        }
    }

    /**
     * 请求错误
     *
     * @param errorCode
     * @param errorMessage
     */
    public void onRequestError(int errorCode, String errorMessage) {
        // Errors after the page closes are ignored. Otherwise the refresh spinner is always
        // stopped before the code is inspected.
        if (isActivityGone()) {
            return;
        }
        // 请求失败
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
        // Code 11007 shows the message and exits the whole app. Code 3002 hands the question's
        // live data to the listener, or with no level loaded yet the page's (the dialog takes
        // null too). Any other code shows an error toast. Empty messages are never shown.
        if (errorCode == 11007) {
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastHelper.show(errorMessage);
            }
            AppExitHelper.getInstance().exitApp();
            return;
        }
        if (errorCode == 3002) {
            LiveBean live = questionBean != null ? questionBean.getLive() : pageLive;
            // With a question loaded but no live data, no dialog opens. Only the no-question case
            // can pass null through to showAddLifeDialog.
            if (questionBean == null || live != null) {
                if (rewardListener != null) {
                    rewardListener.showAddLifeDialog(live);
                }
            }
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastHelper.show(errorMessage);
            }
        }
    }

    /**
     * 红包状态回调
     *
     * @param redFlow
     */
    public void onRedPackReward(RedPackageBean redFlow, boolean isPassRed) {
        // A pass reward plays the in-page money animation and marks pendingPassRed so the
        // animation end picks the pass-red ad slot. Any other reward opens the red-pack dialog
        // instead.
        if (isActivityGone()) {
            return;
        }
        if (isPassRed) {
            pendingPassRed = true;
            showRedPackAnim(redFlow);
        } else {
            if (rewardListener != null) {
                rewardListener.showRedPackDialog(redFlow);
            }
        }
    }

    /**
     * 更新答题页面数据
     *
     * @param page
     */
    public void updateAnswerPage(AnswerPageBean page) {
        if (isActivityGone()) {
            return;
        }
        // Before a level loads, the page's live data is kept in pageLive for the 3002 error path.
        if (page != null && questionBean == null) {
            pageLive = page.getLive();
        }
        // Once a level is loaded, the red-removal count, the withdrawal limit and any non-null
        // live data are copied onto it. A null live value from the page leaves the question's live
        // data as it was.
        if (page != null && questionBean != null) {
            questionBean.setRemove_red_num(page.getRemove_red_num());
            questionBean.setWithdrawal_limit(page.getWithdrawalLimit());
            if (page.getLive() != null) {
                questionBean.setLive(page.getLive());
            }
        }
    }

    /**
     * 题目加载完成
     *
     * @param bean
     */
    public void onQuestionLoaded(QuestionIdiomBean bean) {
        // Questions arriving after the Activity is finishing are dropped without touching views.
        if (isActivityGone()) {
            return;
        }
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
        // A response without questions shows a failure toast and finishes the Activity; only a
        // full question replaces questionBean.
        if (bean != null && bean.getQuestions() != null) {
            questionBean = bean;
            QuestionsBean questions = bean.getQuestions();
            // The header shows the withdrawal limit and the level title built from question_num.
            // For example, 12 gives "第12关".
            txMoneyTv.setText(AmountUtils.formatMoney(bean.getWithdrawal_limit()));
            levelTv.setText("第" + questions.getQuestion_num() + "关");
            // The grid must be built before the keys, because setupIdiomGrids sets rightKey, which
            // showAnswerGuide later matches against the key texts.
            setupIdiomGrids(questions);
            showAnswerKeys(questions);
            // The lucky pack appears only when both level rates are non-negative. The bar runs
            // from start to end. When they are equal and the red is unrecorded, as with start 3
            // and end 3, the red pack is offered as soon as the level loads.
            if (bean.getLevel_rate_start() >= 0 && bean.getLevel_rate_end() >= 0) {
                luckyPackFl.setVisibility(View.VISIBLE);
                luckyPackPb.setMax(bean.getLevel_rate_end());
                luckyPackPb.setProgress(bean.getLevel_rate_start());
                if (bean.getLevel_rate_start() == bean.getLevel_rate_end() && !bean.isQuestion_red_record()) {
                    showQuestionRedPack(bean.getLevel_rate_start(), bean.isIs_first_get_question_red());
                }
            } else {
                luckyPackFl.setVisibility(View.GONE);
            }
            // The withdrawal target is shown only for a positive end value. The same
            // once-per-target flag logic as in onAnswerResult decides whether the withdrawal
            // dialog opens when start reaches end.
            if (bean.getWithdraw_rate_end() > 0) {
                txTargetLay.setVisibility(View.VISIBLE);
                redPackPb.setMax(bean.getWithdraw_rate_end());
                redPackPb.setProgress(bean.getWithdraw_rate_start());
                // The rule count is passed as a string and the amount with its unit.
                // FROM_HTML_MODE_COMPACT keeps the markup in the resource from adding extra blank
                // lines.
                redPackTipsText.setText(Html.fromHtml(activity.getString(R.string.answer_red_pack_tips,
                        "" + bean.getWithdraw_rule_num(), AmountUtils.formatMoneyWithUnit(bean.getWithdraw_rule_money())),
                        Html.FROM_HTML_MODE_COMPACT));
                if (bean.getWithdraw_rate_start() == bean.getWithdraw_rate_end()) {
                    if (MmkvStore.INSTANCE.decodeInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0) != bean.getWithdraw_rate_end()) {
                        MmkvStore.INSTANCE.encodeInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", bean.getWithdraw_rate_end());
                        MmkvStore.INSTANCE.encodeBool("KEY_ANSWER_TX_DIALOG_SHOW", false);
                    } else {
                        MmkvStore.INSTANCE.encodeBool("KEY_ANSWER_TX_DIALOG_SHOW", true);
                    }
                    showTxDialogIfNeeded();
                }
            } else {
                txTargetLay.setVisibility(View.GONE);
            }
            onDataBound();
            // Posted to the grid so that autoOpenGuide runs on a later UI-thread message, after
            // the adapters set above have been attached.
            gridRecycler.post(() -> notifyQuestionShown());
            return;
        }
        ToastHelper.show("获取题目失败！");
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 每日任务结果
     *
     * @param result
     */
    public void onDailyTaskResult(DailyTaskResultBean.Result result) {
        if (result == null) {
            return;
        }
        DailyTaskResultBean.Result.Task task = result.getCgrwtx();
        if (task != null) {
            // The toast appears only when finish_num is positive, equals need_num and is_tx() is
            // false. For example, 3 of 3 done and not yet withdrawn shows it, while 0 of 0 never
            // does.
            int finishNum = task.getFinish_num();
            if (finishNum > 0 && finishNum == task.getNeed_num() && !task.is_tx()) {
                ToastHelper.show("恭喜完成提现任务！\n返回首页可领取提现奖励", false, false);
            }
        }
    }

    /**
     * 答案提交
     */
    private void reportQuestionResult(int failReason) {
        // Sends the question number and the fail reason as strings, then reloads the banner
        // whether or not the report was sent. The completion check passes 0.
        QuestionsBean result = questionBean.getQuestions();
        if (presenter != null && result != null) {
            presenter.reportAnswer("" + result.getQuestion_num(), "" + failReason);
        }
        loadBannerAd();
    }

    /**
     * 切换页面显示
     */
    public void setRootVisible(boolean isVisible) {
        // Nothing happens before initView. Hiding the page before any answer result exists only
        // reloads the data, and the root stays visible.
        if (rootLay == null) return;
        if (!isVisible && answerResult == null) {
            reloadPage();
            return;
        }
        // Showing replays the top slide-in on the scroll view. Hiding first makes both recyclers
        // INVISIBLE; the adapter setup makes them VISIBLE again when the next level binds.
        if (isVisible) {
            rootLay.setVisibility(View.VISIBLE);
            slideInView(scrollView);

        } else {
            if (gridRecycler != null && answerRecycler != null) {
                //重置闯关页面
                gridRecycler.setVisibility(View.INVISIBLE);
                answerRecycler.setVisibility(View.INVISIBLE);
            }
            rootLay.setVisibility(View.GONE);
        }
    }

    /**
     * 通知金额变化
     */
    public void notifyUserInfoChanged() {
        // Passes true to refreshUserInfo so the home balance is updated.
        if (presenter != null) {
            //刷新首页金额变化
            presenter.refreshUserInfo(true);
        }
    }

    /**
     * 展示加钱动画
     *
     * @param redFlow
     */
    public void showRedPackAnim(RedPackageBean redFlow) {
        if (isActivityGone()) {
            return;
        }
        // Formats the red amount with its unit and hands it to the shared money overlay.
        showMoneyAnim(AmountUtils.formatMoneyWithUnit(redFlow.getRed()));
    }

    private void showMoneyAnim(String money) {
        // The overlay plays only when all three views are bound. The listener registered in
        // playRewardTips hides the overlay when the animation ends.
        if (moneyAnimLay != null && addMoneyLav != null) {
            if (addMoneyTv != null) {
                addMoneyTv.setText("+" + money);
                moneyAnimLay.setVisibility(View.VISIBLE);
                addMoneyLav.playAnimation();
            }
        }
    }

    /**
     * 加载Banner广告
     */
    private void loadBannerAd() {
        // The banner slot id is passed as a string together with a fixed second argument of 5.
        if (adView != null) {
            adView.loadAd(AdConfig.answerBannerAdId + "", 5);
        }
    }

    /**
     * 页面展示
     */
    public void onResume() {
    }

    /**
     * 页面暂停
     */
    public void onPause() {
    }

    /**
     * Highlights one answer key with FirstGuideComponent. The dismiss handler fetches the
     * question, records that the guide was seen, taps the highlighted key and clears the loading
     * state.
     */
    @SuppressLint("ResourceType")
    private void showStepGuide(View targetView, final View nextView) {
        if (isActivityGone()) {
            return;
        }
        // No matching key view means no guide, but the loading indicator is still released through
        // the LoadingEvent.
        if (targetView == null) {
            EventBus.getDefault().post(new LoadingEvent(false));
            return;
        }
        // Only one guide is shown at a time; guideShowing is shared with showErrorGuide.
        if (guideShowing) {
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView);
        builder.setAlpha(180);
        // The highlight corner radius is given in dp and converted to pixels for this device.
        builder.setHighTargetCorner(DeviceUtil.dpToPx(activity, 10f));
        builder.setExitAnimationId(R.anim.anim_fade_out);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onDismiss() {
                // The flag is cleared first so a later guide can open. The question is fetched and
                // KEY_ANSWER_GUIDE_2 is persisted before the simulated tap on the highlighted
                // answer item, then loading is ended.
                guideShowing = false;
                if (presenter != null) presenter.fetchQuestion();
                MmkvStore.INSTANCE.encodeBool("KEY_ANSWER_GUIDE_2", true);
                if (nextView != null) {
                    nextView.performClick();
                }
                EventBus.getDefault().post(new LoadingEvent(false));
            }

            @Override
            public void onTargetClick() {

            }
        });
        builder.addComponent(new FirstGuideComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }

    /**
     * 引导点击正确答案
     */
    public void showAnswerGuide() {
        if (isActivityGone()) {
            return;
        }
        // The guide needs laid-out answer items and a loaded question; otherwise the code falls
        // through to the LoadingEvent below.
        if (answerRecycler != null && answerRecycler.getChildCount() > 0) {
            if (questionBean != null && questionBean.getQuestions() != null) {
                View targetView = null;
                View nextView = null;
                for (int i = 0; i < answerRecycler.getChildCount(); i++) {
                    if (i < answerRecycler.getChildCount()) {
                        View childAt = answerRecycler.getChildAt(i);
                        int id = R.id.idiomKeyTv;
                        TextView keyTv = (TextView) childAt.findViewById(id);
                        // Matches the item whose key text equals rightKey, the answer for the
                        // first selected blank.
                        if (keyTv != null && TextUtils.equals(rightKey, keyTv.getText())) {
                            // If the correct key sits in the first slot, its data is swapped into
                            // slot 2, or slot 1 when only two items exist, and the guide points
                            // there. For example, keys [R, A, B, C] become [B, A, R, C], and item
                            // 2 is highlighted.
                            if (i == 0 && answerRecycler.getChildCount() > 2) {
                                Collections.swap(answerKeys, 0, 2);
                                if (answerKeyAdapter != null) {
                                    answerKeyAdapter.replaceAll(answerKeys);
                                }
                                nextView = answerRecycler.getChildAt(2);
                                targetView = nextView.findViewById(id);
                                break;
                            }
                            if (i == 0 && answerRecycler.getChildCount() > 1) {
                                Collections.swap(answerKeys, 0, 1);
                                if (answerKeyAdapter != null) {
                                    answerKeyAdapter.replaceAll(answerKeys);
                                }
                                nextView = answerRecycler.getChildAt(1);
                                targetView = nextView.findViewById(id);
                                break;
                            }
                            // A match in any other slot does not stop the loop, so when two items
                            // carry the same text, the later one is highlighted.
                            nextView = childAt;
                            targetView = keyTv;
                        }
                    }
                }
                // When no item matched, targetView is still null and showStepGuide only posts the
                // loading-end event.
                showStepGuide(targetView, nextView);
                return;
            }
        }
        EventBus.getDefault().post(new LoadingEvent(false));
    }

    /**
     * 页面销毁
     */
    public void onDestroy() {
    }

    /**
     * 初始化数据
     */
    public void initView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflated without a parent, so the caller must attach getRootView() to its own hierarchy.
        FrameLayout rootLayout = (FrameLayout) layoutInflater.inflate(R.layout.view_answer_idiom, null);
        this.rootLay = rootLayout;
        bindViews(rootLayout);
        // Views are bound before the first page request, since its callbacks write into them.
        reloadPage();
    }

    /**
     * 绑定控件
     */
    private void bindViews(FrameLayout rootLayout) {
        //返回
        ImageView topHomeIv = rootLayout.findViewById(R.id.topHomeIv);
        //关数
        levelTv = rootLayout.findViewById(R.id.levelTv);
        //成语网格
        gridRecycler = rootLayout.findViewById(R.id.recyclerView);
        luckyPackFl = rootLayout.findViewById(R.id.luckyPackFl);
        txTargetLay = rootLayout.findViewById(R.id.txTargetLay);
        luckyPackPb = rootLayout.findViewById(R.id.luckyPackPb);
        fastPassLay = rootLayout.findViewById(R.id.fastPassFl);
        redPackPb = rootLayout.findViewById(R.id.redPackPb);
        redPackTipsText = rootLayout.findViewById(R.id.redPackTipsText);
        //重新加载
        ImageView againAnswerIv = rootLayout.findViewById(R.id.againAnswerIv);
        //答题说明
        ImageView howAnswerIv = rootLayout.findViewById(R.id.howAnswerIv);
        //答案列表
        answerRecycler = rootLayout.findViewById(R.id.answerLLy);
        //刷新页面
        refreshLayout = rootLayout.findViewById(R.id.pull_refresh_layout);
        moneyAnimLay = rootLayout.findViewById(R.id.moneyAnimLay);
        addMoneyLav = rootLayout.findViewById(R.id.addMoneyLav);
        addMoneyTv = rootLayout.findViewById(R.id.addMoneyTv);
        luckyPackTipsIv = rootLayout.findViewById(R.id.luckyPackTipsIv);
        //Banner广告
        adView = rootLayout.findViewById(R.id.tui_a);
        //标题栏
        toolBarLay = rootLayout.findViewById(R.id.tool_bar_lay);
        //提现金额控件
        txMoneyTv = rootLayout.findViewById(R.id.txMoneyTv);
        //滚动容器
        scrollView = rootLayout.findViewById(R.id.scrollView);
        //初始化监听器
        againAnswerIv.setOnClickListener(this);
        howAnswerIv.setOnClickListener(this);
        topHomeIv.setOnClickListener(this);
        luckyPackFl.setOnClickListener(this);
        fastPassLay.setOnClickListener(this);
        //拖动刷新监听
        refreshLayout.setOnRefreshListener(this);
        // Nine columns over the 81 placeholder cells give a 9-by-9 board; each cell's id is its
        // row-major index.
        XGridLayoutManager layoutManager = new XGridLayoutManager(activity, 9);
        gridRecycler.setLayoutManager(layoutManager);
        // Answer keys are laid out six per row.
        answerRecycler.setLayoutManager(new XGridLayoutManager(activity, 6));
        // Builds the empty board at once, so the grid adapter exists before the first question
        // arrives.
        setupGridAdapter();
        // Configures the money Lottie animation once; later plays reuse the same listener.
        playRewardTips();
    }

    private void playRewardTips() {
        if (addMoneyLav == null) return;
        // Loads reward_tips.json with its images from the reward_tips assets folder and plays it
        // once per call to playAnimation.
        addMoneyLav.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyLav.setImageAssetsFolder("reward_tips");
        addMoneyLav.setAnimation("reward_tips.json");
        addMoneyLav.setRepeatCount(0);
        addMoneyLav.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The tool bar is made visible while the reward animation runs.
                if (isActivityGone()) {
                    return;
                }
                if (toolBarLay != null) {
                    toolBarLay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs the follow-up steps in order: hide the tool bar and overlay, request the
                // page, refresh the balance, and 300 ms later consider a full-screen ad.
                if (isActivityGone()) {
                    return;
                }
                if (addMoneyLav == null || moneyAnimLay == null) return;
                if (toolBarLay != null) {
                    toolBarLay.setVisibility(View.INVISIBLE);
                }
                addMoneyLav.cancelAnimation();
                moneyAnimLay.setVisibility(View.GONE);
                Logger2.logDebug("AnswerPresenter", "---onAnimationEnd---getUserInfo--" );
                finishLoading();
                notifyUserInfoChanged();
                DelayedTaskUtil.postDelayed(new NamedRunnable() {
                    @Override
                    public void run() {
                        if (isActivityGone()) {
                            return;
                        }
                        // A pass reward uses ad-limit slot 8 and stores the current date under
                        // KEY_CP_AD_PASS_RED. Any other reward uses slot 9 and KEY_CP_AD_OPEN_RED.
                        // The ad is skipped when that slot's limit is reached or no listener is
                        // set.
                        if (pendingPassRed) {
                            pendingPassRed = false;
                            if (!AdConfigUtils.isLimitReached(8) && rewardListener != null) {
                                rewardListener.showFullAd();
                                MmkvStore.INSTANCE.encodeString("KEY_CP_AD_PASS_RED", com.garrilix.common.utils.AdConfigUtils.getCurrentDate());
                            }
                        } else {
                            if (!AdConfigUtils.isLimitReached(9) &&
                                    rewardListener != null) {
                                rewardListener.showFullAd();
                                MmkvStore.INSTANCE.encodeString("KEY_CP_AD_OPEN_RED", com.garrilix.common.utils.AdConfigUtils.getCurrentDate());
                            }
                        }
                    }
                }, 300L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * clearAnimation lets the slide-in restart from the top even if a previous run has not
     * finished.
     */
    private void slideInView(View view) {
        if (view == null || isActivityGone()) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_top_in);
        animation.setInterpolator(new LinearInterpolator());
        // Uses a linear interpolator so the slide moves at constant speed.
        view.clearAnimation();
        view.startAnimation(animation);
    }


    /**
     * 展示题目红包
     *
     * @param levelRate
     */
    private void showQuestionRedPack(int levelRate, boolean isFirstGetRed) {
        // Without a listener no red pack is shown.
        if (rewardListener != null) {
            rewardListener.showRandomRedPack(levelRate, isFirstGetRed);
        }
    }

    /**
     * 展示网格成语
     *
     * @param question
     */
    private void setupIdiomGrids(QuestionsBean question) {
        // Rebuilds the board for a question; it returns early when there are no idioms or the flat
        // list is missing.
        idiomList = question.getIdiom();
        if (idiomList == null || idiomList.isEmpty()) {
            return;
        }
        if (gridBeans == null || gridBeans.isEmpty()) {
            return;
        }
        // Every cell is reset before the new question's cells are written.
        for (IdiomCharsBean.GridsBean grid : gridBeans) {
            //清除所有数据
            grid.resetBean();
        }
        for (IdiomCharsBean word : idiomList) {
            List<String> charList = word.getChars();
            List<IdiomCharsBean.GridsBean> grids = word.getGrids();
            // Idioms without grids or chars, or whose two lists differ in length, are skipped
            // entirely and contribute no cells.
            if (grids == null || grids.isEmpty() || charList == null) {
                continue;
            }
            if (grids.size() != charList.size()) {
                continue;
            }
            int len = grids.size();
            for (int i = 0; i < len; i++) {
                IdiomCharsBean.GridsBean grid = grids.get(i);
                // Blank cells start empty and keep the expected character as their right key; the
                // idiom is then marked as having a blank, which the final completion check relies
                // on.
                grid.setIdiom(grid.isSpace() ? "" : charList.get(i));
                if (grid.isSpace()) {
                    grid.setRightKey(charList.get(i));
                    word.setHasSpace(true);
                }
                // The idiom's own cell object is stored at index id in the flat list, so ids must
                // lie in 0 to 80. Where two idioms share a cell, the later idiom's object takes
                // the slot, which is why syncGridIdiom later copies text to every grid with that
                // id.
                gridBeans.set(grid.getId(), grid);
            }
        }
        // The first blank in row-major order is selected, and its answer becomes rightKey. For
        // example, if cells 3 and 12 are blanks, cell 3 is selected.
        for (IdiomCharsBean.GridsBean grid : gridBeans) {
            if (grid.isSpace()) {
                grid.setSelect(true);
                rightKey = grid.getRightKey();
                break;
            }
        }
        // Rebinds the grid adapter to the updated cells.
        setupGridAdapter();
    }

    /**
     * 展示答案枚举值
     *
     * @param question
     */
    private void showAnswerKeys(QuestionsBean question) {
        // Without the answer recycler or an answer list, the previous keys stay as they were.
        List<String> keyList = question.getAnswer_str();
        if (answerRecycler == null || keyList == null) {
            return;
        }
        if (answerKeys == null) {
            answerKeys = new ArrayList<>();
        }
        answerKeys.clear();
        // Each answer string becomes one key bean, with no id until it is placed. The list is then
        // shuffled, so the server's order is not the displayed order.
        for (String key : keyList) {
            answerKeys.add(new AnswerKeyBean(key));
        }
        Collections.shuffle(answerKeys);
        // The key adapter is created once. A complete key is disabled and hidden; any other key is
        // hidden only while it sits in a cell.
        if (answerKeyAdapter == null) {
            answerKeyAdapter = new CommonRecyclerAdapter<AnswerKeyBean>(activity, R.layout.model_item_answer_idiom_key) {

                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerKeyBean item, int position) {
                    int id = R.id.idiomKeyTv;
                    helper.setText(id, item.getAnswer_str());
                    if (item.isComplete()) {
                        helper.getView().setEnabled(false);
                        helper.setVisible(id, false);
                    } else {
                        helper.setVisible(id, !item.isHide());
                    }
                }
            };
        }
        answerRecycler.setAdapter(answerKeyAdapter);
        answerKeyAdapter.replaceAll(answerKeys);
        answerRecycler.setVisibility(View.VISIBLE);
        // The click listener is reassigned on every level load and routes to onAnswerKeyClick.
        answerKeyAdapter.setOnItemClickListener((holder, view, position) -> onAnswerKeyClick(holder, view, position));
    }

    /**
     * 答案单击事件
     *
     * @param holder
     * @param view
     * @param position
     */
    private void onAnswerKeyClick(RecyclerView.ViewHolder holder, View view, int position) {
        // Uses the same short-click throttle as the header buttons.
        if (!ClickThrottle.enableShortClick()) {
            return;
        }
        // Out-of-range positions from a stale adapter are ignored.
        if (answerKeys == null || answerKeys.size() <= position || position < 0) {
            return;
        }
        selectedKey = answerKeys.get(position);
        ActionTracker.INSTANCE.trackAnswerClick();
        // A key already placed in a cell cannot be placed a second time.
        if (selectedKey == null || selectedKey.isHide()) {
            return;
        }
        if (gridBeans == null || gridBeans.isEmpty()) {
            return;
        }
        // A key fills only the currently selected cell; with no selected cell the tap changes
        // nothing.
        for (IdiomCharsBean.GridsBean item : gridBeans) {
            if (item.isSelect()) {
                // If the selected cell already holds a character, the key whose id equals that
                // cell's id is released (shown again, id -1) before it is overwritten. Example:
                // cell 12 holds key K1, and tapping K2 restores K1 and gives K2 id 12.
                if (!TextUtils.isEmpty(item.getIdiom())) {
                    //重置已填入的状态
                    if (answerKeys != null && !answerKeys.isEmpty()) {
                        for (AnswerKeyBean key : answerKeys) {
                            if (key.getId() == item.getId()) {
                                key.setHide(false);
                                key.setId(-1);
                                break;
                            }
                        }
                        answerKeyAdapter.notifyDataSetChanged();
                    }
                }
                item.setIdiom(selectedKey.getAnswer_str());
                if (idiomGridAdapter != null) {
                    idiomGridAdapter.notifyItemChanged(item.getId());
                }
                //切换选中状态
                selectedKey.setHide(true);
                // A key's id links it to the cell it fills, and -1 means unplaced; both tap
                // handlers rely on this link to give keys back.
                selectedKey.setId(item.getId());
                answerKeyAdapter.notifyItemChanged(position);
                // The shared-cell copies are synced before the check, since the completion check
                // reads the per-idiom grid lists.
                syncGridIdiom(item);
                checkIdiomCompletion();
                break;
            }
        }
    }

    /**
     * 网格展示适配
     */
    private void setupGridAdapter() {
        // The 81 placeholders have id -1, which never equals a position, so every cell stays
        // hidden until real cells replace them.
        if (gridBeans == null) {
            gridBeans = new ArrayList<>();
            for (int i = 0; i < 81; i++) {
                gridBeans.add(new IdiomCharsBean.GridsBean(-1));
            }
        }
        // Scale of up to 8 percent about the cell's centre, used once per cell when its idiom
        // completes.
        if (selectScaleAnim == null) {
            selectScaleAnim = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            selectScaleAnim.setDuration(500);
        }
        if (wrongShakeAnim == null) {
            // Moves 10 px on x under a two-cycle sine, so the cell swings both ways. With one
            // repeat the 300 ms run plays twice.
            wrongShakeAnim = new TranslateAnimation(0, 10, 0, 0);
            wrongShakeAnim.setInterpolator(new CycleInterpolator(2));
            wrongShakeAnim.setRepeatCount(1);
            wrongShakeAnim.setDuration(300);
        }
        // Resets the stagger so the next batch of fly animations starts again from 80 ms.
        animDelay = 0;
        if (idiomGridAdapter == null) {
            idiomGridAdapter = new CommonRecyclerAdapter<IdiomCharsBean.GridsBean>(activity, R.layout.model_item_answer_idiom) {

                // A hidden cell also gets zero width and height, and a visible one gets its normal
                // size back. Recycled views keep whatever params the last bind set.
                public void setVisibility(boolean isVisible, View view) {
                    RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
                    if (isVisible) {
                        param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                        param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                        view.setVisibility(View.VISIBLE);

                    } else {
                        view.setVisibility(View.GONE);
                        param.height = 0;
                        param.width = 0;
                    }
                    view.setLayoutParams(param);
                }

                @Override
                public void onUpdate(BaseAdapterHelper helper, IdiomCharsBean.GridsBean item, int position) {
                    View rootView = helper.getView();
                    boolean isShow = false;
                    // Only cells whose id equals their list position are drawn, so placeholder
                    // slots render as empty space on the board.
                    if (item.getId() == position) {
                        isShow = true;
                    }
                    setVisibility(isShow, rootView);
                    if (!isShow) {
                        rootView.setVisibility(View.GONE);
                        return;
                    }
                    rootView.setVisibility(View.VISIBLE);
                    FrameLayout itemLay = (FrameLayout) helper.getView(R.id.itemLay);
                    //成语汉字
                    TextView idiomTv = (TextView) helper.getView(R.id.idiomTv);
                    //执行动画
                    ImageView animIv = (ImageView) helper.getView(R.id.animIv);
                    LottieAnimationView selectAnimal = (LottieAnimationView) helper.getView(R.id.selectAnimal);
                    LottieAnimationView errorAnimal = (LottieAnimationView) helper.getView(R.id.errorAnimal);
                    idiomTv.setText(item.getIdiom());
                    // A completed cell shows the correct look. The first bind after completion
                    // scales the cell and schedules its fly animation 80 ms after the previous
                    // one, for example at 80, 160, 240 and 320 ms for four cells.
                    if (item.isComplete()) {
                        idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_right);
                        idiomTv.setTextColor(activity.getColor(R.color.white));
                        selectAnimal.cancelAnimation();
                        selectAnimal.setVisibility(View.GONE);
                        errorAnimal.cancelAnimation();
                        errorAnimal.setVisibility(View.GONE);
                        // The anim flag is set before animating, so later rebinds do not replay
                        // the effect.
                        if (!item.isShowAnim()) {
                            item.setShowAnim(true);
                            idiomTv.startAnimation(selectScaleAnim);
                            animDelay += 80;
                            animIv.postDelayed(() -> playFlyAnim(animIv), animDelay);
                        }
                    } else if (item.isSpace() && !TextUtils.isEmpty(item.getIdiom())) {
                        // A filled blank whose character matches its right key gets the confirmed
                        // look and stops any error animation.
                        if (TextUtils.equals(item.getIdiom(), item.getRightKey())) {
                            idiomTv.setTextColor(activity.getColor(R.color.color_482e0c));
                            idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed);
                            errorAnimal.cancelAnimation();
                            errorAnimal.setVisibility(View.GONE);
                        } else {
                            // A wrong character is always drawn in red. Only the selected cell
                            // also shakes, plays the error animation, is tracked, and the first
                            // time opens the error guide after layout.
                            idiomTv.setTextColor(activity.getColor(R.color.color_ff2b2b));
                            selectAnimal.cancelAnimation();
                            selectAnimal.setVisibility(View.GONE);
                            if (item.isSelect()) {
                                idiomTv.setBackgroundResource(0);
                                errorAnimal.setVisibility(View.VISIBLE);
                                errorAnimal.playAnimation();
                                itemLay.startAnimation(wrongShakeAnim);
                                ActionTracker.INSTANCE.trackWrongAnswer();
                                if (errorCount == 0) {
                                    itemLay.post(() -> showErrorGuide(rootView));
                                }
                            } else {
                                // A wrong character in a cell that is not selected keeps the
                                // confirmed background but stays red.
                                idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed);
                                errorAnimal.cancelAnimation();
                                errorAnimal.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // An empty selected blank plays the selection animation; every other cell
                        // gets the default look.
                        if (item.isSpace() && item.isSelect()) {
                            idiomTv.setBackgroundResource(0);
                            errorAnimal.cancelAnimation();
                            errorAnimal.setVisibility(View.GONE);
                            selectAnimal.setVisibility(View.VISIBLE);
                            selectAnimal.playAnimation();
                            idiomTv.setTextColor(activity.getColor(R.color.color_482e0c));
                        } else {
                            idiomTv.setBackgroundResource(R.mipmap.icon_answer_idiom_default);
                            idiomTv.setTextColor(activity.getColor(R.color.color_482e0c));
                            selectAnimal.cancelAnimation();
                            selectAnimal.setVisibility(View.GONE);
                            errorAnimal.cancelAnimation();
                            errorAnimal.setVisibility(View.GONE);
                        }
                    }
                }
            };
        }
        // Reattaches the adapter and pushes the full 81-cell list each time, which also makes the
        // grid visible again after setRootVisible hid it.
        gridRecycler.setAdapter(idiomGridAdapter);
        idiomGridAdapter.replaceAll(gridBeans);
        gridRecycler.setVisibility(View.VISIBLE);
        idiomGridAdapter.setOnItemClickListener((holder, view, position) -> onGridClick(holder, view, position));
    }

    /**
     * 飞行动画
     *
     * @param coinImageView
     */
    private void playFlyAnim(ImageView coinImageView) {
        // The fly animation is skipped when the page is gone or the target views are not bound.
        if (isActivityGone()) {
            return;
        }
        //飞入福袋入口
        if (luckyPackFl == null || rootLay == null) {
            return;
        }
        // Flies the cell's coin image to the lucky-pack entry inside rootLay, then asks for the
        // pulse and progress update.
        FlyAnimUtil.startFlyAnim(coinImageView, luckyPackFl, activity, rootLay, 1);
        this.startLuckyPackAnim();
    }

    /**
     * 网格点击事件
     *
     * @param holder
     * @param view
     * @param position
     */
    private void onGridClick(RecyclerView.ViewHolder holder, View view, int position) {
        // Positions outside the 81-cell list are ignored.
        if (gridBeans == null || gridBeans.size() <= position || position < 0) {
            return;
        }
        IdiomCharsBean.GridsBean item = gridBeans.get(position);
        ActionTracker.INSTANCE.trackAnswerClick();
        // Completed cells and fixed characters do not react to taps; only blanks can be selected
        // or cleared.
        if (item == null || item.isComplete()) {
            return;
        }
        if (!item.isSpace()) {
            return;
        }
        // An empty blank is simply selected.
        if (TextUtils.isEmpty(item.getIdiom())) {
            selectGridById(item.getId());
            idiomGridAdapter.notifyDataSetChanged();
        } else {
            //点击已填入的格子时清除汉字
            selectGridById(item.getId());
            // A filled blank is selected and emptied, the change is synced to shared cells, and
            // the key linked to this cell id is given back.
            item.setIdiom("");
            idiomGridAdapter.notifyDataSetChanged();
            syncGridIdiom(item);
            if (answerKeys == null || answerKeys.isEmpty()) {
                return;
            }
            for (AnswerKeyBean key : answerKeys) {
                if (key.getId() == item.getId()) {
                    key.setHide(false);
                    key.setId(-1);
                    break;
                }
            }
            if (answerKeyAdapter != null) {
                answerKeyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies a cell's text to every per-idiom grid with the same id, so a cell shared by crossing
     * idioms counts for both in the completion check.
     */
    private void syncGridIdiom(IdiomCharsBean.GridsBean newGrid) {
        if (idiomList == null || idiomList.isEmpty()) {
            return;
        }
        for (IdiomCharsBean idiom : idiomList) {
            List<IdiomCharsBean.GridsBean> grids = idiom.getGrids();
            for (IdiomCharsBean.GridsBean grid : grids) {
                if (grid.getId() == newGrid.getId()) {
                    grid.setIdiom(newGrid.getIdiom());
                }
            }
        }
    }

    /**
     * Also sets the anim flag on every cell, so a completed cell rebound by this refresh does not
     * replay its scale and fly animation.
     */
    private void selectGridById(int gridId) {
        for (IdiomCharsBean.GridsBean item : gridBeans) {
            item.setShowAnim(true);
            item.setSelect(item.getId() == gridId);
        }
    }

    private void onDataBound() {
    }

    /**
     * Every delayed task and callback uses this check before touching views.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }


    /**
     * Called when the reward animation ends, so the page figures are fetched again.
     */
    private void finishLoading() {
        if (presenter != null) presenter.fetchAnswerPage();
    }

    /**
     * Runs from the post in onQuestionLoaded once the level is bound.
     */
    private void notifyQuestionShown() {
        if (presenter != null) presenter.autoOpenGuide();
    }

    /**
     * 检查是否完成成语
     */
    private void checkIdiomCompletion() {
        // completeCount is recounted from zero on every call. Idioms already marked complete are
        // counted and skipped.
        if (idiomList == null || idiomList.isEmpty()) {
            return;
        }
        completeCount = 0;
        for (IdiomCharsBean item : idiomList) {
            if (item.isComplete()) {
                completeCount++;
                continue;
            }
            List<IdiomCharsBean.GridsBean> grids = item.getGrids();
            // An idiom is complete only if every blank holds its right key; the scan stops at the
            // first empty or wrong blank. An idiom without blanks never becomes complete here, but
            // the final check ignores it.
            boolean complete = false;
            for (IdiomCharsBean.GridsBean grid : grids) {
                if (grid == null) {
                    continue;
                }
                if (!grid.isSpace()) {
                    continue;
                } else {
                    if (TextUtils.isEmpty(grid.getIdiom())) {
                        complete = false;
                    } else {
                        complete = TextUtils.equals(grid.getIdiom(), grid.getRightKey());
                    }
                }
                if (!complete) {
                    break;
                }
            }
            item.setComplete(complete);
            // The idiom's cells are marked complete in the flat list with the anim flag cleared,
            // so their next bind animates. Selection then moves to the first empty blank in
            // row-major order.
            if (complete) {
                completeCount++;
                if (gridBeans != null && !gridBeans.isEmpty()) {
                    for (IdiomCharsBean.GridsBean targetGrid : gridBeans) {
                        for (IdiomCharsBean.GridsBean gridsBean : grids) {
                            if (gridsBean.getId() == targetGrid.getId()) {
                                targetGrid.setComplete(true);
                                targetGrid.setShowAnim(false);
                            }
                        }
                    }
                    for (IdiomCharsBean.GridsBean gridBean : gridBeans) {
                        if (gridBean.isComplete()) {
                            gridBean.setSelect(false);
                        }
                        if (gridBean.isSpace() && TextUtils.isEmpty(gridBean.getIdiom())) {
                            gridBean.setSelect(true);
                            break;
                        }
                    }
                    // Resets the fly stagger and the lucky-pack gate before the refresh, so the
                    // new completions animate and can pulse the entry again.
                    if (idiomGridAdapter != null) {
                        animDelay = 0;
                        luckyAnimRunning = false;
                        idiomGridAdapter.notifyDataSetChanged();
                    }
                }

                // The first completed idiom only writes a log line.
                if (completeCount == 1) {
                    //已完成一道成语
                    if (presenter != null) {
                        Logger2.logDebug("AnswerIdiomView", "cacheFeedAd");
                    }
                }
                Logger2.logDebug("AnswerIdiomView", "completeSum = " + completeCount);
            } else {
                if (gridBeans == null || gridBeans.isEmpty()) {
                    continue;
                }
                // For an unfinished idiom, the cell holding the key just placed is checked. If
                // that key is correct, or no key was placed, selection moves to the first empty
                // blank. A wrong key keeps the selection, so that cell binds as wrong and shakes.
                boolean allCorrect = true;
                for (IdiomCharsBean.GridsBean gridsBean : gridBeans) {
                    //判断当前填入的答案是否正确
                    if (selectedKey != null && selectedKey.getId() == gridsBean.getId()) {
                        if (!TextUtils.equals(gridsBean.getIdiom(), gridsBean.getRightKey())) {
                            allCorrect = false;
                            break;
                        }
                    }
                }
                if (allCorrect) {
                    for (IdiomCharsBean.GridsBean gridBean : gridBeans) {
                        //取消选中
                        gridBean.setSelect(false);
                    }
                    for (IdiomCharsBean.GridsBean gridBean : gridBeans) {
                        if (gridBean.isSpace() && TextUtils.isEmpty(gridBean.getIdiom())) {
                            //选中第一个空
                            gridBean.setSelect(true);
                            break;
                        }
                    }
                }
                if (idiomGridAdapter != null) {
                    idiomGridAdapter.notifyDataSetChanged();
                }
            }
        }
        // Only idioms with at least one blank count. When all of them are complete, or none has a
        // blank, the result is reported 1500 ms later.
        boolean isAllComplete = true;
        for (IdiomCharsBean idiom : idiomList) {
            if (!idiom.isHasSpace()) {
                continue;
            }
            if (!idiom.isComplete()) {
                isAllComplete = false;
                break;
            }
        }
        if (isAllComplete) {
            DelayedTaskUtil.postDelayed(new NamedRunnable() {
                @Override
                public void run() {
                    if (isActivityGone()) {
                        return;
                    }
                    reportQuestionResult(0);
                }
            }, 1500L);
        }
    }

    private void startLuckyPackAnim() {

        // Later fly animations of the same pass return here until checkIdiomCompletion clears the
        // gate.
        if (luckyAnimRunning) {
            return;
        }
        luckyAnimRunning = true;
        // The entry pulses at 750 ms and the progress bar updates at 850 ms, measured from the
        // first fly animation of the pass.
        DelayedTaskUtil.postDelayed(new NamedRunnable() {
            @Override
            public void run() {
                if (isActivityGone()) {
                    return;
                }
                Logger2.logDebug("AnswerIdiomView", "---showLuckyPackAnim---");
                pulseView(luckyPackFl);
                ActionTracker.INSTANCE.trackLuckyPackShow();
            }
        }, 750L);
        DelayedTaskUtil.postDelayed(new NamedRunnable() {
            @Override
            public void run() {
                updateLevelProgress();
            }
        }, 850L);
    }

    private void updateLevelProgress() {
        if (isActivityGone()) {
            return;
        }
        if (luckyPackPb == null) {
            return;
        }
        if (idiomList.isEmpty()) {
            return;
        }
        if (questionBean == null) {
            return;
        }
        // Adds the completed share of this level's idioms to level_rate_start and scales by 100 so
        // fractions show. Example: start 2, end 5, 2 of 4 done gives 2.5, so max 500 and progress
        // 250.
        float coe = (float) completeCount / idiomList.size();
        float progress = questionBean.getLevel_rate_start() + coe;
        luckyPackPb.setMax(questionBean.getLevel_rate_end() * 100);
        luckyPackPb.setProgress((int) (progress * 100));
    }

    /**
     * With CycleInterpolator(1) the scale swings up to 1.1 and down to 0.9 about the centre.
     * Repeat count 3 makes four 200 ms runs, about 800 ms in all.
     */
    public void pulseView(View view) {
        if (luckyPackAnim == null) {
            luckyPackAnim = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        luckyPackAnim.setInterpolator(new CycleInterpolator(1));
        luckyPackAnim.setRepeatCount(3);
        luckyPackAnim.setDuration(200L);
        view.startAnimation(luckyPackAnim);
    }

    /**
     * Reports the page view to ActionTracker.
     */
    public void logPageShow() {
        ActionTracker.INSTANCE.trackPageShow();
    }

    /**
     * Returns null until initView has inflated the layout.
     */
    public View getRootView() {
        return rootLay;
    }

    /**
     * Shown at most once per install, since dismissal persists KEY_ANSWER_GUIDE_3, and never while
     * another guide is up.
     */
    @SuppressLint("ResourceType")
    private void showErrorGuide(View errorView) {
        if (isActivityGone() || errorView == null) {
            return;
        }
        Boolean isErrorGuide = MmkvStore.INSTANCE.decodeBool("KEY_ANSWER_GUIDE_3", false);
        if (isErrorGuide) {
            return;
        }
        if (guideShowing) {
            return;
        }
        // Raising errorCount before showing stops the cell binder from posting this guide again
        // during this page's life.
        errorCount++;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(errorView);
        builder.setAlpha(0);
        builder.setExitAnimationId(R.anim.anim_fade_out);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onDismiss() {
                guideShowing = false;
                MmkvStore.INSTANCE.encodeBool("KEY_ANSWER_GUIDE_3", true);
                if (errorView != null) {
                    errorView.performClick();
                }
            }

            @Override
            public void onTargetClick() {

            }
        });
        builder.addComponent(new ErrorGuideComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }
}
