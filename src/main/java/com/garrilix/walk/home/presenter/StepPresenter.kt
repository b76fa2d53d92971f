/*
 * Drives the home step screen by owning a NewHomeStepView and a set of request models, most of
 * which take this presenter as their callback. Public methods mostly pass a user action to one
 * model, often with the uid cached at construction. Results return through onSuccess and onError,
 * which compare the venusType integer with each model's type and route the data to the view, the
 * fragment, an EventBus event or MmkvStore. The gold-related models report through wrappers that
 * tag the bean's type before handing it to goldListener. The release method stops the countdown
 * timer.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.model.BaiYuanModel
import com.garrilix.walk.home.model.DataModel
import com.garrilix.walk.home.model.DidRewardModel
import com.garrilix.walk.home.model.EcpmRewardModel
import com.garrilix.walk.home.model.GoldCoinModel
import com.garrilix.walk.home.model.HomeTaskModel
import com.garrilix.walk.home.model.HomeWithdrawInfoModel
import com.garrilix.walk.home.model.NewHomeStepModel
import com.garrilix.walk.home.model.PayModel
import com.garrilix.walk.home.model.RewardModel
import com.garrilix.walk.home.model.SettingsModel
import com.garrilix.walk.home.model.SignInModel
import com.garrilix.walk.home.model.SpeedModel
import com.garrilix.walk.home.model.TaskDetailModel
import com.garrilix.walk.home.model.UserLoginModel
import com.garrilix.walk.home.model.WithdrawListModel
import com.garrilix.walk.home.model.WithdrawModel
import com.garrilix.walk.home.view.NewHomeStepView

import org.greenrobot.eventbus.EventBus

import unnamed.DelayedTaskUtil
import unnamed.GoldCallback
import unnamed.HomeStepViewListener
import unnamed.LifecycleCallback
import unnamed.MmkvStore
import unnamed.ModelRequestHelper
import unnamed.NamedRunnable
import unnamed.RtaTargetCallback
import unnamed.DataRequestListener
import unnamed.UserManager
import unnamed.WithdrawCallback
import unnamed.Logger2
import unnamed.ResultCallback4
import com.garrilix.walk.utils.TickTimer

class StepPresenter(
    private val context: Activity,
    private val fragment: NewHomeStepFragment,
    listener: HomeStepViewListener,
    private val goldListener: GoldCallback
) : LifecycleCallback<Any>, WithdrawCallback, RtaTargetCallback {
    /**
     * Read once when the presenter is built and passed to every uid-taking request below.
     */
    private val uid = UserManager.getInstance().getUid()
    /**
     * The view receives this presenter so that its own events can call back into the methods here.
     */
    val stepView = NewHomeStepView(context, this, listener)
    private val rewardModel = RewardModel(this)
    private val taskModel = HomeTaskModel(this)
    private val stepModel = NewHomeStepModel(this)
    private val loginModel = UserLoginModel(this)
    private val withdrawInfoModel = HomeWithdrawInfoModel(this)
    private val verifyModel = SettingsModel(this)
    private val loginRequestModel = ModelRequestHelper(this)
    private val withdrawModel = WithdrawModel(this)
    private val signInModel = SignInModel(this)
    private val baiYuanModel = BaiYuanModel(this)
    private val taskRewardModel = DataModel(goldListener)
    private val taskDetailModel = TaskDetailModel(this)
    private val payModel = PayModel(this)
    var currentPosition = -1
    /**
     * Stopped by release().
     */
    private val countdown = TickTimer()


    /**
     * Tags beans from this model as type 0 before forwarding, so goldListener can tell the source
     * apart; errors pass through untouched.
     */
    private val goldWithdrawModel: GoldCoinModel = GoldCoinModel(object : GoldCallback {
        override fun onGoldResult(bean: GoldBean?, pageType: String?) {
            bean?.setType(0)
            goldListener.onGoldResult(bean, pageType)
        }

        override fun onGoldError(pageType: String?) {
            goldListener.onGoldError(pageType)
        }
    })

    /**
     * Beans from task completion are tagged as type 1.
     */
    private val taskCompleteModel: SpeedModel = SpeedModel(object : GoldCallback {
        override fun onGoldResult(bean: GoldBean?, pageType: String?) {
            bean?.setType(1)
            goldListener.onGoldResult(bean, pageType)
        }

        override fun onGoldError(pageType: String?) {
            goldListener.onGoldError(pageType)
        }
    })

    /**
     * Ecpm reports are tagged as type 2.
     */
    private val ecpmModel: EcpmRewardModel = EcpmRewardModel(object : GoldCallback {
        override fun onGoldResult(bean: GoldBean?, pageType: String?) {
            bean?.setType(2)
            goldListener.onGoldResult(bean, pageType)
        }

        override fun onGoldError(pageType: String?) {
            goldListener.onGoldError(pageType)
        }
    })

    /**
     * Also tagged as type 2, so goldListener cannot tell did rewards from ecpm rewards by type
     * alone.
     */
    private val didModel: DidRewardModel = DidRewardModel(object : GoldCallback {
        override fun onGoldResult(bean: GoldBean?, pageType: String?) {
            bean?.setType(2)
            goldListener.onGoldResult(bean, pageType)
        }

        override fun onGoldError(pageType: String?) {
            goldListener.onGoldError(pageType)
        }
    })
    var hasPendingLoad: Boolean = false

    /**
     * Receives the countdown from onSuccess, already converted to milliseconds.
     */
    var timerCallback: DataRequestListener<Long>? = null

    /**
     * 检查Activity是否有效
     */
    private fun isActivityGone() =
        context as Activity? != null && context.isFinishing || context.isDestroyed

    private var released = false

    /**
     * The flag makes repeated calls harmless, so the countdown is stopped at most once until
     * onResult clears the flag again.
     */
    fun release() {
        if (released) return
        released = true
        countdown.stop()
    }

    /**
     * 获取视图根节点
     */
    fun getView(): View? = stepView.getRootView()

    /**
     * When the RTA target check fails, the view falls back to its guide-state check.
     */
    override fun onFailure(errMsg: String) {
        stepView.checkGuideState()
    }

    /**
     * An RTA target result clears the released flag, so a later release() will stop the countdown
     * again.
     */
    override fun onResult(bean: RtaIsTargetBean) {
        released = false
        stepView.checkRtaTarget()
    }

    fun showStepTips() {
        stepView.onHomeShown()
    }

    fun loadWithdrawInfo() {
        withdrawInfoModel.loadWithdrawInfo()
    }

    fun requestYiDunVerify() {
        verifyModel.requestVerify()
    }

    fun loadUserData() {
        loginModel.request()
    }

    fun requestLogin(channel: String?, oaid: String?) {
        loginRequestModel.requestAuth(uid, channel, oaid)
    }

    fun requestPay(pay_type: String, prepay: String, rule_id: String, money: String) {
        payModel.requestPay(pay_type, prepay, rule_id, money)
    }

    fun requestWithdraw(money: String?, orderId: String?) {
        // A null or empty amount or order id ends the call silently, and no callback or event
        // follows.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(orderId)) return
        withdrawModel.withdraw(uid, money, orderId)
    }

    fun requestFlowReward(adPlacementId: Int) {
        // The placement id is sent as a decimal string, so 12 becomes "12".
        rewardModel.requestFlowReward(uid, adPlacementId.toString())
    }

    fun reportEcpm(ecpm: String) {
        ecpmModel.reportEcpm(ecpm)
    }

    /**
     * Both WithdrawCallback successes and pay successes (through onSuccess) end here and report
     * true to the fragment.
     */
    override fun onWithdrawResult(result: WithdrawResult) {
        fragment.onFlowRewardResult(true, result)
    }

    /**
     * The single-argument overload shows a toast and then reports failure to the fragment with a
     * null result; pay failures also reach it through the two-argument onError.
     */
    override fun onError(errMsg: String) {
        ToastHelper.show(errMsg)
        fragment.onFlowRewardResult(false, null)
    }

    /**
     * With the default empty message nothing is shown.
     */
    fun onShowError(errMsg: String = "") {
        if (!TextUtils.isEmpty(errMsg)) {
            ToastHelper.show(errMsg)
        }
    }

    fun onTaskClick(bean: HomeTask.DataBean.ListBean?) {
        fragment.openTaskByRuleId(bean)
    }

    fun submitCaptcha(validate: String, captcha_id: String) {
        verifyModel.submitVerify(validate, captcha_id)
    }

    fun requestDidReward(didReward: String) {
        didModel.requestReward(uid, didReward)
    }

    fun receiveTaskReward(taskReward: String) {
        taskRewardModel.receiveReward(uid, taskReward)
    }

    fun completeTask(taskId: String) {
        taskCompleteModel.completeTask(taskId)
    }

    fun loadHomeTasks() {
        taskModel.loadTasks(uid)
    }

    fun loadPageData() {
        Logger2.logError("HomeStepView", "loadPageData--presenter")
        stepModel.loadPageData(uid)
    }

    fun refreshContent() {
        stepView.refreshContent()
    }

    fun loadGoldCoin() {
        goldWithdrawModel.loadGoldCoin()
    }

    fun startTask(listBean: HomeTask.DataBean.ListBean) {
        taskDetailModel.startTask(listBean)
    }

    fun requestData(
        pageType: String,
        callBack: ResultCallback4<BaseRequestModel>
    ) {
        // A new WithdrawListModel is built for each call, and its result goes straight to callBack
        // instead of through onSuccess.
        WithdrawListModel(callBack).request(pageType)

    }

    fun loadBaiYuanList() {
        baiYuanModel.loadList(uid)
    }

    fun requestSignInfo() {
        signInModel.requestSignInfo(uid)
    }

    fun refreshRewards() {
        stepView.onTaskEmpty()
    }

    fun refreshStep() {
        stepView.onPageHiddenEmpty()
    }

    fun pauseStep() {
        stepView.onPageHidden()
    }

    fun restoreState(savedInstanceState: Bundle?) {
        stepView.onCreate(savedInstanceState)
    }

    fun resumeStepView() {
        stepView.onResume()
    }

    fun destroyStepView() {
        stepView.onDestroy()
    }

    fun requestSign() {
        stepView.onSignTaskEmpty()
    }

    /**
     * Checks venusType against each model in a fixed order, where the first match wins and an
     * unmatched type is ignored; unlike onSuccess, there is no activity-state check here.
     */
    override fun onError(errorMsg: String?, venusType: Int) {

        if (venusType == stepModel.pageDataType()) {
            stepView.onLoadError(errorMsg)
        } else if (venusType == loginModel.requestType()) {
            ToastHelper.show(errorMsg)
        } else if (venusType == verifyModel.requestType) {
            // Verify failures are broadcast instead of being shown on the view.
            EventBus.getDefault().post(YiDunVerifyEvent(false))

        } else if (venusType == loginRequestModel.modelType) {
            // The failure event carries the message, or "" when it is null, together with the last
            // error code that loginRequestModel recorded.
            EventBus.getDefault().post(
                YiDunPhoneVerifyEvent(false).apply {
                    setMsg(errorMsg ?: "")
                    setCode(loginRequestModel.lastErrorCode)
                })
        } else if (venusType == payModel.requestType()) {
            // A String argument picks the single-parameter onError, which shows a toast and tells
            // the fragment the request failed.
            onError(errorMsg ?: "")
        } else if (venusType == withdrawModel.requestType) {

            // Withdraw failures become a WithdrawEvent with result false and the message attached.
            EventBus.getDefault().post(
                WithdrawEvent().apply {
                    result = false
                    setErrorMsg(errorMsg ?: "")
                }
            )
        }
    }

    override fun onSuccess(o: Any?, venusType: Int) {
        // Results that arrive after the activity check fails are dropped before any branch runs.
        if (isActivityGone()) return
        if (venusType == stepModel.pageDataType()) {
            if (o is List<*>) {
                stepView.showUserInfo(o)
            }
            // Home tasks are requested 300 ms after the page data arrives, whether or not that
            // data was a list.
            DelayedTaskUtil.postDelayed(object : NamedRunnable() {
                override fun run() {
                    loadHomeTasks()
                }
            }, 300)
        } else if (venusType == stepModel.countdownType()) {
            if (o != null) {
                // The server value is in seconds, so 5 becomes 5000L. If the value is not an Int,
                // the cast throws.
                timerCallback?.onRequest((o as Int) * 1000L, venusType)
            }
        } else if (venusType == taskModel.requestType()) {
            if (o != null && o is List<*>) {
                // Only the List check is performed, and the element type is assumed.
                @Suppress("UNCHECKED_CAST")
                stepView.updateTaskList(o as List<MainHeaderTaskBean>)
            }
        } else if (venusType == rewardModel.signRewardType()) {
            if (o != null && o is SignRewardBean) {
                stepView.onSignReward(o)
            }
        } else if (venusType == rewardModel.flowRewardType()) {
            if (o != null && o is FlowRewardBean) {
                stepView.onFlowReward(o)
                // Once a flow reward is shown, the stored flow gold total and flow count are reset
                // to zero.
                MmkvStore.encodeDouble("KEY_FLOW_REWARD_GOLD", 0.0)
                MmkvStore.encodeLong("KEY_FLOW_COUNT", 0L)
            }
        } else if (venusType == loginModel.requestType()) {
            // A successful user-data load only triggers a view refresh, and the payload is not
            // read.
            stepView.autoRefresh()
        } else if (venusType == withdrawInfoModel.requestType()) {
            if (o != null && o is HomeWithdrawMoneyInfo) {
                stepView.onWithdrawMoneyInfo(o)
            }
        } else if (venusType == verifyModel.requestType) {
            if (o != null && o is YiDunVerifyBean) {
                // The event's flag comes from the bean's isResult value, not simply from the
                // request having succeeded.
                EventBus.getDefault().post(YiDunVerifyEvent(o.isResult))
            }
        } else if (venusType == loginRequestModel.modelType) {
            // Logs whether the one-tap login result was null; the success event is posted only
            // when it is not.
            Log.d("一键登录请求", (o == null).toString())
            if (o != null) {
                EventBus.getDefault().post(YiDunPhoneVerifyEvent(true))
            }
        } else if (venusType == withdrawModel.requestType) {
            if (o != null && o is WithdrawResult) {
                EventBus.getDefault().post(
                    WithdrawEvent().apply {
                        // The success event carries the WithdrawResult itself as its value.
                        value = o as WithdrawResult?
                        result = true
                    }
                )
            }
        } else if (venusType == signInModel.requestType()) {
            if (o != null && o is GoldBean) {
                // The cached user info is marked as signed, and the new user gold total is stored
                // as a string.
                stepView.userInfo?.data?.setSign_tips(true)
                ToastHelper.show("恭喜获得${o.getGold()}金币补贴！")
                MmkvStore.encodeString("KEY_USER_GOLD", o.getUser_gold().toString())
            }
            // GoldUpdateEvent is posted on every sign-in success, even when the payload is not a
            // GoldBean.
            EventBus.getDefault().post(GoldUpdateEvent())
        } else if (venusType == payModel.requestType()) {
            if (o is WithdrawResult) {
                // Pay success reuses the withdraw path, so the fragment receives it as a
                // successful flow reward result.
                onWithdrawResult(o)
            }
        } else if (venusType == baiYuanModel.requestType()) {
            if (o != null && o is BaiYuanListBean) {
                // The BaiYuan list is sent out on EventBus instead of being passed to the view.
                EventBus.getDefault().post(BaiYuanTKEvent(o))
            }
        }
    }

}
