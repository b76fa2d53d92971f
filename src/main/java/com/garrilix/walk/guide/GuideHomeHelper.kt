/*
 * Runs the sequence of home-screen popups for the walk feature: the new-user red packet, the
 * sign-in withdrawal, the random withdrawal and the limited-activity signup. A typical path goes
 * from a dialog choice, through an optional rewarded video, to a network request and then a result
 * dialog. At the end it either posts EventBus refresh events or calls the caller's (Int) -> Unit
 * callback. Each show method sets its own flag before showing, so one instance shows each dialog
 * at most once. Persistent state is kept in MmkvStore keys, and in-memory state lives in
 * AppConfigLoader.appConfig.
 */
package com.garrilix.walk.guide

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.common.app.App
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.walk.AppUpdateEvent
import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.GuideClosedEvent
import com.garrilix.common.event.RefreshWalkEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.walk.dialog.RedPacketDialogFragment
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.dialogk.KNewUserRedPacketDialog
import com.garrilix.walk.home.model.RedPacketRequest
import com.garrilix.walk.home.model.SignupRequest
import com.garrilix.walk.home.model.WithdrawModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import org.greenrobot.eventbus.EventBus
import com.garrilix.common.utils.ActivityUtils
import unnamed.AppConfigLoader
import unnamed.DimenUtils
import unnamed.Logger2
import unnamed.MmkvStore
import unnamed.ResultCallback4
import unnamed.UmengUtil
import unnamed.UserManager

/**
 * 首页引导流程辅助类
 *
 * 管理以下弹窗：
 * 1. 首页签到任务弹窗
 * 2. 新用户红包弹窗及红包奖励弹窗
 * 3. 随机提现弹窗
 * 4. 限时活动弹窗
 * 5. KNewTxSuccessDialog（提现成功）
 */
class GuideHomeHelper private constructor(val activity: Activity?) {

    /**
     * Instances come from SingletonHolder, whose factory lambda receives the Activity and calls
     * the private constructor.
     */
    companion object : SingletonHolder<GuideHomeHelper, Activity>({
        GuideHomeHelper(it)
    }) {
        // Returns true until KEY_WALK_HOME_SHOW_GUIDE is stored as true, which both onPlay and
        // onClose of the limited-activity dialog do. The default of false means a fresh install
        // shows the guide.
        fun needShowGuide(): Boolean {
            return !MmkvStore.decodeBool("KEY_WALK_HOME_SHOW_GUIDE", false)
        }
    }

    private val tag = "GuideHomeHelper"
    /**
     * A main-looper handler makes the delayed new-user dialog run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * These flags are never reset in this class, so each dialog stays suppressed for the life of
     * this instance.
     */
    private var signInShown = false
    private var newUserDialogShown = false
    private var randomTxShown = false
    private var limitedActivityShown = false
    private var guideStarted = false

    /**
     * 开始引导流程
     * 新用户且未领取过新人红包时弹新人红包，否则直接刷新
     */
    fun startGuideFlow() {
        // This guard keeps event registration and the new-user branch from running twice on the
        // same instance.
        if (guideStarted) return
        guideStarted = true

        GuideMainUtils.registerForEvents()

        // For example, userData.isNew = 1 with KEY_NEW_USER_RED never stored gives true. After
        // requestNewUserRedPacket succeeds the key is stored, so later launches take the refresh
        // branch.
        val isNewUser = AppConfigLoader.appConfig.userData != null &&
            AppConfigLoader.appConfig.userData.isNew != 0 &&
            !MmkvStore.decodeBool("KEY_NEW_USER_RED", false)

        if (isNewUser) {
            UmengUtil.getInstance().reportEventByUserType(App.context, "count_show_new_user_red")
            // 延迟展示新人红包
            handler.postDelayed({
                showNewUserDialog(AppConfigLoader.appConfig.userData)
            }, 400)
        } else {
            EventBus.getDefault().post(RefreshWalkEvent(true))
        }
    }

