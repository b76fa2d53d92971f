/*
 * Runs the idiom answer screen: an AnswerPresenter builds the content and bottom views and calls
 * back through AnswerRewardListener to open dialogs and ads. Reward videos are started by
 * showAdWithType with a code from EventCodes, and ContinueEvents of type 5000 carrying those codes
 * finish the waiting action in onContinueEvent. pendingAmount, pendingFlag and pendingText hold
 * values between the dialog that starts a video and the event that ends it. The fragment registers
 * on EventBus in onCreate and unregisters in onDestroy, and the presenter must be built in
 * onCreateView before any callback can reach it.
 */
package com.garrilix.answer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.dialog.AddLifeDialogFragment;
import com.garrilix.answer.dialog.IdiomGuideDialogFragment;
import com.garrilix.answer.dialog.RandomRedPackDialogFragment;
import com.garrilix.answer.dialog.TxTaskDialogFragment;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.dialog.RulesH5DialogFragment;
import com.garrilix.common.dialog.ShowRedPackDialogFragment;
import com.garrilix.common.event.AdEventType;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.AdConfigUtils;
import com.garrilix.common.utils.ClickThrottle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnswerPresenter;
import unnamed.AnswerRewardListener;
import unnamed.ChoiceCallback;
import unnamed.DelayedTaskUtil;
import unnamed.Logger2;
import unnamed.MmkvStore;
import unnamed.NamedRunnable;
import unnamed.Refreshable;
import unnamed.ActionTracker;

/**
 * 答题界面
 */
public class AnswerIdiomNewFragment extends BaseFragment implements AnswerRewardListener {

    private String TAG = "AnswerFragment";

    private RulesH5DialogFragment rulesDialog;

    /**
     * Built in onCreateView. Every dialog callback and bus event acts on the screen through this
     * presenter rather than through views.
     */
    private AnswerPresenter presenter;
    private FragmentActivity hostActivity;
    private View contentView, bottomView;
    private TxTaskDialogFragment txTaskDialog;
    private ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Red pack amount waiting to be sent by submitPendingAmount. Zero means nothing is pending;
     * showRandomRedPack sets it and submitPendingAmount resets it to zero.
     */
    private int pendingAmount;
    /**
     * Last flag given to showRandomRedPack, kept so handleRewardResult can show the same kind of
     * red pack again.
     */
    private boolean pendingFlag;
    /**
     * Text handed over by onPendingText and consumed by the TEXT_AD branch of onContinueEvent,
     * which then empties it.
     */
    private String pendingText;
    private ShowRedPackDialogFragment redPackDialog;
    private RandomRedPackDialogFragment randomRedPackDialog;
    IdiomGuideDialogFragment guideDialog;
    private AddLifeDialogFragment addLifeDialog;

    /**
     * Filled lazily by showAdWithType and reused for later videos.
     */
    private AdPresenter adPresenter;
    
    /**
     * A status of 0 does nothing. Otherwise, if the presenter marked a random red pack as pending,
     * the pack is shown again with the stored amount and flag, and the mark is cleared so the next
     * result reloads the page. pendingAmount may already be 0 here if submitPendingAmount has run.
     */
    private void handleRewardResult(int status) {
        if (status == 0) return;
        AnswerPresenter p = presenter;
        if (p != null && p.pendingRandomRed) {
            showRandomRedPack(pendingAmount, pendingFlag);
            p.pendingRandomRed = false;
        } else if (p != null) {
            p.fetchAnswerPage();
        }
    }

    /**
     * Sends the amount as text, so 50 becomes "50". Zeroing it afterwards makes a second REWARD_AD
     * event or a second open a no-op instead of a repeat request.
     */
    private void submitPendingAmount() {
        AnswerPresenter p = presenter;
        if (p != null && pendingAmount != 0) {
            p.requestPassRed("" + pendingAmount);
            pendingAmount = 0;
        }
    }

    private void resetPresenterState() {
        AnswerPresenter p = presenter;
        if (p != null) {
            p.fetchAnswerConfig();
        }
    }

    /**
     * Passes the EventCodes value as the reward event and 5000 as the show type, the same 5000
     * that onContinueEvent filters on.
     */
    private void showAdWithType(int adType) {
        AdPresenter ad = adPresenter;
        if (ad == null) {
            ad = AdPresenter.getInstance(hostActivity);
            adPresenter = ad;
        }
        ad.setRewardEvent(adType, "", "");
        ad.setRewardListener(null);
        ad.showRewardVideo(5000, hostActivity);
    }

    private void refreshPresenterView() {
        AnswerPresenter p = presenter;
        if (p != null) {
            p.fetchAnswerPage();
        }
    }

