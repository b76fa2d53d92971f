/*
 * Drives the answer screen by sitting between two view presenters and the network loaders.
 * idiomPresenter owns the root view, and pagePresenter owns the done view, the header and the red
 * packets; setCoverVisible switches between those two views. Most loaders are created on first
 * use, kept in a field and reused, each with a callback that forwards results to one or both view
 * presenters, while QuestionIdiomLoader and ReportLoader are built with this presenter as their
 * callback. Call init first: it builds both views, then requests the first question and the header
 * data. Failures of the life, red-list and red-pack requests all meet in onError, which hands them
 * to idiomPresenter.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.common.bean.GuideBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.RedListBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;

/**
 * 答题 presenter
 */
public class AnswerPresenter implements ResultCallback4<AnswerResultBean>, AnswerActionHandler {
    /**
     * Checked in the daily task callback so that no result is pushed into a destroyed screen.
     */
    private final Activity activity;
    private final com.garrilix.answer.view.AnswerIdiomPresenter idiomPresenter;
    private final com.garrilix.answer.view.AnswerPresenter pagePresenter;
    /**
     * Read once when the presenter is built; every request below sends this same value.
     */
    private final String userId;
    /**
     * Created on the first fetchAnswerConfig and reused afterwards; the other non-final loaders
     * follow the same pattern, except dailyTaskCallback.
     */
    private AnswerConfigLoader answerConfigLoader;
    private GuideLoader guideLoader;
    /** The source of the latest guide request, read by the reused guide callback. */
    private String guideFrom;
    public boolean loaded = false;
    /** A random red pack waits to be shown again once the withdraw task dialog closes. */
    public boolean pendingRandomRed = false;
    /** The money animation waits for the withdraw dialog to close. */
    public boolean moneyAnimPending = false;
    /** The last level result, which the result panel shows. */
    private AnswerResultBean lastResult;
    private final QuestionIdiomLoader questionIdiomLoader;
    private RedListLoader redListLoader;
    private final ReportLoader reportLoader;
    private OpenRedLoader openRedLoader;
    private RequestPassRedLoader requestPassRedLoader;
    private DailyTaskResultCallback dailyTaskCallback;
    private AnswerPageLoader answerPageLoader;
    private LiveModel liveModel;

    /**
     * Only the question and report loaders are created here, both with this presenter as their
     * callback; each view presenter gets this presenter as its action handler, plus the reward
     * listener.
     */
    public AnswerPresenter(Activity activity, AnswerRewardListener listener) {
        this.activity = activity;
        userId = UserManager.getInstance().getUserId();

        //初始化
        idiomPresenter = new com.garrilix.answer.view.AnswerIdiomPresenter(activity, this, listener);
        pagePresenter = new com.garrilix.answer.view.AnswerPresenter(activity, this, listener);
        questionIdiomLoader = new QuestionIdiomLoader(this);
        reportLoader = new ReportLoader(this);
    }

    /**
     * Pauses both view presenters; onLifecycleEvent is the call that destroys them.
     */
    public void release() {
        if (idiomPresenter != null) {
            idiomPresenter.onPause();
        }
        if (pagePresenter != null) {
            pagePresenter.onPause();
        }
    }

    /**
     * The callback leaves both success and error empty, so nothing in this presenter reacts to the
     * config response.
     */
    public void fetchAnswerConfig() {
        if (this.answerConfigLoader == null) {
            this.answerConfigLoader = new AnswerConfigLoader(new ResultCallback4<Object>() {
                @Override
                public void onSuccess(Object o, int total) {

                }

                @Override
                public void onError(String errMsg, int status) {

                }
            });
        }
        answerConfigLoader.load(userId);
    }


    /**
     * Asks for the guide only when the app config's is_guide string contains "2" and
     * KEY_ANSWER_GUIDE_2 is still false: "1,2" with no stored flag calls fetchGuide("get"), while
     * "1" or a stored true does nothing. contains is a substring test, so "12" also passes.
     * AppConfigLoader.appConfig must already be set, or getIs_guide throws.
     */
    public void autoOpenGuide() {
        boolean guideShown = MmkvStore.INSTANCE.decodeBool("KEY_ANSWER_GUIDE_2", false);
        String config = AppConfigLoader.appConfig.getIs_guide();
        if (!TextUtils.isEmpty(config) && config.contains("2") && !guideShown) {
            fetchGuide("get");
        }
    }

