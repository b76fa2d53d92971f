/*
 * Drives the result overlay of a quiz screen. It inflates a done layout and binds its header,
 * which shows lives, a countdown to the next life, remaining red packets and the withdrawal
 * amount, along with the result dialog and a red-packet grid. Clicks are routed to an
 * AnswerActionHandler or an AnswerRewardListener. initView must run before the public setters,
 * because updateHeader and showResult write to the bound views without null checks. The
 * QuestionIdiomBean stored by setQuestion is shared state that updatePage, onLifeGained and
 * showAnswerResult patch before re-rendering the header. Most public entry points return early
 * once the activity is finishing or destroyed.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.ad.msdk.presenter.AdPresenter2;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.UserProfileBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerRedBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.event.AdEventType;
import com.garrilix.common.utils.AdConfigUtils;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.common.utils.AmountUtils;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonAdapter;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import java.util.List;

import unnamed.AnswerActionHandler;
import unnamed.AnswerRewardListener;
import unnamed.TimeUtils;
import unnamed.MmkvStore;
import unnamed.Logger2;
import unnamed.ActionTracker;

public class AnswerPresenter implements View.OnClickListener{
    private Activity activity;
    private FrameLayout doneLayout;
    private TextView levelText;
    private ImageView homeIv,nextIv,explainIv;
    private TextView getMoneyTipsText;
    private FrameLayout adContainer;
    private CountDownTimer countDownTimer;
    /**
     * Seconds left on the life countdown, decremented by the timer on each tick; updateHeader
     * compares it with the server value to decide whether to restart.
     */
    private int countdownSeconds;
    /**
     * True while a timer is live; startCountdown returns early while it is set, so cancelCountdown
     * must clear it before a new timer can start.
     */
    private boolean cdTimerRun;
    private TextView lifeTimeText,lifeSumText;//生命倒计时 \ 次数
    private TextView txMoneyText;//提现金额
    private FrameLayout redPackageLayout;
    private TextView redTipsText;
    private View analyzeLayout;
    private View openRedLayout;
    private GridView openRedGrid;
    private FrameLayout moneyAnimLayout;
    private LottieAnimationView addMoneyAnim,clickRightAnim;
    private AnswerActionHandler presenter;
    private TextView addMoneyText;

    /**
     * Shared question state set by setQuestion; every later update is ignored while it is null.
     */
    private QuestionIdiomBean questionBean;
    /**
     * Latest result from showAnswerResult, read when the next button is clicked.
     */
    private AnswerResultBean resultBean;
    private AdPresenter adPresenter;
    /**
     * Last red packet picked in the grid; its status is set to 0 once picked.
     */
    private AnswerRedBean selectedRed;
    private AnswerRewardListener rewardCallback;

    public AnswerPresenter(Activity activity, AnswerActionHandler presenter,AnswerRewardListener rewardCallback) {
        this.activity = activity;
        this.presenter = presenter;
        this.rewardCallback = rewardCallback;
    }

    private void toggleAnalyze(){
        if(analyzeLayout==null) return;
        if (analyzeLayout.getVisibility()==View.VISIBLE){
            analyzeLayout.setVisibility(View.GONE);
        }else {
           analyzeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void refreshUserInfo(){
        if (presenter!=null)
            presenter.refreshUserInfo();
    }

    /**
     * Renders the header from questionBean. Example: if a timer started at 120 has ticked down to
     * 100 and the server now sends 90, the values differ, so the old timer is cancelled and
     * startCountdown(90) runs. If the values match, startCountdown sees cdTimerRun and keeps the
     * running timer.
     */
    private void updateHeader(){
        if (questionBean==null||questionBean.getLive()==null) return;
        LiveBean live = questionBean.getLive();
        lifeSumText.setText(""+live.getLives());
        int nextTime = live.getNext_live_time();//生命倒计时
        if (nextTime>0){
            if (countdownSeconds!=nextTime)
                cancelCountdown();
            startCountdown(nextTime);
        }else if (nextTime==0){
            lifeTimeText.setText("00:00");
        }else {
            lifeTimeText.setText("已满");
        }
        // 处理红包
        int reds = questionBean.getRemove_red_num();
        // A negative count hides the red-packet entry. Zero keeps it visible but makes the badge
        // INVISIBLE, so its space in the layout is still kept.
        if (reds<0){
            redPackageLayout.setVisibility(View.GONE);
        }else {
            int redNum = questionBean.getRemove_red_num();
            redPackageLayout.setVisibility(View.VISIBLE);
            redTipsText.setVisibility(redNum==0?View.INVISIBLE:View.VISIBLE);
            redTipsText.setText(""+redNum);
        }
        txMoneyText.setText(AmountUtils.formatMoney(questionBean.getWithdrawal_limit()));
    }

    // 生命倒计时
    private void startCountdown(int countTime) {
        if (cdTimerRun){
            return;
        }
        this.countdownSeconds = countTime;
        cancelCountdown();
        cdTimerRun = true;
        // Example: 90 seconds gives 90000 ms with 1000 ms ticks. The label comes from the
        // countdownSeconds counter rather than millisUntilFinished, and that counter never goes
        // below 0.
        countDownTimer = new CountDownTimer(countdownSeconds*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(isActivityGone()) return;
                if (lifeTimeText!=null){
                    lifeTimeText.setText(TimeUtils.formatDuration(countdownSeconds));
                    if (countdownSeconds> 0) {
                        countdownSeconds--;
                    }
                }
            }

            @Override
            public void onFinish() {
                if(isActivityGone()) return;
                // Cancelling first resets cdTimerRun, so a later updateHeader can start a new
                // timer; the handler is then asked to refresh user info.
                cancelCountdown();
                lifeTimeText.setText("00:00");
                refreshUserInfo();
            }
        };
        countDownTimer.start();
    }

    /**
     * Clearing the flag before cancelling lets callers reuse this as a reset before
     * startCountdown.
     */
    private void cancelCountdown(){
        cdTimerRun = false;
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showExpressAd(){
        // Skipped when the app reports ads hidden or the container was never bound; otherwise uses
        // the shared AdPresenter2 instance to fill adContainer.
        if (App.Companion.shouldHideAd()) return;
        if (adContainer==null) return;
        adContainer.setVisibility(View.VISIBLE);
        AdPresenter2 adPresenter2 = AdPresenter2.getInstance(activity);
        adPresenter2.setAdInfo(false,"答题结果页","");
        adPresenter2.showAd(activity,adContainer);

    }

    // 增加金币动画
    private void showAddMoney(String rewardValue){
        // Nothing happens unless all three views are bound. The animator listener from
        // setupAddMoneyAnim hides the layout again when playback ends.
        if (moneyAnimLayout!=null && addMoneyAnim!=null){
            if (addMoneyText==null) return;
            addMoneyText.setText("+"+rewardValue);
            moneyAnimLayout.setVisibility(View.VISIBLE);
            addMoneyAnim.playAnimation();
        }
    }

    // 答对时显示的引导动画
    private void setClickRightVisible(boolean visible){
        // Cancelling before hiding stops the looping guide from running while it is invisible.
        if (clickRightAnim==null) return;
        if (visible){
            clickRightAnim.setVisibility(View.VISIBLE);
            clickRightAnim.playAnimation();
        }else{
            clickRightAnim.cancelAnimation();
            clickRightAnim.setVisibility(View.GONE);
        }
    }

    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * Stops the life timer so its callbacks do not keep firing; the callbacks also check
     * isActivityGone.
     */
    public void onDestroy() {
        cancelCountdown();
    }

    // 初始化view
    private void bindViews(FrameLayout layout){
        // Views that only need a click listener are kept as locals; the rest are stored for later
        // updates.
        lifeTimeText = layout.findViewById(R.id.lifeTimeTv);
        lifeSumText = layout.findViewById(R.id.lifeSumTv);
        ImageView lifeAddIv = layout.findViewById(R.id.lifeAddIv);
        txMoneyText = layout.findViewById(R.id.txMoneyTv);
        ImageView toTxIv = layout.findViewById(R.id.toTxIv);
        redPackageLayout = layout.findViewById(R.id.topRedPackageLay);
        ImageView topRedPackageIv = layout.findViewById(R.id.topRedPackageIv);
        redTipsText = layout.findViewById(R.id.topRedPackageTipsTv);
        levelText = layout.findViewById(R.id.levelTv);
        ImageView titleIv = layout.findViewById(R.id.titleIv);
        homeIv = layout.findViewById(R.id.toHomeIv);
        nextIv = layout.findViewById(R.id.toNextIv);
        explainIv = layout.findViewById(R.id.toExplainIv);
        getMoneyTipsText = layout.findViewById(R.id.getMoneyTipsTv);
        adContainer = layout.findViewById(R.id.tt_express_container);
        analyzeLayout = layout.findViewById(R.id.questionAnalyzeLay);
        View answerDialogLay = layout.findViewById(R.id.dialogLay);
        clickRightAnim = layout.findViewById(R.id.clickRightLav);

        answerDialogLay.setOnClickListener(this);
        homeIv.setOnClickListener(this);
        nextIv.setOnClickListener(this);
        explainIv.setOnClickListener(this);
        openRedLayout = layout.findViewById(R.id.openRedLay);
        openRedGrid = layout.findViewById(R.id.openRedGv);
        moneyAnimLayout = layout.findViewById(R.id.moneyAnimLay);
        addMoneyAnim = layout.findViewById(R.id.addMoneyLav);
        addMoneyText = layout.findViewById(R.id.addMoneyTv);
        openRedLayout.setOnClickListener(this);
        lifeAddIv.setOnClickListener(this);
        toTxIv.setOnClickListener(this);
        topRedPackageIv.setOnClickListener(this);
        // Called after addMoneyAnim is looked up, because setupAddMoneyAnim returns early when it
        // is null.
        setupAddMoneyAnim();
    }

    private void onViewReady() {

    }

    /**
     * 设置答题结果对话框的内容
     * @param resultBean  结果
     * @param questionsBean 当前答题进度
     * @param profile   当前用户信息
     */
    private void showResult(AnswerResultBean resultBean, QuestionsBean questionsBean, UserProfileBean profile) {
        //标题
        levelText.setText("第"+questionsBean.getQuestion_num()+"关");
        // A right answer shows the next icon and the explain button. A wrong answer swaps in the
        // revive icon and hides the explain button.
        if (resultBean.isRight()){
            nextIv.setImageResource(R.mipmap.dialog_answer_next);
            explainIv.setVisibility(View.VISIBLE);
        }else {
            nextIv.setImageResource(R.mipmap.dialog_answer_revive);
            explainIv.setVisibility(View.GONE);
        }

        //提现规则提示
        if (TextUtils.isEmpty(resultBean.getWithdraw_rule_msg())) {
            getMoneyTipsText.setVisibility(View.GONE);
        } else {
            getMoneyTipsText.setVisibility(View.VISIBLE);
            // The withdrawal rule message is parsed as HTML in compact mode before being shown.
            getMoneyTipsText.setText(Html.fromHtml(resultBean.getWithdraw_rule_msg(), Html.FROM_HTML_MODE_COMPACT));
        }
        setClickRightVisible(resultBean.isRight());
    }

    /**
     * Non-full ads play a rewarded video through an AdPresenter singleton cached in the field,
     * with the reward listener cleared and 5000 passed as given. Full ads go through the
     * InterFullSinglePresenter singleton. The type value is forwarded to either one.
     */
    private void showAd(boolean isFullAd,int type){
        if (!isFullAd){
            if (adPresenter==null)
                adPresenter = AdPresenter.getInstance(activity);
            adPresenter.setRewardEvent(type,"","");
            adPresenter.setRewardListener(null);
            adPresenter.showRewardVideo(5000,activity);
        }else {
            InterFullSinglePresenter interFullSinglePresenter = InterFullSinglePresenter.getInstance(activity);
            interFullSinglePresenter.showAd(type,activity);
        }
    }

    private void hideAnalyze(){
        if (analyzeLayout!=null){
            if (analyzeLayout.getVisibility()==View.VISIBLE){
                analyzeLayout.setVisibility(View.GONE);
            }
        }
    }

    public void initView(Bundle bundle) {
        if (activity==null) return;
        // Inflated with a null root, so the caller must attach getDoneView to its own hierarchy.
        doneLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_answer_done,null);
        bindViews(doneLayout);
        onViewReady();
    }

    /**
     * 获得view
     */
    public View getDoneView() {
        return doneLayout;
    }

    public void setDoneVisible(boolean show){
        if(doneLayout==null)return;
        if (show){
            doneLayout.setVisibility(View.VISIBLE);
        }else{
            doneLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The click is dropped when ClickThrottle rejects it, so rapid repeat taps are ignored.
        if (!ClickThrottle.enableAnonClick()) return;
        int id = view.getId();
        // Tapping the open-packet overlay itself closes it.
        if (id==R.id.openRedLay){
            if (openRedLayout.getVisibility()==View.VISIBLE){
                openRedLayout.setVisibility(View.GONE);
            }
        }else if (id==R.id.topRedPackageIv){
            // With packets left, this toggles: a visible overlay is closed, otherwise the handler
            // is asked to open a packet. With none left, a toast shows.
            if (questionBean!=null && questionBean.getRemove_red_num()>0){
                if (openRedLayout.getVisibility()==View.VISIBLE){
                    openRedLayout.setVisibility(View.GONE);
                }else {
                    if(presenter!=null)
                        presenter.openRedPackage();
                }
            }else {
                ToastHelper.show("今日红包已拆完，请明日再来");
            }
        }else if (id == R.id.toTxIv) {
            BaseReplaceFragmentActivity.Companion
                    .start(
                            new UserWalletFragment(),
                            activity
                    );
        }else if (id == R.id.lifeAddIv) {
            // Needs questionBean for the rules URL passed to the listener.
            if (questionBean==null) return;
            if (rewardCallback!=null)
                rewardCallback.showRulesDialog(questionBean.getTi_li_url());
        }else if (id == R.id.toHomeIv) {
            hideAnalyze();
            if (activity!=null)
                activity.finish();
        }else if (id == R.id.toNextIv) {
            ActionTracker.INSTANCE.trackAnswerClick();
            hideAnalyze();
            // A non-null resultBean is only set by showAnswerResult after its questionBean check,
            // so questionBean is non-null past this guard.
            if(resultBean==null||questionBean.getUser_profile()==null||presenter==null)return;
            //在没有生命的情况下  拦截弹窗提示
            if (questionBean.getLive()!=null&&questionBean.getLive()
                    .getLives() <= 0) {
                if (rewardCallback!=null)
                    rewardCallback.showAddLifeDialog(questionBean.getLive());
                return;
            }

            // A right answer with close_red_num below 2 (0 or 1) loads the next question directly;
            // 2 or more plays a rewarded video with ANSWER_RIGHT. A wrong answer passes true, so a
            // full-screen ad plays with ANSWER_WRONG.
            if(resultBean.isRight()){
                //答对 - 根据关闭红包次数决定下一步
                if(questionBean.getUser_profile().getClose_red_num()<2)
                {
                    presenter.prepareNextQuestion();
                    presenter.loadNextQuestion(false);
                }else
                {
                    //答对 - 弹出插屏广告
                    showAd(false, AdEventType.ANSWER_RIGHT);
                }
            }else{
                //答错 - 直接弹出全屏广告
                showAd(true, AdEventType.ANSWER_WRONG);
            }
        }else if (id == R.id.dialogLay) {
            // Tapping the dialog background only closes the analysis panel.
            hideAnalyze();
        }else if (id == R.id.toExplainIv) {
            toggleAnalyze();
        }
    }

    /**
     * Loads reward_tips.json with images from the reward_tips assets folder and sets a repeat
     * count of 0, so it plays once per showAddMoney call.
     */
    private void setupAddMoneyAnim(){
        if (addMoneyAnim==null) return;
        addMoneyAnim.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyAnim.setImageAssetsFolder("reward_tips");
        addMoneyAnim.setAnimation("reward_tips.json");
        addMoneyAnim.setRepeatCount(0);
        addMoneyAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When playback ends, the overlay is hidden and user info is refreshed, unless the
                // activity is already gone.
                if(isActivityGone()) return;
                if (addMoneyAnim!=null && moneyAnimLayout!=null){
                    addMoneyAnim.cancelAnimation();
                    moneyAnimLayout.setVisibility(View.GONE);
                    Logger2.logDebug("AnswerPresenter","---onAnimationEnd---getUserInfo--");
                    //刷新账户信息
                    refreshUserInfo();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    //**********************PUBLIC METHOd ******************************/
    public void updatePage(AnswerPageBean answerPageBean){
        // Patches the red count, the withdrawal limit and, only when present, the live data into
        // questionBean, then redraws the header. This is ignored before setQuestion.
        if(isActivityGone()) return;
        if (answerPageBean==null||questionBean==null)return;
        questionBean.setRemove_red_num(answerPageBean.getRemove_red_num());
        questionBean.setWithdrawal_limit(answerPageBean.getWithdrawalLimit());
        if (answerPageBean.getLive()!=null)
            questionBean.setLive(answerPageBean.getLive());
        updateHeader();
    }

    public void setQuestion(QuestionIdiomBean bean){
        if(isActivityGone()) return;
        // Beans without questions are rejected, because showAnswerResult passes getQuestions
        // straight to showResult, which dereferences it.
        if (bean==null||bean.getQuestions()==null) return;
        questionBean = bean;
        updateHeader();
    }



    //拆开红包list
    private List<AnswerRedBean> redList;
    private CommonAdapter<AnswerRedBean> redAdapter;
    public void showRedPackets(List<AnswerRedBean> redList){
        if(isActivityGone()) return;
        // An empty or null list leaves the overlay unchanged.
        if (redList==null||redList.isEmpty())return;
        if (openRedLayout==null) return;
        this.redList = redList;
        openRedLayout.setVisibility(View.VISIBLE);
        // The adapter is created once and bound to the grid; later calls replace its data instead.
        if (redAdapter==null){
            redAdapter = new CommonAdapter<AnswerRedBean>(activity,R.layout.item_answer_red,this.redList) {
                @Override
                public void onUpdate(BaseAdapterHelper baseAdapterHelper, AnswerRedBean answerRedBean, int i) {
                    ImageView redIv = (ImageView) baseAdapterHelper.getView(R.id.redIv);
                    // Only items with status 1 are shown enabled.
                    redIv.setEnabled(answerRedBean.getStatus()==1);
                }
            };
            openRedGrid.setAdapter(redAdapter);
        }else {
            redAdapter.replaceAll(this.redList);
        }
        // The listener is set again on each call, but it reads the redList field, so it always
        // sees the latest list.
        openRedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The loop stops at the item matching the tapped position, which is the same as
                // redList.get(position).
                int itemsCount = AnswerPresenter.this.redList.size();
                for (int i = 0; i < itemsCount; i++) {
                    if (position == i) {
                        selectedRed = AnswerPresenter.this.redList.get(i);
                        break;
                    }
                }
                // Items with status 0 are ignored. Otherwise the item is set to 0, so a second tap
                // does nothing; the grid is redrawn and its index is reported to the listener as
                // text.
                if (selectedRed == null || selectedRed.getStatus() == 0) return;
                selectedRed.setStatus(0);
                redAdapter.notifyDataSetChanged();
                if (rewardCallback!=null){
                    if (selectedRed!=null){
                        rewardCallback.onPendingText(""+selectedRed.getIndex());
                    }
                }

            }
        });

    }

    //答题体力----------PUBLIC----------------------------------
    public void onLifeGained(LiveBean liveBean){
        if(isActivityGone()) return;
        ToastHelper.show("增加体力成功！");
        if (questionBean!=null &&liveBean!=null){
            questionBean.setLive(liveBean);
            updateHeader();
        }
        // Unless the AdConfigUtils limit check for 7 is reached, the listener is asked for a
        // full-screen ad and today's date is stored under KEY_CP_AD_LIFE.
        if (!AdConfigUtils.isLimitReached(7)){
            if (rewardCallback!=null){
                rewardCallback.showFullAd();
                MmkvStore.INSTANCE.encodeString("KEY_CP_AD_LIFE", AdConfigUtils.getCurrentDate());
            }
        }
    }

    // 答题结果
    public void showAnswerResult(AnswerResultBean resultBean){
        // resultBean is used without a null check, so callers must pass a result. Any returned
        // user_live replaces the stored live data before the dialog is filled and the express ad
        // is shown.
        if(isActivityGone()) return;
        if (questionBean==null) return;
        this.resultBean = resultBean;
        if(resultBean.getUser_live()!=null ){
            questionBean.setLive(resultBean.getUser_live());
            updateHeader();
        }
        showResult(resultBean,questionBean.getQuestions(),questionBean.getUser_profile());
        showExpressAd();
    }

    // 红包奖励
    public void showRedReward(RedPackageBean bean){
        if(isActivityGone()) return;
        // Formats the red amount with its unit and plays the add-money animation, which refreshes
        // user info when it ends.
        showAddMoney(AmountUtils.formatMoneyWithUnit(bean.getRed()));
    }

    /**
     * Guards async callbacks and the public setters against running after the activity is
     * finishing or destroyed.
     */
    private boolean isActivityGone(){
        return activity==null||activity.isFinishing()||activity.isDestroyed();
    }
}