    /**
     * 显示首页签到弹窗
     */
    fun showSignInDialog(signInData: SignInDataHomeBean?, callback: (Int) -> Unit) {
        // The dialog is skipped when the activity is not alive, there is no sign-in data, or it
        // was already shown once.
        if (!ActivityUtils.isActivityAlive(activity) || signInData == null || signInShown) return
        signInShown = true
        Logger2.logDebug("NewUserToAds ", "---显示首页签到弹窗---")
        val builder = createPopupBuilder(activity!!)
        builder.offsetY(0)
        builder.maxWidth(DeviceUtil.getScreenWidthPx(activity!!))
        val popupView = KNewSignInTaskDialog(activity!!, signInData, { dailyGold: SignInDataHomeBean.DailyGold? ->
            Logger2.logDebug("NewUserToAds ", "---点击首页签到弹窗 签到按钮---")
            // When bind_ali is false, the callback gets 1 and no withdrawal is requested. An error
            // from the withdrawal also gives 1, and closing the dialog gives 0.
            if (!signInData.bind_ali) {
                callback.invoke(1)
            } else if ((dailyGold?.jlsp_num ?: 0) > 0) {
                val presenter = RewardSingleNewPresenter.get(activity!!)
                presenter.withForceShow(true)
                // Only success() is overridden here, so the withdrawal is requested only after the
                // video reports success.
                presenter.showRewardVideo(activity!!, EventCodes.SIGN_WITHDRAW, object : RewardSingleNewPresenter.RewardCallback {
                    override fun success() {
                        requestDailyGoldWithdraw(dailyGold, callback)
                    }
                })
            } else {
                requestDailyGoldWithdraw(dailyGold, callback)
            }
        }, {
            Logger2.logDebug("NewUserToAds ", "---关闭首页签到弹窗---")
            callback.invoke(0)
        })
        builder.asCustom(popupView)
        popupView.show()
    }

    /**
     * 显示新用户红包
     */
    private fun showNewUserDialog(userData: AppConfigBean.UserDataBean) {
        if (!ActivityUtils.isActivityAlive(activity) || newUserDialogShown) return
        newUserDialogShown = true
        Logger2.logDebug("NewUserToAds ", "---显示新人红包弹窗---")
        val builder = createPopupBuilder(activity!!)
        builder.maxWidth(DeviceUtil.getScreenWidthPx(activity!!))
        // A value of 1 means the user claimed the packet. Every other value takes the close path.
        val popupView = KNewUserRedPacketDialog(activity!!, userData, { i: Int ->
            if (i == 1) {
                // When isVideo_close is true, the packet is requested directly without a video.
                if (userData.isVideo_close) {
                    requestNewUserRedPacket()
                } else {
                    Logger2.logDebug("NewUserToAds ", "---显示新人红包弹窗，激励视频---")
                    val presenter = RewardSingleNewPresenter.get(activity!!)
                    presenter.withForceShow(true)
                    presenter.showRewardVideo(activity!!, EventCodes.NEW_USER_GIFT, object : RewardSingleNewPresenter.RewardCallback {
                        override fun success() {
                            requestNewUserRedPacket()
                        }
                    })
                }
            } else {
                Logger2.logDebug("NewUserToAds ", "---关闭新人红包弹窗---")
                // AppUpdateEvent is posted only when nuser_double_red_packet is 0, and the walk
                // refresh follows in either case.
                if (AppConfigLoader.appConfig.nuser_double_red_packet == 0) {
                    EventBus.getDefault().post(AppUpdateEvent(true, ""))
                }
                EventBus.getDefault().post(RefreshWalkEvent(true))
            }
        })
        builder.asCustom(popupView)
        popupView.show()
        // Clearing these only updates the in-memory config for this session. The persisted
        // KEY_NEW_USER_RED is written only when the packet request succeeds.
        AppConfigLoader.appConfig.newConfig = false
        AppConfigLoader.appConfig.userData?.isNew = 0
    }