    /**
     * One callback is made on first use and reads guideFrom only when the response arrives, so
     * overlapping requests both see the latest source. The guide shows only for is_guide 0 with
     * source "get"; any other success stores KEY_ANSWER_GUIDE_2 as true, so autoOpenGuide stops
     * asking. An error stores nothing, so the next autoOpenGuide tries again.
     */
    public void fetchGuide(String from) {
        if (guideLoader == null) {
            guideLoader = new GuideLoader(new ResultCallback4<GuideBean>() {
                @Override
                public void onSuccess(GuideBean guideBean, int total) {
                    if (guideBean.getIs_guide() == 0 && TextUtils.equals("get", guideFrom)) {
                        if (AnswerPresenter.this.idiomPresenter != null) {
                            AnswerPresenter.this.idiomPresenter.showAnswerGuide();
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LoadingEvent(true));
                        }
                    } else {
                        MmkvStore.INSTANCE.encodeBool("KEY_ANSWER_GUIDE_2", true);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LoadingEvent(false));
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    Logger2.logError("AnswerPresenter", "status==" + status + ",errMsg==" + errMsg);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LoadingEvent(false));
                }
            });
        }
        // Must be set before load, because the shared callback reads this field instead of
        // receiving the source.
        guideFrom = from;
        guideLoader.load(userId, from, "2");
    }

    /**
     * The lives shown by pagePresenter come from the response; an error goes to the shared onError
     * without hiding the done view or fetching a question.
     */
    public void fetchLive() {
        if (liveModel == null) {
            liveModel = new LiveModel(new ResultCallback4<LiveBean>() {
                @Override
                public void onSuccess(LiveBean liveBean, int total) {
                    if (pagePresenter != null) {
                        pagePresenter.onLifeGained(liveBean);
                    }
                    // A new question is requested only after the life request succeeds; if it
                    // fails, no question is loaded. The result panel gives way to the crossword,
                    // as for the next level.
                    setCoverVisible(false);
                    AnswerPresenter.this.fetchQuestion();
                }

                @Override
                public void onError(String errMsg, int status) {
                    AnswerPresenter.this.onError(errMsg, status);
                }
            });
        }
        liveModel.fetchLive(userId);
    }

    //获取首页部分
    public void fetchAnswerPage() {
        if (answerPageLoader == null) {
            answerPageLoader = new AnswerPageLoader(new ResultCallback4<AnswerPageBean>() {
                @Override
                public void onSuccess(AnswerPageBean answerPageBean, int total) {
                    if (idiomPresenter != null) {
                        idiomPresenter.updateAnswerPage(answerPageBean);
                    }
                    if (pagePresenter != null) {
                        pagePresenter.updatePage(answerPageBean);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    Logger2.logError("AnswerPresenter", "status==" + status + ",errMsg==" + errMsg);
                }
            });
        }
        answerPageLoader.requestAnswerPage(userId);
    }

    //获取题目
    public void fetchQuestion() {
        if (questionIdiomLoader != null) {
            questionIdiomLoader.requestIdiom(userId);
        }
    }

    /**
     * Reached through openRedPackage; the list goes to pagePresenter and an error goes to the
     * shared onError.
     */
    public void fetchRedList() {
        if (redListLoader == null) {
            redListLoader = new RedListLoader(new ResultCallback4<RedListBean>() {
                @Override
                public void onSuccess(RedListBean redListBean, int total) {
                    if (pagePresenter != null) {
                        pagePresenter.showRedPackets(redListBean.getList());
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    AnswerPresenter.this.onError(errMsg, status);
                }
            });
        }
        redListLoader.load(userId);
    }

    /**
     * Unlike the other requests, a new callback object replaces the field on every call. Success
     * returns early once the activity is destroyed, because the answer may arrive after the screen
     * is gone; errors are ignored.
     */
    public void fetchDailyTask() {
        dailyTaskCallback = new DailyTaskResultCallback(new ResultCallback4<DailyTaskResultBean.Result>() {
            @Override
            public void onSuccess(DailyTaskResultBean.Result result, int total) {
                if (activity.isDestroyed()) return;
                idiomPresenter.onDailyTaskResult(result);
            }

            @Override
            public void onError(String errMsg, int status) {
            }
        });
        dailyTaskCallback.fetch();
    }


    //上报当前答题状态
    public void reportAnswer(String token, String type) {
        if (reportLoader != null) {
            reportLoader.report(userId, token, type);
        }
    }

    /**
     * Success gives the red pack to idiomPresenter with false; on error the done view comes back
     * first, and only then does the shared error handling run.
     */
    public void requestPassRed(String token) {
        Logger2.logDebug("AnswerPresenter", "---requestPassRed---");
        if (requestPassRedLoader == null) {
            requestPassRedLoader = new RequestPassRedLoader(new ResultCallback4<RedPackageBean>() {
                @Override
                public void onSuccess(RedPackageBean packageBean, int total) {
                    if (idiomPresenter != null) {
                        idiomPresenter.onRedPackReward(packageBean, false);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    setCoverVisible(true);
                    AnswerPresenter.this.onError(errMsg, status);
                }
            });
        }
        requestPassRedLoader.load(userId, token);
    }

    /**
     * Success first requests fresh header data and then shows the reward on pagePresenter.
     */
    public void openAnswerRed(String token) {
        Logger2.logDebug("AnswerPresenter", "---openAnswerRed---");
        if (openRedLoader == null) {
            openRedLoader = new OpenRedLoader(new ResultCallback4<RedPackageBean>() {
                @Override
                public void onSuccess(RedPackageBean packageBean, int total) {
                    fetchAnswerPage();

                    if (pagePresenter != null) {
                        pagePresenter.showRedReward(packageBean);
                    }
                }

                @Override
                public void onError(String errMsg, int status) {
                    AnswerPresenter.this.onError(errMsg, status);
                }
            });
        }
        openRedLoader.load(userId, token);
    }





    /*=====================回调=====================*/
    public void onQuestionLoaded(QuestionIdiomBean bean) {
        if (this.idiomPresenter != null) {
            this.idiomPresenter.onQuestionLoaded(bean);
        }
        if (this.pagePresenter != null) {
            this.pagePresenter.setQuestion(bean);
        }
    }

    /**
     * Loads the header data and runs the first-red-pack check; the question itself is fetched by
     * init.
     */
    public void initData() {
        fetchAnswerPage();
        if (idiomPresenter != null) {
            idiomPresenter.checkFirstRedReward();
        }
    }

    /**
     * Builds both views, then loads the page: the first level, the header and the first red pack.
     */
    public void init(Bundle savedInstanceState) {
        // Views are built before any request is sent, so responses always have views to fill.
        initView(savedInstanceState);
        fetchQuestion();
        initData();
    }

    /** The header's data again: lives, red packets, the withdraw amount. */
    @Override
    public void refreshUserInfo() {
        fetchAnswerPage();
    }

    /** The header's data again; with showResult, the result panel of the last level comes up. */
    public void refreshUserInfo(boolean showResult) {
        fetchAnswerPage();
        // Nothing comes up before the first answer result, because lastResult is still null then.
        if (showResult && lastResult != null) {
            setCoverVisible(true);
        }
    }

    /**
     * Handler action: loads the red list for pagePresenter.
     */
    @Override
    public void openRedPackage() {
        fetchRedList();
    }

    /**
     * Only swaps the done view back to the root view; no question is requested here.
     */
    @Override
    public void prepareNextQuestion() {
        setCoverVisible(false);
    }

    /**
     * The update flag does not change the request; a new question is always fetched.
     */
    @Override
    public void loadNextQuestion(boolean update) {
        fetchQuestion();
    }

    //用户答题结果回调
    @Override
    public void onSuccess(AnswerResultBean answerResultBean, int total) {
        lastResult = answerResultBean;
        if (idiomPresenter != null) {
            idiomPresenter.onAnswerResult(answerResultBean);
        }
        //更新答案结果界面
        if (pagePresenter != null) {
            pagePresenter.showAnswerResult(answerResultBean);
        }
    }

    //通用错误回调
    @Override
    public void onError(String errMsg, int status) {
        if (idiomPresenter != null) {
            idiomPresenter.onRequestError(status, errMsg);
        }
    }

    /*===================activity 生命周期===================*/
    public void onLifecycleEvent() {
        if (idiomPresenter != null) {
            idiomPresenter.onDestroy();
        }
        if (pagePresenter != null) {
            pagePresenter.onDestroy();
        }
    }

    public void onResume() {
        if (idiomPresenter != null) {
            idiomPresenter.onResume();
        }
        if (pagePresenter != null) {
            pagePresenter.onResume();
        }
    }

    public void initView(Bundle savedInstanceState) {
        if (idiomPresenter != null) {
            idiomPresenter.initView(savedInstanceState);
        }
        if (pagePresenter != null) {
            pagePresenter.initView(savedInstanceState);
        }
    }

    public View getDoneView() {
        View view = null;
        if (pagePresenter != null) {
            view = pagePresenter.getDoneView();
        }
        return view;
    }

    public View getRootView() {
        View view = null;
        if (idiomPresenter != null) {
            view = idiomPresenter.getRootView();
        }
        return view;
    }

    /**
     * One flag drives both views in opposite ways: true shows the done view and hides the root
     * view, and false does the reverse, so the two always receive opposite values.
     */
    public void setCoverVisible(boolean visible) {
        if (idiomPresenter != null) {
            idiomPresenter.setRootVisible(!visible);
        }
        if (pagePresenter != null) {
            pagePresenter.setDoneVisible(visible);
        }
    }
}