    /**
     * Only events of type 5000 are handled here. Each code runs the action that was waiting behind
     * the matching showAdWithType call; ANSWER_RIGHT, the video a right answer's 下一关 plays,
     * goes on to the next level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent event) {
        if (isFragmentInvalid()) return;
        if (event != null && event.getType() == 5000) {
            int adCode = event.getCode();
            if (adCode == EventCodes.LIFE) {
                AnswerPresenter p = presenter;
                if (p != null) p.fetchLive();
            } else if (adCode == EventCodes.REWARD_AD) {
                submitPendingAmount();
            } else if (adCode == EventCodes.TEXT_AD) {
                AnswerPresenter p = presenter;
                // Because pendingText is emptied after use, a repeated TEXT_AD event without new
                // text fails the isEmpty check and is ignored.
                if (p != null && !TextUtils.isEmpty(pendingText)) {
                    p.openAnswerRed(pendingText);
                    pendingText = "";
                }
            } else if (adCode == EventCodes.RESET) {
                // The config is requested before the page is fetched, and then the cover is
                // hidden.
                resetPresenterState();
                refreshPresenterView();
                presenter.setCoverVisible(false);
            } else if (adCode == AdEventType.ANSWER_RIGHT) {
                presenter.prepareNextQuestion();
                presenter.loadNextQuestion(false);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can arrive while the view is
        // gone; each handler therefore checks isFragmentInvalid first.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity=getActivity();
        hostActivity=activity;
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        getArguments();
        //初始化
        AnswerPresenter p = new AnswerPresenter(activity, this);
        this.presenter = p;
        // init must run before getDoneView and getRootView, because those views come from the
        // initialised presenter.
        p.init(savedInstanceState);
        // 设置底部view
        bottomView = p.getDoneView();
        // 添加内容
        contentView = p.getRootView();
        if (contentView != null) {
            rootView.addView(contentView);
        }
        if (bottomView != null) {
            // The bottom view is added after the content, so the RelativeLayout draws it above the
            // content where the two overlap.
            rootView.addView(bottomView);
        }

        // Returning from an activity started through this launcher, such as the lottery screen
        // from the add-life dialog, reloads the answer page. This happens only while the presenter
        // exists and the fragment is still valid.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                AnswerPresenter p = presenter;
                if (p == null || isFragmentInvalid()) return;
                p.fetchAnswerPage();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AnswerPresenter p = presenter;
        if (p != null) {
            // release runs here as well as in onPause, and onLifecycleEvent is called only on
            // destroy.
            p.release();
            p.onLifecycleEvent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AnswerPresenter p = presenter;
        if (p != null) {
            // Paired with presenter.onResume in onResume.
            p.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnswerPresenter p = presenter;
        if (p != null) {
            p.onResume();
        }
        // Counts resumes of this screen. A missing key reads as 0 and is stored as 1, and a stored
        // 3 becomes 4.
        int count = MmkvStore.INSTANCE.decodeInt("KEY_CP_AD_OPEN_ANSWER2", 0);
        MmkvStore.INSTANCE.encodeInt("KEY_CP_AD_OPEN_ANSWER2", ++count);

    }

    @Override
    public void onVisible() {
        super.onVisible();
        Logger2.logDebug(TAG, "---onVisible---");
        ActionTracker.INSTANCE.trackVisible();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        Logger2.logDebug(TAG, "---onInvisible---");
    }


    @Override
    public void setStatusBarStyle() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.fitsSystemWindows(true);
        bar.statusBarColor("#ffffff");
        bar.navigationBarColor("#ffffff");
        bar.statusBarDarkFont(true, 0.2f);
        bar.init();
    }

    @Override
    public void onPendingText(String text) {
        // The text is saved before the video starts, because it is used only when the TEXT_AD
        // event arrives.
        pendingText = text;
        showAdWithType(EventCodes.TEXT_AD);
    }

    @Override
    public void showGuideDialog() {
        if (!ClickThrottle.enableShowRedPackDialog()) return;
        // One dialog instance is reused. It is shown only if it is not already showing, and only
        // when the throttle allows.
        if (guideDialog == null) {
            guideDialog = IdiomGuideDialogFragment.newInstance();
        }
        if (!guideDialog.isShowing()) {
            guideDialog.show(getChildFragmentManager(), TAG);
        }


    }

    @Override
    public void showTxTaskDialog() {
        if (isFragmentInvalid()) return;
        if (!ClickThrottle.enableShowDialog4()) return;
        TxTaskDialogFragment tx = txTaskDialog;
        // On the first call the dialog is created and shown. Later calls show it again only if it
        // is not shown.
        if (tx == null) {
            tx = TxTaskDialogFragment.newInstance();
            txTaskDialog = tx;
            tx.showDialog(getChildFragmentManager(), "TxTaskDialog", true);
        } else if (!tx.isShown()) {
            tx.showDialog(getChildFragmentManager(), "TxTaskDialog", true);
        }

        // The callback is set again on every call, so results always reach handleRewardResult.
        tx.setCallback((status) -> {
            handleRewardResult(status);
        });
    }

    @Override
    public void showRulesDialog(@NonNull String url) {
        // An empty URL is dropped before the throttle check, so it does not use up a throttle
        // slot.
        if (TextUtils.isEmpty(url)) return;
        if (!ClickThrottle.enableShowDialog()) return;
        if (rulesDialog == null) {
            rulesDialog = RulesH5DialogFragment.newInstance();
        }

        if (!rulesDialog.isShowing()) {
            rulesDialog.showWithUrl(getChildFragmentManager(), url, "RulesH5Dialog");
        }
    }

    @Override
    public void showFullAd() {
        if (isFragmentInvalid()) return;
        FragmentActivity activity = hostActivity;
        // Interstitial shown with position 1004 on the host activity.
        InterFullSinglePresenter.getInstance(activity).showAd(1004, activity);
    }

    @Override
    public void showRandomRedPack(int amount, boolean flag) {
        if (!ClickThrottle.enableShowDialog1()) return;
        if (isFragmentInvalid()) return;
        // The throttle and validity checks come first, so a rejected call leaves the previous
        // pending amount and flag unchanged.
        pendingFlag = flag;
        pendingAmount = amount;
        if (randomRedPackDialog == null) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance();
        }
        RandomRedPackDialogFragment dialog = randomRedPackDialog;
        // The listener is replaced on every call and captures this call's flag. The dialog
        // instance itself is shared.
        dialog.setListener(new RandomRedPackDialogFragment.RedPackListener() {
            @Override
            public void onOpen() {
                // With flag false, opening costs a reward video: for example, amount 50 leads to
                // REWARD_AD, onContinueEvent, and then requestPassRed("50"). With flag true, the
                // amount is sent at once.
                if (!flag) {
                    showAdWithType(EventCodes.REWARD_AD);
                } else {
                    submitPendingAmount();
                }
            }

            @Override
            public void onClose() {
                AnswerPresenter p = presenter;
                if (p != null) p.setCoverVisible(true);
            }
        });
        if (!dialog.isDialogShowing()) {
            // The last argument is the inverse of flag, the same case in which opening needs a
            // video.
            dialog.showWithTitle(getChildFragmentManager(), TAG, "闯关红包", !flag);
        }
    }

    @Override
    public void showAddLifeDialog(LiveBean liveBean) {
        if (!ClickThrottle.enableShowDialog2()) return;
        if (addLifeDialog == null) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }
        AddLifeDialogFragment dialog = addLifeDialog;
        dialog.setListener(new ChoiceCallback() {
            @Override
            public void onChoice(int choiceType) {
                if (choiceType == 0) {
                    // A free life is used directly only when the bean has a positive free count
                    // and its admin field equals "1". Otherwise a LIFE reward video runs, and
                    // fetchLive follows its event.
                    if (liveBean != null && liveBean.getFree_power_num() > 0 && "1".equals(liveBean.getFree_power_num_admin())) {
                        AnswerPresenter p = presenter;
                        if (p != null) p.fetchLive();
                    } else {
                        showAdWithType(EventCodes.LIFE);
                    }
                } else if (choiceType == 1) {
                    // Choice 1 reloads the page only while the bottom view is visible.
                    if (bottomView.getVisibility() == View.VISIBLE) {
                        refreshPresenterView();
                    }
                } else {
                    try {
                        if (choiceType == 2 && activityLauncher != null) {
                            // The lottery activity is looked up by name at run time. If the class
                            // cannot be found, the exception is caught and printed, and nothing
                            // launches.
                            Intent intent = new Intent(hostActivity, Class.forName("com.garrilix.walk.plays.activity.CircleLotteryActivity"));
                            activityLauncher.launch(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        if (!dialog.isShowing()) {
            dialog.showWithData(getChildFragmentManager(), TAG, liveBean);
        }
    }

    @Override
    public void showRedPackDialog(RedPackageBean bean) {
        if (!ClickThrottle.enableShowDialog3()) return;
        if (redPackDialog == null) {
            redPackDialog = ShowRedPackDialogFragment.newInstance();
        }

        if (!redPackDialog.isShowing()) {
            redPackDialog.showWithData(getChildFragmentManager(), TAG, bean);
        }
        // The listener is set after the dialog is shown and is replaced on each call. Refreshing
        // brings the cover back before the delayed full-screen ad.
        redPackDialog.setListener(new Refreshable() {
            @Override
            public void refresh() {
                AnswerPresenter p = presenter;
                if (p != null) {
                    p.setCoverVisible(true);
                }
                // The full-screen ad is delayed by 300 ms, and is skipped when
                // AdConfigUtils.isLimitReached(8) is true. The ad value is stored only when the ad is
                // shown.
                DelayedTaskUtil.postDelayed(new NamedRunnable() {
                    @Override
                    public void run() {
                        if (!AdConfigUtils.isLimitReached(8)) {
                            showFullAd();
                            MmkvStore.INSTANCE.encodeString("KEY_CP_AD_PASS_RED", AdConfigUtils.getCurrentDate());
                        }
                    }
                }, 300L);


            }
        });
    }
}