    /**
     * 请求新用户红包
     */
    private fun requestNewUserRedPacket() {
        val redPacketRequest = RedPacketRequest(object : ResultCallback4<RedPacketBean> {
            override fun onSuccess(redPacketBean: RedPacketBean?, i: Int) {
                // A null bean stores no key, shows no dialog and posts no refresh event.
                if (redPacketBean == null) return
                // The key is written before the dialog appears, so the next launch no longer
                // counts as a new user.
                MmkvStore.encodeBool("KEY_NEW_USER_RED", true)
                Logger2.logError(tag, "did = ${redPacketBean.did} gold = ${redPacketBean.hongbao_gold}")
                showRedPacketDialog(redPacketBean)
            }

            override fun onError(str: String, i: Int) {
                Logger2.logError(tag, "errMsg = $str")
                // Posting a refresh on error still lets the home screen update when no packet is
                // granted.
                EventBus.getDefault().post(RefreshWalkEvent(true))
            }
        })
        redPacketRequest.request(UserManager.getInstance().token)
    }

    /**
     * 显示红包弹窗
     */
    private fun showRedPacketDialog(redPacketBean: RedPacketBean?) {
        if (!ActivityUtils.isActivityAlive(activity)) return
        Logger2.logDebug("NewUserToAds ", "---新用户获得奖励，红包弹窗---")
        val dialogRedFragment = RedPacketDialogFragment.newInstance()
        // The cast requires the helper's activity to be a FragmentActivity.
        dialogRedFragment.show((activity!! as FragmentActivity).supportFragmentManager, "RedPacketDialog", redPacketBean)
        // Closing the red packet refreshes both the home main position and the walk view.
        dialogRedFragment.setOnCloseCallback {
            postRefreshEvents()
        }
    }

    /**
     * 显示随机提现弹窗
     */
    fun showRandomTxDialog(callback: (Int) -> Unit) {
        if (!ActivityUtils.isActivityAlive(activity) || randomTxShown) return
        randomTxShown = true
        // The count goes up by one each time the dialog is shown. A missing key defaults to 0, so
        // the first show stores 1.
        MmkvStore.encodeInt("SHOW_RANDOM_TX_DIALOG_COUNT", MmkvStore.decodeInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) + 1)
        val builder = createPopupBuilder(activity!!)
        // The popup is limited to the screen width minus 56 dp.
        builder.maxWidth(DeviceUtil.getScreenWidthPx(activity!!) - DimenUtils.dpToPx(56f))
        val popupView = RandomTxDialog(activity!!, callback)
        builder.asCustom(popupView)
        popupView.show()
    }

    /**
     * 显示限时活动弹窗
     */
    fun showLimitedActivityDialog(activityResultLauncher: ActivityResultLauncher<Intent>?) {
        if (!ActivityUtils.isActivityAlive(activity) || limitedActivityShown) return
        limitedActivityShown = true
        val builder = createPopupBuilder(activity!!)
        builder.offsetY(0)
        builder.maxWidth(DeviceUtil.getScreenWidthPx(activity!!))
        val listener = object : LimitedActivityDialog.ActionListener {
            override fun onPlay() {
                // The guide is marked done before the signup result arrives, so a failed signup
                // also turns needShowGuide false.
                MmkvStore.encodeBool("KEY_WALK_HOME_SHOW_GUIDE", true)
                val request = SignupRequest(object : ResultCallback4<SignupActivityBean.Result> {
                    override fun onSuccess(result: SignupActivityBean.Result?, i: Int) {
                        // A null result or bm_is_success of "0" counts as failure, the same as
                        // onError.
                        if (result == null || result.bm_is_success == "0") {
                            ToastHelper.show("报名失败!")
                        } else {
                            // On success, bmCgStatus is set to 2 and AnswerQYActivity is launched
                            // through the launcher; a null launcher skips the launch. guideEnabled
                            // is then set to true.
                            AppConfigLoader.appConfig?.userData?.bmCgStatus = 2
                            activityResultLauncher?.launch(Intent(activity, AnswerQYActivity::class.java))
                            GuideMainUtils.guideEnabled = true
                        }
                    }

                    override fun onError(str: String, i: Int) {
                        ToastHelper.show("报名失败!")
                    }
                })
                request.request()
            }

            override fun onRulesClick() {
                // A null or empty ctivity_rules_link shows a toast instead of opening WebActivity.
                val url = AppConfigLoader.appConfig?.ctivity_rules_link
                if (!TextUtils.isEmpty(url)) {
                    val intent = Intent(activity!!, WebActivity::class.java)
                    // These two bundle keys pass the page URL and the title-bar setting to
                    // WebActivity.
                    val bundle = bundleOf("web_url" to url, "web_titlebar_bg_is_alpha" to true)
                    intent.putExtras(bundle)
                    activity!!.startActivity(intent)
                } else {
                    ToastHelper.show("暂无链接")
                }
            }

            override fun onClose() {
                // Closing also marks the guide done, but GuideClosedEvent is posted only when
                // GuideMainUtils.needsMainGuide() returns true.
                MmkvStore.encodeBool("KEY_WALK_HOME_SHOW_GUIDE", true)
                if (GuideMainUtils.needsMainGuide()) {
                    EventBus.getDefault().post(GuideClosedEvent(true))
                }
            }
        }
        val popupView = LimitedActivityDialog(activity!!, listener)
        builder.asCustom(popupView)
        popupView.show()
    }

    /**
     * 请求单日黄金提现
     */
    private fun requestDailyGoldWithdraw(dailyGold: SignInDataHomeBean.DailyGold?, callback: (Int) -> Unit) {
        // A null dailyGold returns without calling the callback.
        if (dailyGold == null) return
        val withdrawModel = WithdrawModel(object : ResultCallback4<WithdrawResult> {
            override fun onSuccess(data: WithdrawResult?, code: Int) {
                if (data != null) {
                    // payType and isShowCalendarRemind are set on the result before it is handed
                    // to the success dialog. A null result calls no callback.
                    data.payType = 2
                    data.isShowCalendarRemind = true
                    showTxSuccessDialog(data, callback)
                }
            }

            override fun onError(msg: String, code: Int) {
                // An error reports 1, the same value used when bind_ali is false.
                callback.invoke(1)
            }
        })
        // The amount is sent as the string form of dailyGold.money, along with dailyGold.type and
        // the fixed last argument "2".
        withdrawModel.request(UserManager.getInstance().token, dailyGold.money.toString(), "", dailyGold.type, "", "2")
    }

    /**
     * 显示提现成功弹窗
     */
    private fun showTxSuccessDialog(data: WithdrawResult?, callback: (Int) -> Unit) {
        // Nothing is shown when the activity is gone or the data is null, and the callback then
        // stays uncalled.
        if (!ActivityUtils.isActivityAlive(activity) || data == null) return
        val builder = createPopupBuilder(activity!!)
        // The popup is limited to the screen width minus 40 dp.
        builder.maxWidth(DeviceUtil.getScreenWidthPx(activity!!) - DimenUtils.dpToPx(40f))
        val popupView = KNewTxSuccessDialog(activity!!, data, callback)
        builder.asCustom(popupView)
        popupView.show()
    }

    /**
     * 发送刷新事件
     */
    private fun postRefreshEvents() {
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
        EventBus.getDefault().post(RefreshWalkEvent(true))
    }

    /**
     * 创建弹窗构建器
     */
    private fun createPopupBuilder(activity: Activity): XPopup.Builder {
        // Back press, outside touch and drag are all disabled, so these popups close only through
        // their own controls. isDestroyOnDismiss(true) makes each view single-use, which is why
        // every show builds a new builder.
        val builder = XPopup.Builder(activity)
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
        builder.dismissOnBackPressed(false)
        builder.enableDrag(false)
        builder.isDestroyOnDismiss(true)
        builder.hasBlurBg(false)
        builder.isClickThrough(false)
        builder.dismissOnTouchOutside(false)
        return builder
    }

    fun release() {
    }
}
