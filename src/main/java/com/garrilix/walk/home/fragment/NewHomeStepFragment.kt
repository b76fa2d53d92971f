/*
 * Runs the home step tab: it hosts the view built by StepPresenter, answers that presenter's
 * callbacks, and reacts to many EventBus events. The main path is a withdraw that may need several
 * passes. withdrawSource chooses whether withdrawMoneyInfo (1, home withdraw) or currentTaskBean
 * (2, task withdraw) is resumed. Each pass either starts a wx/ali bind, a captcha or a phone check
 * and returns, or sends the request. The matching callback then clears its flag and calls the same
 * method again. Dialogs go through a FIFO queue that shows one at a time and waits while state is
 * saved. After dialogs and ads close, the code moves the user into the main guide or the random tx
 * dialogs.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog
import com.garrilix.common.app.App
import com.garrilix.common.app.AppExitHelper
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.LmkHongBaoDoubleEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.RewardVideoBean
import com.garrilix.common.bean.walk.ShowCountDownDialogEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.bean.walk.withDrawSuccessEvent
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.event.BackHomeShowCpEvent
import com.garrilix.common.event.CalendarRemindSubsidyEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.RefreshWalkEvent
import com.garrilix.common.event.ShowCpEvent
import com.garrilix.common.event.SignInContinueEvent
import com.garrilix.common.event.StartMainGuideEvent
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.common.event.TaskClickEvent
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.event.YiDunPhoneVerifyEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.helper.CacheHomeDataUtil
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AdConfigUtils
import com.garrilix.common.utils.AmountUtils
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.common.utils.createBuilder
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialog.AtmWithDrawAddKFDialogFragment
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.CountDownDialogFragment
import com.garrilix.walk.dialog.GoldDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.NewLmkHongbaoDialogFragment
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.dialog.RedPackAnswerDialogFragment
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment
import com.garrilix.walk.dialog.TxGuideDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.model.FloatingHbModel
import com.garrilix.walk.home.model.HomeRewardVideoModel
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.StepPresenter
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import com.garrilix.walk.plays.activity.HbyActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.utils.DateUtils
import com.garrilix.walk.utils.SignDialogUtils
import com.garrilix.walk.utils.WithdrawTipUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.garrilix.common.utils.ActivityUtils
import unnamed.AliBindPresenter
import unnamed.AppConfigLoader
import unnamed.BindListener
import unnamed.DataRequestListener
import unnamed.DimenUtils
import com.garrilix.common.network.RequestHelper
import unnamed.GoldRewardListener
import unnamed.HomeStepViewListener
import unnamed.AdEventListener
import unnamed.Logger2
import unnamed.DelayedTaskUtil
import unnamed.ModelCallback
import unnamed.OneKeyLoginHelper
import unnamed.HomePageStats
import unnamed.PopupCallback
import unnamed.CallbackPair
import unnamed.SignResultListener
import unnamed.MmkvStore
import unnamed.UmengUtil
import unnamed.UserManager
import unnamed.WithdrawViewListener
import unnamed.WxBindPresenter
import java.util.ArrayList
import java.util.LinkedList
import java.util.Queue

/**
 * The fragment passes itself as the listener for StepPresenter, WxBindPresenter and
 * AliBindPresenter, so the override methods below are how those presenters report back.
 */
class NewHomeStepFragment : BaseFragment(), DataRequestListener<Long>, HomeStepViewListener, WithdrawViewListener,
    GoldRewardListener, SignResultListener, BindListener {
    private val TAG = "HomeStepFragment"

    /**
     * Set once in onCreateView and read by most helpers; it stays null until the view is created,
     * and the methods that use it with !! expect that to have happened.
     */
    private var activity: Activity? = null
    /**
     * Both bind presenters are created in onCreateView; hongBaoTxPresenter is created only on
     * demand in initHongBaoTxPresenter.
     */
    private var bindPresenter: WxBindPresenter? = null
    private var aliPresenter: AliBindPresenter? = null
    private var hongBaoTxPresenter: HongBaoTxPresenter? = null
    /**
     * Owns the step view and every network call; getUserInfo reads the user data through it, so
     * that data is null until onCreateView has run.
     */
    private var homePresenter: StepPresenter? = null

    // 读取手机状态权限申请
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    // 提现来源：1 首页提现；2 任务提现；3 提现引导
    private var withdrawSource: Int = -1
    /**
     * Set by showMoneyWithdrawDialog. Its bind and verify flags are cleared one at a time by the
     * bind and verify callbacks, each followed by a new performWithdraw pass.
     */
    private var withdrawMoneyInfo: HomeWithdrawMoneyInfo? = null
    /**
     * Replaced on every TaskClickEvent, and set to null if the event is null; the task withdraw
     * path and the verify callbacks for source 2 read it later.
     */
    private var currentTaskBean: HomeTask.DataBean.ListBean? = null
    /**
     * True from onSaveInstanceState until onViewStateRestored or onResume. While it is set,
     * addDialogToFifoShow keeps dialogs queued, because committing a DialogFragment after state is
     * saved throws.
     */
    private var isSavedState = false
    /**
     * Taken from the user data in showSignInDialog and cleared by finishSignIn, so the two
     * continue-event handlers act at most once per sign-in dialog.
     */
    private var signInData: SignInDataHomeBean? = null

    /**
     * The user_money from the last "零门槛红包" gold result, compared with 0.01 and 0.3 to decide
     * between HongBaoTxPresenter and the result dialog.
     */
    private var userMoney = 0.0
    // 任务提现状态
    private var withdrawState = -1
    /**
     * Updated on each successful gold event until a type of "index_videoInstall" has been stored;
     * after that both values stay frozen. lastEventExtra is passed on to GoldDialogFragment.
     */
    private var lastEventType: String? = null
    private var lastEventExtra: String? = null
    /**
     * When this is non-empty and an "ad" gold event succeeds, the reward goes through
     * receiveTaskReward and no dialog is shown; onGoldResult resets it to "".
     */
    private var pendingText: String? = null


    // 引导弹框
    private var guideResultLauncher: ActivityResultLauncher<Intent>? = null

    // 任务提现步骤
    private var withdrawStep: Int? = 1
    /**
     * Copied from the task in onRecordTaskWithdraw and sent again with step 2 in
     * onFlowRewardResult.
     */
    private var ruleId = -1
    /**
     * Dialogs waiting to be shown, oldest first; currentDialog holds the one on screen.
     */
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()
    private var currentDialog: BaseDialogFragment? = null
    /**
     * Built on the first verifyCaptcha call and reused by every later captcha run.
     */
    private var captchaListener: CaptchaListener? = null

    // 首页数据初始化后才处理引导事件
    private var isGuideStarted = false

    companion object {
        fun create(): NewHomeStepFragment {
            return NewHomeStepFragment()
        }
    }

    /**
     * Every activity-result launcher is registered here because registerForActivityResult must be
     * called before the fragment is started. EventBus is also registered here, so events arrive
     * even without a view; that is why many handlers check isFragmentInvalid or isActivityGone
     * first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the status bar style again 2000 ms later, but only if the fragment is still added
        // and not hidden by then.
        getActivity()?.window?.decorView?.postDelayed({ if (isAdded && !isHidden) setStatusBarStyle() }, 2000)
        EventBus.getDefault().register(this)
        // Receives the result of AtmWithDrawActivity, started by launchAtmWithdraw. Result code 3
        // marks the home guide as shown and then starts either the main guide or postMainGuide.
        // Any other result goes through startGuideFlow, which may first show the limited-activity
        // dialog.
        atmWithdrawLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 3) {
                MmkvStore.encodeBool("KEY_WALK_HOME_SHOW_GUIDE", true)
                if (GuideMainUtils.needsMainGuide()) {
                    EventBus.getDefault().post(StartMainGuideEvent(true))
                } else {
                    postMainGuide()
                }
            } else {
                startGuideFlow()
            }
        }
        // Used by startGuideFlow for the limited-activity dialog; once that dialog returns, the
        // main guide starts only if it is still needed.
        guideResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (GuideMainUtils.needsMainGuide()) {
                EventBus.getDefault().post(StartMainGuideEvent(true))
            }
        }

        // Launched from the HongBaoTxPresenter callback with READ_PHONE_STATE. When the system
        // dialog returns, onPermissionGranted is called without looking at the result map.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            hongBaoTxPresenter?.onPermissionGranted()
        }
    }

    /**
     * Returns null when no activity is attached. Otherwise it builds all presenters, restores the
     * presenter's state and puts the step view into fragment_root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentActivity = getActivity()
        activity = fragmentActivity
        if (fragmentActivity != null) {
            val view = inflater.inflate(R.layout.home_main_fragment, container, false)
            val fragmentRoot = view.findViewById<FrameLayout>(R.id.fragment_root)
            // The fragment is passed three times because it implements the listener types
            // StepPresenter expects.
            homePresenter = StepPresenter(fragmentActivity, this, this, this)
            bindPresenter = WxBindPresenter(fragmentActivity, this)
            aliPresenter = AliBindPresenter(fragmentActivity, this)
            homePresenter?.timerCallback = this
            Logger2.logInfo("HomeStepView", "onCreateView--")
            // Restores state before getView is called, so the step view is built from the restored
            // state.
            homePresenter!!.restoreState(savedInstanceState)
            // Prefetches one-key login. Its callback opens MessageAuthActivity through
            // showMessageAuthActivity.
            OneKeyLoginHelper.instance.initAndPrefetch(activity!!) {
                showMessageAuthActivity("", "")
            }
            val homeView = homePresenter?.getView()
            homeView?.let {
                fragmentRoot.addView(it)
            }
            // Kept in a field so postMainGuide and showInterstitialThen can show ads;
            // postMainGuide does nothing while it is null.
            interstitialPresenter = InterFullSinglePresenter.getInstance(fragmentActivity)
            return view
        }
        return null
    }

    /**
     * Undoes onCreate and onCreateView: it unregisters from EventBus, releases and destroys the
     * step view, and frees the GuideHomeHelper tied to the cached activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        homePresenter?.release()
        homePresenter?.destroyStepView()
        activity?.let { GuideHomeHelper.get(it).release() }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackHomeShowCpEvent(event: BackHomeShowCpEvent?) {
        // Skips the event when the fragment is no longer usable, so no ad is requested for a dead
        // screen.
        if (isFragmentInvalid()) {
            return
        }
        if (event != null && event.isShow() && getActivity() != null) {
            // Shows the full-screen interstitial with scene id 1017 when the event asks for it.
            val presenter = InterFullSinglePresenter.getInstance(getActivity()!!)
            presenter.showAd(1017, getActivity()!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaiYuanTKEvent(event: BaiYuanTKEvent?) {
        if (event != null && event.data != null) {
            // Queues the dialog for this list before the timestamp is touched.
            postPermissionsTask(event.data!!)
            // Each event flips lastBaiYuanTime: a value of -1 or less becomes the current time,
            // and any other value returns to -1. onResume reloads the list only while a time is
            // stored and 30 minutes have passed.
            if (lastBaiYuanTime <= -1L) {
                lastBaiYuanTime = System.currentTimeMillis()
            } else {
                lastBaiYuanTime = -1L
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isFragmentInvalid()) {
            return
        }
        // Ignores events with an empty code. The position string decides which presenter receives
        // the code. The two bind positions are the same strings that performWithdraw and
        // onRecordTaskWithdraw pass to sendAuthRequest.
        if (event != null && !TextUtils.isEmpty(event.code)) {
            if (TextUtils.equals("HongBaoTxPresenter", event.position)) {
                hongBaoTxPresenter?.onWxCode(event.code)
            } else if (TextUtils.equals(event.position, EventCodes.WX_BIND.toString())
                || TextUtils.equals(event.position, EventCodes.WX_BIND_TASK.toString())) {
                bindPresenter?.bindWithCode(event.code)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalendarRemindSubsidyEvent(event: CalendarRemindSubsidyEvent?) {
        if (event != null) {
            // Any calendar reminder event reloads the sign-in info.
            homePresenter?.requestSignInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: CloseMessageAuthEvent?) {
        if (isActivityGone()) {
            return
        }
        // Resumes the main guide once the message-auth screen reports that it closed.
        if (event != null && event.isClose()) {
            postMainGuideIfVisible()
        }
    }

    /**
     * One of two onContinueEvent overloads. EventBus tells them apart by parameter type, and this
     * one only reacts to SignInContinueEvent type 1051 while a sign-in dialog's data is held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: SignInContinueEvent?) {
        if (event != null && signInData != null && event.getType() == 1051) {
            finishSignIn(1)
        }
    }

    /**
     * Takes EventCodes objects as events; the position says which flow produced the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldEventEvent(event: EventCodes?) {
        if (event != null) {
            // A zero-threshold double event carrying a did is posted again as
            // LmkHongBaoDoubleEvent, which onLmkHongBaoDoubleEvent turns into requestDidReward.
            if (event.getPosition() == EventCodes.ZERO_THRESHOLD_RED_DOUBLE && !TextUtils.isEmpty(event.getDid())) {
                val did = event.getDid()
                EventBus.getDefault().post(LmkHongBaoDoubleEvent(did))
            }
            // Only successful results from WX_BIND, GOLD_VIDEO or TYPE_LIMIT_SQHB lead to a
            // reward, either a server receive or a queued gold dialog.
            if (event.isSuccess() && (event.getPosition() == EventCodes.WX_BIND || event.getPosition() == EventCodes.GOLD_VIDEO
                        || event.getPosition() == EventCodes.TYPE_LIMIT_SQHB)) {
                if ("index_videoInstall" != lastEventType) {
                    lastEventType = event.type
                    lastEventExtra = event.getExtra()
                }
                val text = pendingText
                // pendingText is checked twice on purpose: the local copy passes the null check,
                // and the field is read again with a "" fallback.
                if ("ad" == event.type && text != null && !TextUtils.isEmpty(text)) {
                    homePresenter?.receiveTaskReward(pendingText ?: "")
                } else {
                    val type = event.type
                    val taskId = event.getTaskId()
                    val pkgName = event.getPkgName()
                    showGoldDialog(type, taskId, pkgName)
                }
            }
            Logger2.logError(TAG, "onGoldEventEvent Position = ${event.getPosition()}")
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLmkHongBaoDoubleEvent(event: LmkHongBaoDoubleEvent?) {
        if (event != null) {
            // Events with an empty did are dropped, so requestDidReward never receives an empty
            // id.
            if (!TextUtils.isEmpty(event.did)) {
                homePresenter?.requestDidReward(event.did)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithDrawEvent(event: MoneyWithDrawEvent?) {
        if (event != null) {
            // Any MoneyWithDrawEvent asks the presenter to load the withdraw info again.
            homePresenter?.loadWithdrawInfo()
        }
    }

    /**
     * Branches on the same label strings that onGoldResult picks as goldType, so each gold result
     * dialog leads to one branch here when it closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldCloseEvent(event: GoldCloseEvent?) {
        event ?: return
        Log.d("Guide  44", "${Gson().toJson(event)}  ${getUserInfo()?.data?.isBaiyuan_is_join}  ${getUserInfo()?.data?.isBaiyuan_is_finish}   ${GuideMainUtils.needsMainGuide()}")
        when (event.type) {
            "零门槛红包领取" -> {
                if (event.result) {
                    Logger2.logDebug("引导GoldCloseEvent", "零门槛红包领取")
                    val guideActive = GuideMainUtils.guideActive
                    // With the guide active and at least 0.01 in balance, guide step 6 is drawn on
                    // fragment_root; if the view is gone, the method returns.
                    if (guideActive && userMoney >= 0.01) {
                        Logger2.logDebug("引导GoldCloseEvent11", "零门槛红包领取")
                        val fragmentRoot = view?.findViewById<ViewGroup>(R.id.fragment_root) ?: return
                        GuideMainUtils.showGuide6(fragmentRoot, getActivity())
                    } else {
                        Logger2.logDebug("引导GoldCloseEvent22", "零门槛红包领取")
                        // KEY_EX_TX_HONG_BAO_TIME limits the list load to once per day. The main
                        // guide starts instead if the user has joined or finished, if the main
                        // guide is needed, or if the stamp is from today. Example: stamp from
                        // yesterday, so isToday is false, the stamp becomes now and the list
                        // loads; a second close on the same day starts the main guide.
                        val decodeLong = MmkvStore.decodeLong("KEY_EX_TX_HONG_BAO_TIME", -1)
                        if ((getUserInfo()?.data?.isBaiyuan_is_join == true || getUserInfo()?.data?.isBaiyuan_is_finish == true)
                            || GuideMainUtils.needsMainGuide() || (decodeLong > 0 && DateUtils.isToday(decodeLong))) {
                            Log.d("Guide 11", "")
                            EventBus.getDefault().post(StartMainGuideEvent(true))
                        } else {
                            MmkvStore.encodeLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                            homePresenter?.loadBaiYuanList()
                        }
                    }
                } else {
                    // A failed "零门槛红包领取" result uses the same daily gate, without the guide-6
                    // shortcut.
                    val decodeLong = MmkvStore.decodeLong("KEY_EX_TX_HONG_BAO_TIME", -1)
                    if ((getUserInfo()?.data?.isBaiyuan_is_join == true || getUserInfo()?.data?.isBaiyuan_is_finish == true) || GuideMainUtils.needsMainGuide()
                        || (decodeLong > 0 && DateUtils.isToday(decodeLong))) {
                        Log.d("Guide 22", "")
                        EventBus.getDefault().post(StartMainGuideEvent(true))
                    } else {
                        Log.d("Guide 55", "")
                        MmkvStore.encodeLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                        homePresenter?.loadBaiYuanList()
                    }
                }
            }
            "计步领取" -> {
                Logger2.logDebug("GoldCloseEvent", "计步领取")
                // The random tx check runs only after a successful result when no main guide is
                // pending; otherwise the guide restarts at position 0.
                if (event.result && !GuideMainUtils.needsMainGuide()) {
                    if (getUserInfo()?.data?.isSjtx_switch == true) {
                        // Uses the same daily key as the "零门槛红包领取" branch, so at most one of these
                        // flows uses it per day.
                        val decodeLong = MmkvStore.decodeLong("KEY_EX_TX_HONG_BAO_TIME", -1)
                        if (decodeLong <= 0 || !DateUtils.isToday(decodeLong)) {
                            MmkvStore.encodeLong("KEY_EX_TX_HONG_BAO_TIME", System.currentTimeMillis())
                            showRandomTxDialogIfDue()
                        }
                    }
                } else {
                    EventBus.getDefault().post(MainGuideEvent(0, "计步领取"))
                }

            }
            "金币领取" -> {
                if (event.result) {
                    Logger2.logDebug("GoldCloseEvent", "金币领取")
                    // 有新用户提现引导资格时才展示
                    if (getUserInfo()?.data?.isFirst_tx_switch == true) {
                        // KEY_TX_GUIDE_TIME limits the tx guide dialog to once per day. A missing
                        // stamp (-1) counts as not today.
                        val decodeLong = MmkvStore.decodeLong("KEY_TX_GUIDE_TIME", -1)
                        if (decodeLong <= 0 || !DateUtils.isToday(decodeLong)) {
                            MmkvStore.encodeLong("KEY_TX_GUIDE_TIME", System.currentTimeMillis())
                            showTxGuideDialog()
                        }
                    }
                }

            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        event ?: return
        // Only END events matter. event.position indexes getGuideTypes(), so it must be a valid
        // index into that list.
        if (event.status == HomeGuideEvent.Status.END) {
            if (event.isNext) {
                // After the forced-withdraw guide, the flow jumps back to position 0 named
                // "零门槛提现引导" and does not move to the next index.
                if (GuideMainUtils.getGuideTypes()[event.position] == GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) {
                    EventBus.getDefault().post(MainGuideEvent(0, "零门槛提现引导"))
                } else {
                    if (GuideMainUtils.getGuideTypes()[event.position] == GuideMainUtils.GuideType.SINGLE_TASK_IDIOM_GUIDE
                        && TextUtils.equals(event.isNextName(), "每日任务视频引导")) {
                        // The name "每日任务视频引导" goes along to the next position; onMainGuideEvent
                        // uses it to set isGuideSingle.
                        EventBus.getDefault().post(MainGuideEvent(event.position + 1, "每日任务视频引导"))
                    } else {
                        Log.d("Guide 777", "")
                        EventBus.getDefault().post(MainGuideEvent(event.position + 1, "引导流程" + event.position))
                    }

                }
            } else {
                // When the forced-withdraw guide ends without moving on, guideSkipped is set; the
                // next close event handled in onMainGuideEvent consumes it.
                if (GuideMainUtils.getGuideTypes()[event.position] == GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) {
                    GuideMainUtils.guideSkipped = true
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRewardVideoTaskEvent(event: HomeRewardVideoTaskEvent?) {
        if (event != null) {
            // Only flow-reward tasks are handled, and an empty task id stops here without a
            // request.
            if (event.position == HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK) {
                if (TextUtils.isEmpty(event.task)) {
                    Logger2.logError(TAG, "Task rule id is null ")
                    return
                }
                // On success the page reloads; a failure is only logged.
                val homeRewardVideoModel = HomeRewardVideoModel(object : ModelCallback<RewardVideoBean> {
                    override fun onLoadDataFail(errMsg: String, requestType: Int) {
                        Logger2.logError(TAG, "HomeRewardVideoModel onLoadDataFail ")
                    }

                    override fun onLoadDataSuccess(rewardVideoBean: RewardVideoBean?, requestType: Int) {
                        Logger2.logError(TAG, "HomeRewardVideoModel onLoadDataSuccess ")
                        loadPageData(2)
                    }
                })
                if (activity != null) {
                    // Type 1 asks the server for the reward and reloads on success. Type 2 reloads
                    // straight away, even when no activity is cached.
                    if (event.type == 1) {
                        homeRewardVideoModel.requestReward(UserManager.getInstance().getUserId(), event.task)
                    }
                }
                if (event.type == 2) {
                    loadPageData(2)
                }
                Logger2.logError(TAG, "onHomeRewardVideoTaskEvent ")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainGuideEvent(event: MainGuideEvent?) {
        event ?: return
        // Guide events are dropped until the home data has loaded once, which "首页数据初始化" reports;
        // after that the flag stays true.
        if (event.name == "首页数据初始化") {
            isGuideStarted = true
        }
        if (!isGuideStarted) return
        Log.d("Guide 666", "${Gson().toJson(event)}  ${isGuideStarted}  ${GuideMainUtils.needsMainGuide()}   ${isVisibleToUser}  ${isActivityGone()}")
        // Once no main guide is needed, only the three close events are acted on. If a skip was
        // recorded, the BaiYuan list loads, but only when the user has neither joined nor finished
        // and the daily stamp is not from today.
        if (!GuideMainUtils.needsMainGuide()) {
            if (event.name == "零门槛弹窗关闭"
                || event.name == "零门槛提现选择弹窗关闭"
                || event.name == "提现结果展示") {
                if (GuideMainUtils.guideSkipped) {
                    GuideMainUtils.guideSkipped = false
                    val decodeLong = MmkvStore.decodeLong("KEY_EX_TX_HONG_BAO_TIME", -1)
                    if (getUserInfo()?.data?.isBaiyuan_is_join == true || (getUserInfo()?.data?.isBaiyuan_is_finish == true)) {
                    } else {
                        if (decodeLong <= 0 || !DateUtils.isToday(decodeLong)) {
                            homePresenter?.loadBaiYuanList()
                        }
                    }
                }
            }
            return
        }
        // Guide steps are drawn only while the tab is visible and the activity is alive.
        if (isVisibleToUser && !isActivityGone()) {
            val fragmentRoot = view?.findViewById<ViewGroup>(R.id.fragment_root) ?: return
            if (event.position == 0) {
                // Position 0 draws guide step 3 only when the step item binder has a step index
                // set, meaning any value above -1.
                val steps = NewMainStepItemViewBinder.stepIndex
                Log.d("Guide  3333", "${steps}")
                if (steps > -1) {
                    GuideMainUtils.showGuide3(fragmentRoot, getActivity())
                }
            } else {
                // A single-task guide is used when the idiom task has been withdrawn before or
                // when the event came from the daily video chain.
                val isGuideSingle =
                    MmkvStore.decodeBool("KEY_IDIOM_TASK_WITHDRAWED", false) ||
                            TextUtils.equals(event.name, "每日任务视频引导")
                when (GuideMainUtils.getGuideTypes()[event.position]) {
                    GuideMainUtils.GuideType.LMK_RED_PACKET_GUIDE -> {
                        GuideMainUtils.showGuide3(fragmentRoot, getActivity())
                    }
                    GuideMainUtils.GuideType.SINGLE_TASK_IDIOM_GUIDE -> {
                        homePresenter?.stepView?.scrollToGuide(0, isGuideSingle)
                    }
                    GuideMainUtils.GuideType.SINGLE_TASK_VIDEO_GUIDE -> {
                        homePresenter?.stepView?.scrollToGuide(1, isGuideSingle)
                    }
                    else -> {
                    }
                }
            }
            return
        }
        // When a start event arrives while hidden, guideEnabled is turned back on so the next
        // onVisible can post position 0 again.
        if (event.name == "首页数据初始化" || event.name == "页面重新可见时") {
            GuideMainUtils.guideEnabled = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent?) {
        if (event != null) {
            Logger2.logError(TAG, "RefreshHomeEvent isVisible = $isVisibleToUser")
            // Reloads only for the main home position, and only while visible, so hidden tabs skip
            // the request.
            if (event.isRefresh && event.position == RefreshHomeEvent.POSITION_HOME_MAIN && isVisibleToUser) {
                loadPageData(2)
                Logger2.logError(TAG, "RefreshHomeEvent")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunVerifyEvent(event: YiDunVerifyEvent?) {
        if (event == null) {
            return
        }
        if (isFragmentInvalid()) {
            return
        }
        // A passed captcha clears the captcha flag on whichever object the current source uses and
        // runs that withdraw path again, which moves on to the next check.
        if (event.isSuccess()) {
            when (withdrawSource) {
                1 -> {
                    val info = withdrawMoneyInfo ?: return
                    info.setIs_verify_captcha(false)
                    performWithdraw(withdrawMoneyInfo)
                }

                2 -> {
                    val bean = currentTaskBean ?: return
                    bean.is_verify_captcha = false
                    Log.d(TAG, "day withdraw onYiDunVerifyEvent 555")
                    onRecordTaskWithdraw(currentTaskBean)
                }
            }
        } else {
            // A failed captcha returns the user to the main guide and shows a toast.
            postMainGuideIfVisible()
            ToastHelper.show("验证失败，请重新验证!")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isFragmentInvalid()) {
            return
        }
        if (event != null) {
            // A verify event aimed at HongBaoTxPresenter goes to that presenter and nothing else.
            if (TextUtils.equals("HongBaoTxPresenter", event.position)) {
                hongBaoTxPresenter?.onVerifySuccess()
                return
            }
            // Matches the position extra that showMessageAuthActivity puts on its intent. The
            // retry runs 300 ms later on the view; with no view, it is never scheduled.
            if (TextUtils.equals("NewHomeStepFragment", event.position)) {
                when (withdrawSource) {
                    1 -> {
                        withdrawMoneyInfo?.setIs_verify_phone(false)
                        view?.postDelayed({
                            performWithdraw(withdrawMoneyInfo)
                        }, 300)

                    }

                    2 -> {
                        currentTaskBean?.is_verify_phone = false
                        Log.d(TAG, "day withdraw onUserVerityEvent 666")
                        view?.postDelayed({
                            onRecordTaskWithdraw(currentTaskBean)
                        }, 300)
                    }
                }
                return
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYiDunPhoneVerifyEvent(event: YiDunPhoneVerifyEvent?) {
        Log.d("一键登录请求监听", "${Gson().toJson(event)}")
        event ?: return
        if (isFragmentInvalid()) {
            return
        }
        // A successful one-key check clears the phone flag and continues the current withdraw
        // source.
        if (event.isSuccess()) {
            when (withdrawSource) {
                1 -> {
                    val info = withdrawMoneyInfo ?: return
                    info.setIs_verify_phone(false)
                    performWithdraw(withdrawMoneyInfo)
                }

                2 -> {
                    val bean = currentTaskBean ?: return
                    bean.setIs_verify_phone(false)
                    onRecordTaskWithdraw(currentTaskBean)
                }
            }
        } else {
            // Code 657226 shows the message sent with the event; any other failure shows a fixed
            // text. The message-auth screen then opens as the other way to verify.
            val errorMsg = if (event.getCode() == 657226) event.getMsg() else "一键验证失败！"
            ToastHelper.show(errorMsg)
            showMessageAuthActivity("", "")
            postMainGuideIfVisible()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdrawResultEvent(event: WithdrawEvent?) {
        // Results are handled only while home withdraw info is held; without it the method returns
        // before any refresh.
        if (isFragmentInvalid() || event == null) {
            return
        }
        val showMainGuide: Boolean
        if (withdrawMoneyInfo == null) {
            return
        }
        if (event.value != null && event.result) {
            // Risk 2 shows the dialog that exits the app, and the page is not reloaded.
            if (event.value?.risk == 2) {
                showRiskWarningDialog(event.value?.risk_tips)
                showMainGuide = true
            } else {
                // For risk 1 with tips, the tip is shown. When contact_tips is not 1, the add-kf
                // dialog is shown and the guide is held back. Otherwise the success dialog is
                // shown with status 1 for txType 0 and 2 for any other type.
                if (event.value?.risk == 1 && !TextUtils.isEmpty(event.value?.risk_tips)) {
                    WithdrawTipUtils.showTip(activity!!, event.value?.risk_tips ?: "")
                    showMainGuide = true
                } else if (event.value?.contact_tips != 1) {
                    showAddKfDialog(event.value?.wechat_account ?: "")
                    showMainGuide = false
                } else {
                    showWithdrawSuccessDialog(
                        "提现已到账", "+" + event.value?.money,
                        if (withdrawMoneyInfo?.txType == 0) 1 else 2
                    )
                    showMainGuide = true
                }
                EventBus.getDefault().post(withDrawSuccessEvent())
                loadPageData(0)
            }
        } else {
            WithdrawTipUtils.showTip(activity!!, "提现失败，请联系客服")
            showMainGuide = true
        }
        // Posted for every handled result; onRefreshHomeEvent reloads again only while the tab is
        // visible.
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))

        // The guide restarts 3000 ms later, and only if the fragment is still usable.
        if (showMainGuide) {
            DelayedTaskUtil.postDelayed({
                if (!isFragmentInvalid()) {
                    EventBus.getDefault().post(MainGuideEvent(0, "提现结果展示"))
                }
            }, 3000)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordTask(event: TaskClickEvent?) {
        // Non-withdraw clicks either record the task through the presenter or open the page chosen
        // by rule_id. A withdraw click always starts at step 1 with source 2.
        currentTaskBean = event?.getTask()
        if (event != null) {
            if (!event.isWithdraw()) {
                if (event.isRecord()) {
                    event.getTask()?.let { homePresenter?.startTask(it) }
                } else {
                    openTaskByRuleId(event.getTask())
                }
            } else {
                withdrawStep = 1
                Log.d(TAG, "day withdraw onRecordTask 111")
                withdrawSource = 2
                onRecordTaskWithdraw(event.getTask())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDongEvent(event: YunDongEvent?) {
        if (event != null) {
            // With isShowVideo set, the position picks a presenter call: complete the task, load
            // gold coins, or report the ecpm ("0" if missing). Without it, the dialog for that
            // position is shown.
            if (event.isShowVideo) {
                when (event.position) {
                    YunDongEvent.POSITION_RED -> {
                        val task = event.taskId
                        homePresenter?.completeTask(task ?: "")
                    }
                    YunDongEvent.POSITION_STEP -> {
                        homePresenter?.loadGoldCoin()
                    }
                    YunDongEvent.POSITION_MONEY_RED -> {
                        val ecpm = event.ecpm
                        homePresenter?.reportEcpm(ecpm ?: "0")
                    }
                }
            } else {
                showYunDongDialog(event.taskId, event.position)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCp(event: ShowCpEvent?) {
        if (event != null && event.isShow()) {
            // Clears the flag so the next postMainGuide shows the interstitial again before the
            // guide.
            isInterstitialShown = false
            postMainGuide()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (event == null) {
            return
        }
        // SIGN_DOUBLE finishes the sign-in only while its data is held; RED_PACK loads the
        // floating reward; HOME_TASK reloads the task list.
        if (event.getCode() == EventCodes.SIGN_DOUBLE && signInData != null) {
            finishSignIn(2)
            Logger2.logInfo(TAG, "sign")
        } else if (event.getCode() == EventCodes.RED_PACK) {
            loadFloatingHb()
        } else if (event.getCode() == EventCodes.HOME_TASK) {
            homePresenter?.loadHomeTasks()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignIn(event: RefreshWalkEvent?) {
        if (event != null && event.isRefresh()) {
            // The sign-in dialog opens 400 ms later on the view; if there is no view, nothing
            // happens.
            view?.postDelayed({
                showSignInDialog()
            }, 400)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        isSavedState = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isSavedState = true
    }

    /**
     * Request code 1000 comes from requestPhoneVerify. The one-pass login then runs, and both SIM
     * strings must be non-empty to call the login; otherwise the message-auth screen opens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            OneKeyLoginHelper.instance.onePassLogin { simCardOne, simCardTwo ->
                if (simCardOne.isNotEmpty() && simCardTwo.isNotEmpty()) {
                    oneKeyLogin(simCardOne, simCardTwo)
                } else {
                    showMessageAuthActivity("", "")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        homePresenter?.resumeStepView()
        // The flag is cleared before the queue is drained, so dialogs held back after a state save
        // are shown now.
        isSavedState = false
        addDialogToFifoShow()
        Logger2.logInfo(TAG, "onResume")
        // The status bar is styled on the first resume only; onVisible styles it again on later
        // tab switches.
        if (isFirstLoad) {
            setStatusBarStyle()
            isFirstLoad = false
        }
        if ((getUserInfo()?.data?.isBaiyuan_is_join != true)
            && (getUserInfo()?.data?.isBaiyuan_is_finish != true)) {
            // 30 * 60 * 1000 = 1,800,000 ms, so the list reloads on a resume at least 30 minutes
            // after the stored time, and only for users who have neither joined nor finished.
            if (lastBaiYuanTime != -1L && System.currentTimeMillis() - lastBaiYuanTime >= 30 * 60 * 1000) {
                homePresenter?.loadBaiYuanList()
            }
        }
        // isPendingGuideShow is set by onPause and onInvisible. On return, the ready event is
        // reported and, if the main guide is still needed, position 0 is posted 500 ms later.
        // Setting guideEnabled true and then false lets this repost fire once.
        if (isPendingGuideShow && isVisibleToUser) {
            isPendingGuideShow = false
            UmengUtil.getInstance().reportEventByUserType(App.instance, "homepg_ready")
            val guideHome = GuideMainUtils
            guideHome.guideEnabled = true
            if (GuideMainUtils.needsMainGuide() && guideHome.guideEnabled) {
                guideHome.guideEnabled = false
                DelayedTaskUtil.postDelayed({
                    if (!isFragmentInvalid()) {
                        EventBus.getDefault().post(MainGuideEvent(0, "页面重新可见时"))
                    }
                }, 500)
            }
        }
        UmengUtil.getInstance().pageStart(null, "homepage_view")
    }

    override fun onErrorMessage(errMsg: String) {
        Logger2.logInfo(TAG, "errMsg = $errMsg")
    }

    /**
     * Caches the info and creates the dialog once. Its listener reads the field, not this
     * parameter, so later calls with new info are used. The select callback sets txType and source
     * 1 and then starts performWithdraw.
     */
    override fun showMoneyWithdrawDialog(withdrawMoneyInfo: HomeWithdrawMoneyInfo?) {
        if (withdrawMoneyInfo == null) {
            return
        }
        this.withdrawMoneyInfo = withdrawMoneyInfo
        if (moneyWithdrawDialog == null) {
            moneyWithdrawDialog = MoneyWithdrawDialogFragment.newInstance()
            moneyWithdrawDialog?.setWithdrawListener(object : MoneyWithdrawDialogFragment.WithdrawListener {
                override fun onWithdrawClick() {
                    UmengUtil.getInstance().reportEventByUserType(App.instance, "hbtx_qbtx_click")
                    if (withdrawSelectDialog == null) {
                        withdrawSelectDialog = WithdrawSelectDialogFragment.create()
                    }
                    if (withdrawSelectDialog?.isShowing() != true) {
                        withdrawSelectDialog?.setCallback { type ->
                            if (this@NewHomeStepFragment.withdrawMoneyInfo != null) {
                                this@NewHomeStepFragment.withdrawMoneyInfo?.txType = type
                                withdrawSource = 1
                                performWithdraw(this@NewHomeStepFragment.withdrawMoneyInfo)
                            }
                        }
                        withdrawSelectDialog?.show(childFragmentManager, this@NewHomeStepFragment.withdrawMoneyInfo)
                    }
                }

                override fun onDetailClick() {
                    if (activity != null) {
                        startActivity(Intent(activity, NewWithDrawDataActivity::class.java))
                    }
                }

            })
        }
        // A dialog already on screen is left as it is, but withdrawMoneyInfo has still been
        // replaced.
        if (moneyWithdrawDialog?.isShowing() == true) {
            return
        }
        moneyWithdrawDialog?.showWithInfo(childFragmentManager, this.withdrawMoneyInfo)
    }

    override fun onInterstitial(sceneId: Int, gold: String) { }

    override fun onRequest(data: Long?, requestType: Int) {
        if (requestType == 2 && (data ?: 0L) > 0L) {
            Logger2.logError(TAG, "requestType REQUEST_AUTO")
            return
        }
        if (!HomeActivity.isHomeReady) {
        }
    }

    override fun onWechatInfo(wechatBean: WechatBean?) {
        if (isActivityGone()) {
            return
        }
        // A wx bind finished. Source 1 marks the info as bound and tries the withdraw again, or
        // opens the ATM screen if there is no info. Source 2 marks the user data as bound and
        // tries the task withdraw again. Source 3 comes from the tx guide, so the source is reset
        // and the ATM screen opens.
        when (withdrawSource) {
            1 -> {
                withdrawMoneyInfo?.apply {
                    setBind_wx(true)
                    performWithdraw(withdrawMoneyInfo)
                } ?: run {
                    launchAtmWithdraw(false)
                }

            }
            2 -> {
                if (currentTaskBean == null) {
                    return
                }
                getUserInfo()?.data?.setBind_wx(true)
                Log.d(TAG, "day withdraw bindSuccess 222")
                onRecordTaskWithdraw(currentTaskBean)
            }
            3 -> {
                withdrawSource = -1
                getUserInfo()?.data?.setBind_wx(true)
                launchAtmWithdraw(false)
            }
        }
    }

    override fun onAliBindSuccess() {
        if (isActivityGone()) {
            return
        }
        ToastHelper.show("绑定支付宝成功")
        // After an ali bind succeeds, the bound flag is set where the current source reads it and
        // that withdraw path runs again.
        when (withdrawSource) {
            1 -> {
                val info = withdrawMoneyInfo ?: return
                info.setBind_ali(true)
                performWithdraw(withdrawMoneyInfo)
            }

            2 -> {
                if (currentTaskBean == null) {
                    return
                }
                getUserInfo()?.data?.setBind_ali(true)
                Log.d(TAG, "day withdraw bindZfbSuccess  333")
                onRecordTaskWithdraw(currentTaskBean)
            }
        }
    }

    override fun onRecordTaskSuccess() {
        showRedPackAnswerDialog()
    }

    override fun onWithdrawError(errMsg: String?) {
        if (isActivityGone()) {
            return
        }
        // Any withdraw error restores the guide and shows the ali bind failure toast.
        postMainGuideIfVisible()
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
    }

    override fun onCoinGold(gold: String) {
        showShowGoldDialog("" + gold)
    }

    override fun onGoldResult(bean: GoldBean?, msg: String) {
        if (isActivityGone() || bean == null) {
            return
        }

        // The label chosen here goes to the dialog and matches the branch names in
        // onGoldCloseEvent.
        val goldType = when {
            bean.isLmkHongBao -> "零门槛红包领取"
            bean.isHomeStep -> "计步领取"
            bean.isRandomGold -> "金币领取"
            else -> "运动界面弹窗"
        }

        if (bean.isLmkHongBao) {
            userMoney = bean.user_money
            val data = getUserInfo()?.data
            // Example: user_money 0.2 with only wx bound is below 0.3, so the result dialog is
            // shown; the same 0.2 with ali bound clears 0.01, so HongBaoTxPresenter starts at
            // once.
            val hasEnoughBalance = (userMoney >= 0.01 && data?.isBind_ali == true)
                    || (userMoney >= 0.3 && data?.isBind_wx == true)
            if (hasEnoughBalance) {
                initHongBaoTxPresenter()
            } else {
                showLmkGoldResultDialog(bean, goldType)
            }
            Logger2.logInfo(TAG, "msg = $msg money = ${bean.money} | did = ${bean.did}")
        } else {
            val goldNum = bean.gold
            showShowGoldDialog("" + goldNum, goldType)
            Logger2.logInfo(TAG, "msg = $msg gold = $goldNum")
        }
        pendingText = ""
    }


    fun oneKeyLogin(simCardOne: String, simCardTwo: String) {
        Log.d("一键登录调用接口", "${simCardOne}  ${simCardTwo}")
        homePresenter?.requestLogin(simCardOne, simCardTwo)
    }

    /**
     * Reports the page view and resumes stepping every time. The reload, styling, tab event and
     * guide repost happen only when ClickThrottle allows a refresh.
     */
    override fun onVisible() {
        HomePageStats.reportHomePageShow(activity)
        homePresenter?.resumeStepView()
        Logger2.logInfo(TAG, "onVisible")
        if (!ClickThrottle.enableRefreshHomeMe()) {
            return
        }
        // The reload runs 800 ms later and is skipped if the fragment is no longer usable by then.
        DelayedTaskUtil.postDelayed({
            if (!isFragmentInvalid()) {
                loadPageData(2)
            }
        }, 800)
        setStatusBarStyle()
        EventBus.getDefault().post(TabSwitchEvent(1, 0))
        if (isPendingGuideShow && isVisibleToUser) {
            isPendingGuideShow = false
            UmengUtil.getInstance().reportEventByUserType(App.instance, "homepg_ready")
            if (GuideMainUtils.needsMainGuide()) {
                val guideHome = GuideMainUtils
                // Unlike onResume, guideEnabled is not forced on here; it must already be true
                // from launchAtmWithdraw or from a start event handled while hidden.
                if (guideHome.guideEnabled) {
                    guideHome.guideEnabled = false
                    DelayedTaskUtil.postDelayed({
                        if (!isFragmentInvalid()) {
                            EventBus.getDefault().post(MainGuideEvent(0, "页面重新可见时"))
                        }
                    }, 500)
                }
            }
        }
    }

    /**
     * Pausing here and in onPause both mark the guide as pending, so the next onResume or
     * onVisible may post it again.
     */
    override fun onInvisible() {
        Logger2.logInfo(TAG, "onInvisible")
        homePresenter?.pauseStep()
        isPendingGuideShow = true
    }

    override fun onPause() {
        Logger2.logInfo(TAG, "onPause")
        super.onPause()
        homePresenter?.pauseStep()
        isPendingGuideShow = true
        UmengUtil.getInstance().pageEnd(null, "homepage_view")
    }

    override fun onStart() {
        super.onStart()
        homePresenter?.resumeStepView()
    }

    override fun onStop() {
        super.onStop()

        homePresenter?.pauseStep()
    }

    override fun openIdiomPage() {
        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
    }

    override fun onRefreshRequest() = loadPageData(2)

    override fun onHomeUpdate() = loadPageData(2)

    override fun onStopListener() {
        homePresenter?.release()
    }

    override fun onWechatBindFail(errMsg: String) {
        if (isActivityGone()) {
            return
        }
        ToastHelper.show("绑定微信失败，请稍后再试！")
        when (withdrawSource) {
            1 -> showRandomTxDialogIfDue()
            2 -> postMainGuideIfVisible()
        }
    }

    /**
     * The captcha callbacks go to the listener built below. Success submits the validate token
     * with the captcha id taken from the object the current source uses. The server's answer then
     * comes back as YiDunVerifyEvent.
     */
    private fun verifyCaptcha() {
        App.instance.setIgnoreSplash(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    Logger2.logDebug(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, message: String) {
                    Logger2.logDebug(TAG, "YiDunVerify result = $result validate = $validate msg = $message")
                    if (!TextUtils.isEmpty(validate)) {
                        Logger2.logDebug(TAG, "YiDunVerify 验证成功 ")
                        if (withdrawSource == 1) {
                            withdrawMoneyInfo ?: return
                            homePresenter?.submitCaptcha(validate, withdrawMoneyInfo?.captcha_id.toString())
                        } else if (withdrawSource == 2) {
                            currentTaskBean ?: return
                            homePresenter?.submitCaptcha(validate, currentTaskBean?.captcha_id ?: "")
                        }

                    } else {
                        Logger2.logDebug(TAG, "YiDunVerify 验证失败 ")
                        // An empty validate string counts as a failed check and is reported
                        // through the presenter.
                        homePresenter?.onShowError()
                    }
                }

                override fun onError(errorCode: Int, message: String) {
                    Logger2.logDebug(TAG, "YiDunVerify code = $errorCode msg = $message")
                }

                // Every kind of close, by the user, after success or from the loading tip,
                // restores the guide; the close type only changes the log line.
                override fun onClose(closeType: Captcha.CloseType) {
                    Logger2.logDebug(TAG, "Guide 8874 onClose 用户关闭验证码 ")
                    postMainGuideIfVisible()
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger2.logDebug(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger2.logDebug(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger2.logDebug(TAG, "YiDunVerify onClose loading关闭")
                    }
                }
            }
        }


        // The id and mode come from the withdraw info for source 1 or from the task for source 2.
        // For any other source the id stays "" and no captcha is shown.
        var captchaId: String? = ""
        var isModeCaptcha = false
        when (withdrawSource) {
            1 -> {
                captchaId = withdrawMoneyInfo?.captcha_id
                isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawMoneyInfo?.verify_mode
            }

            2 -> {
                captchaId = currentTaskBean?.captcha_id
                isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == currentTaskBean?.verify_mode
            }

            else -> {
            }
        }



        // A configuration is built only for a non-empty id. verify_mode must equal the
        // MODE_CAPTCHA name to choose that mode; anything else uses the intelligent no-sense mode.
        // The timeout is 10000 ms.
        if (!TextUtils.isEmpty(captchaId)) {
            Logger2.logDebug(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val configuration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000L)
                .debug(App.isDebug)
                .build(activity)
            Captcha.getInstance().init(configuration).validate()

        }
    }

    override fun showRtaDialog(bean: MainHeaderTaskBean?) {
        val activity = activity ?: return
        // The second argument is true only when jlsp_num is 1. A non-empty money string shows the
        // success dialog with status 4 and reloads after it; an empty one only reloads.
        HomeRtaWithdrawDialog.show(activity, bean != null && 1 == bean.jlsp_num,
            { money ->
                if (!TextUtils.isEmpty(money)) {
                    NewWithdrawSuccessDialog.show(this.activity!!, money, 4, 0) {
                        loadPageData(2)
                    }
                } else {
                    loadPageData(2)
                }
            },
            { }
        )
    }

    /**
     * With READ_PHONE_STATE already granted, the one-pass login starts at once. Otherwise the
     * permission is requested with code 1000 and onRequestPermissionsResult continues.
     */
    private fun requestPhoneVerify() {
        val permissions = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (permissions.size == 0) {
            OneKeyLoginHelper.instance.onePassLogin { simCardOne, simCardTwo ->
                if (simCardOne.isNotEmpty() && simCardTwo.isNotEmpty()) {
                    oneKeyLogin(simCardOne, simCardTwo)
                } else {
                    showMessageAuthActivity("", "")
                }
            }
        } else {
            requestPermissions(permissions.toTypedArray(), 1000)
        }
    }

    /**
     * Each call moves through the checks in order: bind for the chosen txType (0 is wx, 1 is ali),
     * then captcha, then phone. It starts the first check still open and returns. Each check's
     * callback clears its flag and calls this again, so a user who needs all three sees four
     * passes before requestWithdraw.
     */
    private fun performWithdraw(withdrawMoneyInfo: HomeWithdrawMoneyInfo?) {
        if (withdrawMoneyInfo == null) {
            return
        }
        when (withdrawMoneyInfo.txType) {
            0 -> {
                if (!withdrawMoneyInfo.isBind_wx) {
                    App.instance.setIgnoreSplash(true)
                    bindPresenter?.sendAuthRequest("" + EventCodes.WX_BIND)
                    return
                }
            }
            1 -> {
                if (!withdrawMoneyInfo.isBind_ali) {
                    App.instance.setIgnoreSplash(true)
                    aliPresenter?.bindAli()
                    return
                }
            }
        }
        if (withdrawMoneyInfo.isIs_verify_captcha()) {
            verifyCaptcha()
            return
        }
        if (withdrawMoneyInfo.isIs_verify_phone()) {
            requestPhoneVerify()
            return
        }
        // The select dialog closes only when the request is really sent, so an open bind or check
        // leaves it on screen.
        withdrawSelectDialog?.dismiss()
        homePresenter?.requestWithdraw(
            withdrawMoneyInfo.money.toString(),
            if (withdrawMoneyInfo.txType == 0) "1" else "2"
        )
    }

    override fun startSplash() {
        val intent = Intent(activity, InnerSplashActivity::class.java)
        // Starts the inner splash with type 5.
        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 5)
        startActivity(intent)
    }

    override fun showHelpDialog() {
        if (ClickThrottle.enableOpenDialogClick()) {
            if (helpDialog == null) {
                helpDialog = HelpDialogFragment.create()
            }
            // The dialog object is reused; a second click while it is on screen does nothing.
            if (helpDialog!!.isShowingDialog()) {
                return
            }
            helpDialog!!.show(childFragmentManager, TAG)
        }
    }




    /**
     * Clears signInData only after the presenter has been asked to reload the sign info, so a
     * missing presenter leaves it in place.
     */
    private fun finishSignIn(doubleType: Int) {
        if (signInData != null) {
            val presenter = homePresenter
            if (presenter != null) {
                presenter.requestSignInfo()
                signInData = null
            }
        }
    }

    override fun showSignResult(goldNum: String, isDouble: Boolean) {
        if (homePresenter == null) {
            return
        }
        val activity = activity
        // The dialog is skipped if the activity is finishing or destroyed, or if the fragment is
        // detached or not added.
        if (activity == null || !ActivityUtils.isActivityAlive(activity) || !isAdded || isDetached) {
            return
        }
        if (ClickThrottle.enableShowSignRewardDialog()) {
            // When the sign tip may be shown and the user has no sign_tips flag, a double sign
            // uses ShowGoldDialogFragment at the sign position. When it is dismissed, the queue
            // callback starts postMainGuide.
            if (SignDialogUtils.canShowSignTip(activity)) {
                val userInfo = homePresenter!!.stepView.userInfo
                if (userInfo?.data?.isSign_tips != true && isDouble) {
                    val fragment = ShowGoldDialogFragment.create()
                    fragment.setData(goldNum, RefreshHomeEvent.POSITION_HOME_SIGN, false, "签到结果界面")
                    addDialogToFifoShow(fragment)
                    return
                }
            }
            // In every other case the sign dialog gets the sign position for a double and the main
            // position otherwise.
            val fragment = ShowSignGoldDialogFragment.newInstance()
            fragment.setData(
                goldNum,
                if (isDouble) RefreshHomeEvent.POSITION_HOME_SIGN else RefreshHomeEvent.POSITION_HOME_MAIN, false, "签到结果界面")
            addDialogToFifoShow(fragment)
        }
    }

    /**
     * White status and navigation bars with dark status text, and the layout fits the system
     * windows.
     */
    override fun setStatusBarStyle() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fullScreen(false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.keyboardEnable(false)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarColor("#ffffff")
        immersionBar.navigationBarColor("#ffffff")
        immersionBar.init()
    }

    /**
     * Every page refresh in this class ends up here and reloads all page data through the
     * presenter.
     */
    fun loadPageData(requestType: Int) {
        Logger2.logInfo("HomeStepView", "loadPageData--fragment")
        homePresenter?.loadPageData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCountDownDialogEvent(event: ShowCountDownDialogEvent?) {
        // The countdown dialog is not shown while state is saved, because the dialog commit would
        // fail.
        if (event != null && event.isShow && !isSavedState) {
            val residueTime = event.residueTime
            val type = event.type
            showCountDownDialog(residueTime, type)
            Logger2.logError(TAG, "onShowCountDownDialogEvent")
        }
    }

    /**
     * A dialog that cannot be cancelled: both the button and the close icon dismiss it and then
     * call AppExitHelper.release on the activity. An empty reason falls back to a fixed message.
     */
    @SuppressLint("SetTextI18n")
    private fun showRiskWarningDialog(reason: String?) {
        val dialog = CommonDialog(activity, true)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val view = View.inflate(activity, R.layout.dialog_withdraw, null)
        val title = view.findViewById<TextView>(R.id.title)
        val msgTv = view.findViewById<TextView>(R.id.tv_msg)
        val topIv = view.findViewById<ImageView>(R.id.iv_type)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        val three_bei_btn = view.findViewById<Button>(R.id.three_bei_btn)
        title.visibility = View.VISIBLE
        title.text = "温馨提示"
        three_bei_btn.text = "退出App"
        msgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        if (TextUtils.isEmpty(reason)) {
            msgTv.text = "系统检测账号状态异常"
        } else {
            msgTv.text = reason
        }
        topIv.setBackgroundResource(R.mipmap.tx_icon_remind)
        three_bei_btn.setBackgroundResource(R.drawable.bg_shape_896433_r30)
        three_bei_btn.setOnClickListener {
            dialog.dismiss()
            AppExitHelper.getInstance().release(activity)
        }
        closeIv.setOnClickListener {
            dialog.dismiss()
            AppExitHelper.getInstance().release(activity)
        }

        dialog.setView(view)
        dialog.show()
    }
    /**
     * Needs both a money value and cached home data. A new dialog is created on each call. Confirm
     * finishes the activity; cancel calls openWeChat.
     */
    private fun showAddKfDialog(cashDesc: String) {
        val userInfo = CacheHomeDataUtil.get()
        withdrawMoneyInfo?.apply {
            val money = this.money
            if (money != null && userInfo != null) {
                val dialog = AtmWithDrawAddKFDialogFragment.newInstance()
                if (!dialog.isShowingKf()) {
                    val nickname = userInfo.data?.nickname ?: ""
                    val info = withdrawMoneyInfo ?: return
                    dialog.show(
                        childFragmentManager,
                        TAG,
                        AmountUtils.formatMoney(info.money),
                        nickname,
                        cashDesc
                    )
                }
                dialog.onAddKfConfirm {
                    activity?.finish()
                }
                dialog.onAddKfCancel {
                    openWeChat()
                }
            }
        }
    }

    private fun openWeChat() {
        if (activity == null) {
            return
        }
        try {
            App.instance.setIgnoreSplash(true)
            // A missing launch intent is turned into ActivityNotFoundException so it gets the same
            // not-installed toast. The analytics event is sent whether or not the launch worked.
            val intent = activity!!.packageManager.getLaunchIntentForPackage("com.tencent.mm")
                ?: throw ActivityNotFoundException()
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.show("检查到您手机没有安装微信，请安装后使用该功能")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        UmengUtil.getInstance().reportEventByUserType(activity, "count_share")
    }



    /**
     * The first call shows interstitial scene 1001. When the ad closes or fails, the main guide
     * starts if needed and then the new-user tx guide runs. Later calls skip the ad and go
     * straight to the tx guide until a ShowCpEvent clears isInterstitialShown.
     */
    fun postMainGuide() {
        if (isActivityGone() || interstitialPresenter == null) return
        if (isInterstitialShown) {
            showNewUserTxGuide()
            return
        }
        isInterstitialShown = true
        Logger2.logDebug("NewUserToAds ", "---显示插屏广告---")
        interstitialPresenter?.run {
            showAd(1001, object : AdEventListener {
                override fun onAdShow() {}
                override fun onAdClose() {
                    if (GuideMainUtils.needsMainGuide()) {
                        EventBus.getDefault().post(StartMainGuideEvent(true))
                    }
                    UmengUtil.getInstance().reportEventByUserType(App.instance, "count_show_cp")
                    showNewUserTxGuide()
                }
                override fun onAdFail() {
                    if (GuideMainUtils.needsMainGuide()) {
                        EventBus.getDefault().post(StartMainGuideEvent(true))
                    }
                    showNewUserTxGuide()
                }
            }, activity)
        }
    }

    // 展示插屏广告，关闭后执行 runnable
    private fun showInterstitialThen(runnable: Runnable) {
        // The runnable runs after the ad closes or fails. If the activity is gone or there is no
        // presenter, it never runs.
        if (!isActivityGone()) {
            val presenter = interstitialPresenter
            if (presenter != null) {
                presenter.showAd(1001, object : AdEventListener {
                    override fun onAdShow() {}
                    override fun onAdClose() {
                        runnable.run()
                    }
                    override fun onAdFail() {
                        runnable.run()
                    }
                }, activity)
            }
        }
    }

    fun openTaskByRuleId(
        currentTaskBean: HomeTask.DataBean.ListBean?
    ) {
        // Rule 1 chooses by bmCgStatus: 1 switches to the idiom page tab, and 2 opens
        // AnswerQYActivity. Any other status opens the idiom answer screen, or shows the
        // energy-over dialog when lives are 0 or fewer. Rules 2 to 4 open the video tab, the H5
        // screen with the task url, or the red-envelope screen. Any other rule does nothing.
        when (currentTaskBean?.rule_id) {
            1 -> {
                val bmCgStatus = currentTaskBean!!.bmCgStatus
                if (bmCgStatus == 1) {
                    EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                } else {
                    if (bmCgStatus != 2 && currentTaskBean.lives <= 0 && !isActivityGone()) {
                        showEnergyOverDialog()
                        return
                    }
                    if (bmCgStatus != 2) {
                        BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), getActivity())
                    } else {
                        getActivity()?.startActivity(
                            Intent(
                                getActivity(),
                                AnswerQYActivity::class.java
                            )
                        )
                    }
                }
            }

            2 -> {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_VIDEO_PAGE))
            }

            3 -> {
                val intent = Intent(getActivity(), HbyActivity::class.java)
                val bundle = Bundle()
                bundle.putString("url", currentTaskBean!!.url)
                bundle.putString("Title", "")
                intent.putExtras(bundle)
                getActivity()?.startActivity(intent)
            }

            4 -> {
                val intent = Intent(getActivity(), RedEnvelopesActivity::class.java)
                getActivity()?.startActivity(intent)
            }
        }
        getActivity()
    }

    /**
     * Built once and shown again on later calls. Its action asks the server for lives and ignores
     * both the success and the failure.
     */
    private var energyOverDialog: BasePopupView? = null

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (energyOverDialog == null) {
            val builder = createBuilder(getActivity()!!)
            builder.maxWidth(DeviceUtil.getScreenWidthPx(getActivity()) - DimenUtils.dpToPx(40f))
            val dialog = EnergyOverDialog(getActivity()!!) {
                RequestHelper.get(this).requestTakeLives(CallbackPair({ }, { }))
            }
            builder.asCustom(dialog)
            energyOverDialog = dialog
        }
        energyOverDialog?.show()
    }

    private var isInterstitialShown = false

    /**
     * Shown only while the activity is alive and the fragment is added. ClickThrottle can drop the
     * dialog. Otherwise it is queued behind any dialog already on screen.
     */
    private fun showGoldDialog(type: String, taskId: String, pkgName: String) {
        Log.e(TAG, "showGoldDialog isVisible = $isVisibleToUser")
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded) {
            if (ClickThrottle.enableClickDialog()) {
                // The gold dialog is queued behind any dialog that is still on screen.
                val fragment = GoldDialogFragment.create()
                fragment.setData(type, lastEventExtra, EventCodes.WX_BIND, taskId, pkgName, RefreshHomeEvent.POSITION_HOME_MAIN, "运动界面弹窗")
                addDialogToFifoShow(fragment)
            }
            return
        }
        Log.e(TAG, "showGoldDialog return ")
    }

    private fun showShowGoldDialog(gold: String, msg: String = "运动界面弹窗") {
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed
            && isAdded && !isDetached && ClickThrottle.enableOpenDialogLongClick()) {
            val fragment = ShowGoldDialogFragment.create()
            fragment.setData(gold, RefreshHomeEvent.POSITION_HOME_MAIN, false, msg)
            addDialogToFifoShow(fragment)
        }
    }

    private fun showLmkGoldResultDialog(bean: GoldBean, title: String) {
        val activity = activity
        // The long-click throttle is ignored for the "零门槛红包领取" title, so that result dialog is
        // always queued when the activity is alive.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded && !isDetached
            && (ClickThrottle.enableOpenDialogLongClick() || title == "零门槛红包领取")) {
            val fragment = NewLmkGoldResultDialogFragment.newInstance()
            fragment.setData(bean, RefreshHomeEvent.POSITION_HOME_MAIN, title)
            fragment.setListener {
                initHongBaoTxPresenter()
            }
            addDialogToFifoShow(fragment)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawSuccessDialog(title: String = "任务奖励已到账", money: String, resultDialogStatus: Int) {
        val builder = createBuilder(getActivity()!!)
        builder.maxWidth(DeviceUtil.getScreenWidthPx(getActivity()) - DimenUtils.dpToPx(40f))
        builder.setPopupCallback(object : PopupCallback {
            override fun onDismiss(popupView: BasePopupView?) {
                if (App.instance.isShowing()) {
                    postMainGuideIfVisible()
                    Log.d(TAG, "提现引导 222")
                }
            }
            override fun onCreated(popupView: BasePopupView?) {}
            override fun beforeShow(popupView: BasePopupView?) {}
            override fun onDrag(
                popupView: BasePopupView?,
                value: Int,
                percent: Float,
                upOrLeft: Boolean
            ) {
            }
            override fun onShow(popupView: BasePopupView?) {}
            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                return false
            }
            override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {}
            override fun beforeDismiss(popupView: BasePopupView?) {}
            override fun onClickOutside(popupView: BasePopupView?) {}
        })
        val popupView = TaskWithdrawSuccessDialog(getActivity()!!, title, money, resultDialogStatus) {
            Log.d(TAG, "提现引导 333")
            postMainGuideIfVisible()
        }
        builder.asCustom(popupView)
        popupView.show()
    }

    /**
     * Records today's date under KEY_STEP_TX_DIALOG when the dialog opens. The callback is set on
     * every call, even if the dialog is already showing. Choice 0 leads to the random tx check.
     * Choice 1 uses source 3: an already bound wx user goes straight to onWechatInfo, any other
     * user starts the wx bind.
     */
    private fun showTxGuideDialog() {
        if (ClickThrottle.enableOpenDialogClick()) {
            if (txGuideDialog == null) {
                txGuideDialog = TxGuideDialogFragment.create()
            }
            if (!txGuideDialog!!.isShowing()) {
                Logger2.logDebug("NewUserToAds ", "---提现引导弹窗---")
                val currentDate = AdConfigUtils.getCurrentDate()
                MmkvStore.encodeString("KEY_STEP_TX_DIALOG", currentDate)
                txGuideDialog!!.show(childFragmentManager, "TxGuideDialog")
                UmengUtil.getInstance().reportEventByUserType(App.instance, "count_show_tx_yd")
            }
            txGuideDialog!!.setCallback { type ->
                when (type) {
                    0 -> {
                        showRandomTxDialogIfDue()
                    }

                    1 -> {
                        val userData = AppConfigLoader.appConfig.userData
                        if (userData != null && userData.isBind_wx) {
                            withdrawSource = 3
                            onWechatInfo(null)
                        } else {
                            bindPresenter?.run {
                                withdrawSource = 3
                                sendAuthRequest("" + EventCodes.WX_BIND)
                            }
                        }
                    }
                }
            }
        }
    }

    private var txGuideDialog: TxGuideDialogFragment? = null
    /**
     * When limit 47 is reached, or the user has no first-tx switch, this goes to the random tx
     * check; otherwise the tx guide dialog is shown.
     */
    private fun showNewUserTxGuide() {
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded) {
            if (AdConfigUtils.isLimitReached(47)) {
                showRandomTxDialogIfDue()
                return
            }
            // 有新用户提现引导资格时才展示
            if (getUserInfo()?.data?.isFirst_tx_switch == true) {
                showTxGuideDialog()
                return
            }
            Logger2.logDebug("NewUserToAds ", "---提现引导弹窗，已引导---")
            showRandomTxDialogIfDue()
        }
    }

    /**
     * Null until the presenter and its step view exist, so every caller must handle null.
     */
    private fun getUserInfo(): NewHomeMainUserInfo? {
        return homePresenter?.stepView?.userInfo
    }

    /**
     * True unless the cached activity is alive and the fragment is added and attached.
     */
    private fun isActivityGone(): Boolean {
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded && !isDetached) {
            return false
        }
        return true
    }

    private fun showYunDongDialog(taskId: String, position: Int) {
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed
            && isAdded && ClickThrottle.enableClickDialog()) {
            // The money-red position reuses one NewLmkHongbaoDialogFragment. Every other position
            // reuses one NewYunDongRedDialogFragment. Each is shown only when it is not already on
            // screen.
            if (position == YunDongEvent.POSITION_MONEY_RED) {
                if (lmkHongbaoDialog == null) {
                    lmkHongbaoDialog = NewLmkHongbaoDialogFragment.newInstance()
                }
                if (lmkHongbaoDialog?.isShowing() == false) {
                    lmkHongbaoDialog?.show(childFragmentManager, "NewLmkHongbaoDialogFragment", taskId, position)
                }
            } else {
                if (yunDongRedDialog == null) {
                    yunDongRedDialog = NewYunDongRedDialogFragment.newInstance()
                    yunDongRedDialog?.showWithTask(
                        childFragmentManager, "YunDongRedDialogFragment",
                        taskId,
                        position
                    )
                } else if (!yunDongRedDialog!!.isShowing()) {
                    yunDongRedDialog!!.showWithTask(
                        childFragmentManager, "YunDongRedDialogFragment",
                        taskId,
                        position
                    )
                }
            }
        }
    }

    /**
     * A null dialog is not queued, but the queue is still drained; onResume uses this to show
     * dialogs held during a saved state.
     */
    private fun addDialogToFifoShow(dialog: BaseDialogFragment?) {
        if (null != dialog) {
            dialogQueue.offer(dialog)
            Logger2.logDebug(TAG, "加入队列 size = " + dialogQueue.size)
        }
        addDialogToFifoShow()
    }
    /**
     * Shows the next dialog only when none is on screen and state is not saved. The dismiss
     * callback clears currentDialog and calls this again, so A, B and C queued together open one
     * after another. currentShowState is 4 while a dialog shows and 0 after it is dismissed.
     */
    private fun addDialogToFifoShow() {
        Logger2.logDebug(TAG, "addDialogToFifoShow currentDialog = " + currentDialog + " isOnSaveStatus = " + isSavedState)
        if (null == currentDialog || !currentDialog!!.isShowing()) {
            if (!isSavedState) {
                currentDialog = dialogQueue.poll()
                Logger2.logDebug(TAG, "读取队列 size = " + dialogQueue.size)
                if (null != currentDialog) {
                    currentDialog?.setDismissCallback {
                        // The sign position is checked before currentDialog is cleared, because
                        // the check reads that field.
                        if (currentDialog is ShowGoldDialogFragment) {
                            if ((currentDialog as ShowGoldDialogFragment).getPosition() == RefreshHomeEvent.POSITION_HOME_SIGN) {
                                postMainGuide()
                            }
                        }
                        HomeActivity.currentShowState = 0
                        currentDialog = null
                        addDialogToFifoShow()
                        Logger2.logDebug(TAG, "关闭弹窗监听")
                        Log.d("GoldDialogFragment", "关闭弹窗监听")
                    }
                    if (currentDialog is GoldDialogFragment) {
                        Logger2.logDebug(TAG, "显示GoldDialogFragment弹窗")
                        HomeActivity.currentShowState = 4
                        (currentDialog as GoldDialogFragment).show(childFragmentManager, TAG)
                    } else if (currentDialog is ShowGoldDialogFragment) {
                        Logger2.logDebug(TAG, "显示ShowGoldDialogFragment弹窗")
                        HomeActivity.currentShowState = 4
                        (currentDialog as ShowGoldDialogFragment).show(childFragmentManager, TAG)
                    } else {
                        Logger2.logDebug(TAG, "显示" + currentDialog!!.javaClass.simpleName + "弹窗")
                        HomeActivity.currentShowState = 4
                        currentDialog!!.show(childFragmentManager, TAG)
                    }
                }
            }
        }
    }

    /**
     * Chooses how to bind before paying. With neither account bound, under 0.3 binds ali and 0.3
     * or more binds wx. With only ali unbound, under 0.3 binds ali (state 2); otherwise state 1
     * goes ahead if wx is bound. Every other case, including missing user data where both values
     * are null, uses state 2.
     */
    private fun onRecordTaskWithdraw(currentTaskBean: HomeTask.DataBean.ListBean?) {
        currentTaskBean ?: return
        withdrawState = -1

        val isBindZFB = getUserInfo()?.data?.isBind_ali
        val isBindWX = getUserInfo()?.data?.isBind_wx
        val money = currentTaskBean.money?.toDoubleOrNull() ?: 0.0

        Log.d(TAG, "day withdraw onRecordTask 111   ${isBindZFB}  ${isBindWX}  ${money}  ${Gson().toJson(currentTaskBean)}")

        when {
            isBindZFB == false && isBindWX == false -> {
                App.instance.setIgnoreSplash(true)
                if (money < 0.3) {
                    aliPresenter?.run {
                        bindAli()
                    }
                } else {
                    bindPresenter?.sendAuthRequest(EventCodes.WX_BIND_TASK.toString())
                }
                return
            }

            isBindZFB == false -> {
                if (money < 0.3) {
                    withdrawState = 2
                    App.instance.setIgnoreSplash(true)
                    aliPresenter?.run {
                        bindAli()
                    }
                    return
                }
                withdrawState = 1
                if (getUserInfo()?.data?.isBind_wx == false) {
                    App.instance.setIgnoreSplash(true)
                    bindPresenter?.sendAuthRequest(EventCodes.WX_BIND_TASK.toString())
                    return
                }
            }
            else -> {
                withdrawState = 2
            }
        }
        Log.d(TAG, "day withdraw onRecordTask 101010   ${isBindZFB}  ${isBindWX}  ${money}")

        // A phone check comes before the payment request; its callbacks call this method again
        // with the flag cleared.
        if (currentTaskBean.is_verify_phone) {
            requestPhoneVerify()
            return
        }

        ruleId = currentTaskBean.rule_id
        Log.d("每次任务提现", "$withdrawState  $withdrawStep  $ruleId  ${currentTaskBean.money}")
        // Sends the current withdrawStep, which is 1 from onRecordTask or 2 when called again
        // after a step-1 captcha.
        homePresenter?.run {
            requestPay(
                withdrawState.toString(),
                withdrawStep.toString(),
                ruleId.toString(),
                currentTaskBean.money.toString()
            )
        }
    }

    /**
     * A null result restores the guide. Step 1 success moves to step 2; it either runs the
     * captcha, whose success comes back through onRecordTaskWithdraw, or sends step 2 at once.
     * Step 2 success reloads the page and shows the success dialog with withdrawState as its
     * status.
     */
    fun onFlowRewardResult(isSuccess: Boolean, result: WithdrawResult?) {
        if (isActivityGone()) {
            return
        }
        if (result == null) {
            Log.d(TAG, "提现引导 111")
            postMainGuideIfVisible()
            return
        }
        if (isSuccess) {
            val step = withdrawStep
            if (step != null && step == 1) {
                withdrawStep = 2
                if (currentTaskBean?.is_verify_captcha == true) {
                    verifyCaptcha()
                    return
                }
                homePresenter?.requestPay(
                    withdrawState.toString(),
                    withdrawStep.toString(),
                    ruleId.toString(),
                    currentTaskBean?.money.toString()
                )
                return
            }
            if (step != null && step == 2) {
                if (isActivityGone()) {
                    return
                }
                homePresenter?.loadPageData()
                showWithdrawSuccessDialog(money = "+" + result.money, resultDialogStatus = withdrawState)
            }
        }
    }

    /**
     * Created once. Callback 0 needs READ_PHONE_STATE and continues at once when it is granted;
     * otherwise it launches the permission request. Callback 1 draws guide step 6 when the guide
     * is active and the balance is at least 0.01. refreshGuide runs on every call.
     */
    private fun initHongBaoTxPresenter() {
        if (hongBaoTxPresenter == null) {
            hongBaoTxPresenter = HongBaoTxPresenter(activity!!) {
                when (it) {
                    0 -> {
                        val permissions = ArrayList<String>()
                        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            permissions.add(Manifest.permission.READ_PHONE_STATE)
                        }
                        if (permissions.size == 0) {
                            hongBaoTxPresenter?.onPermissionGranted()
                        } else {
                            permissionLauncher?.launch(permissions.toTypedArray())
                        }
                    }
                    1 -> {
                        val guideActive = GuideMainUtils.guideActive
                        if (guideActive && userMoney >= 0.01) {
                            val fragmentRoot = view?.findViewById<ViewGroup>(R.id.fragment_root) ?: return@HongBaoTxPresenter
                            GuideMainUtils.showGuide6(
                                fragmentRoot,
                                getActivity()
                            )
                        }
                    }
                }
            }
        }
        hongBaoTxPresenter?.refreshGuide()

    }

    private var redPackAnswerDialog: RedPackAnswerDialogFragment? = null
    private var baiyuanHongbaoDialog: NewBYHongBaoDialogFragment? = null
    private var lmkHongbaoDialog: NewLmkHongbaoDialogFragment? = null
    private var yunDongRedDialog: NewYunDongRedDialogFragment? = null
    private var randomTxRewardDialog: BasePopupView? = null

    /**
     * With the sign popup switched off, or no daily gold, or a finished sign, this goes straight
     * to startGuideFlow. If today's entry has is_signed 1 it does the same. Otherwise the sign
     * dialog opens: choice 1 opens the ATM screen, and any other choice may first reset the random
     * tx counter.
     */
    fun showSignInDialog() {
        if (isFragmentInvalid()) {
            return
        }
        val data = getUserInfo()?.data ?: return
        if (!data.isSign_pop_switch) {
            Logger2.logDebug("NewUserToAds ", "---已显示签到弹窗---")
            startGuideFlow()
            return
        }
        signInData = getUserInfo()?.data?.sign_data
        if (signInData?.daily_gold?.isNotEmpty() == true && signInData?.signed_finish != true) {
            val todayList = signInData?.daily_gold?.filter { it.is_today() }
            if (!todayList.isNullOrEmpty() && todayList[0].is_signed() == 1) {
                startGuideFlow()
                return
            }
            activity?.let {
                GuideHomeHelper.get(it).showSignInDialog(signInData) { type ->
                    if (type == 1) {
                        launchAtmWithdraw(false)
                    } else {
                        if (!AdConfigUtils.isLimitReached(51)) {
                            if (MmkvStore.decodeInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) >= 2) {
                                MmkvStore.encodeInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
                                MmkvStore.encodeString("KEY_SHOW_RANDOM_TX", AdConfigUtils.getCurrentDate())
                            }
                        }
                        // With the Sjtx switch on and the counter below 2, the new-user tx guide
                        // follows; otherwise the guide flow starts.
                        if (getUserInfo()?.data?.isSjtx_switch == true && MmkvStore.decodeInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) < 2) {
                            showNewUserTxGuide()
                        } else {
                            startGuideFlow()
                        }
                    }
                }
            }
            return
        }
        startGuideFlow()
    }

    private fun showVideoAd(position: Int) {
        Logger2.logInfo(TAG, "--showVideoAd--调用激励视频")
        if (!ClickThrottle.enableRewardVideo2()) {
            return
        }
        // Sets the ad scene to 0, tags the reward with position and clears the reward listener
        // before showing the video with 5000.
        App.instance.setAdScene(0)
        val presenter =
            AdPresenter.getInstance(activity)
        presenter.setRewardEvent(position, "", "")
        presenter.setRewardListener(null)
        presenter.showRewardVideo(5000, activity)
    }

    /**
     * Checks that the activity is alive, not that the tab is visible, and only starts the guide
     * while it is still needed.
     */
    private fun postMainGuideIfVisible() {
        if (!isActivityGone() && GuideMainUtils.needsMainGuide()) {
            EventBus.getDefault().post(StartMainGuideEvent(true))
        }
    }

    /**
     * The dialog object is reused and shown only when it is not on screen. Confirm plays a reward
     * video at RED_PACK and refreshes the rewards. The listener is set again on every call.
     */
    private fun showRedPackAnswerDialog() {
        if (ClickThrottle.enableShowRedPackDialog1()) {
            if (redPackAnswerDialog == null) {
                redPackAnswerDialog = RedPackAnswerDialogFragment.create()
            }
            if (!redPackAnswerDialog!!.isShowingRedPack()) {
                redPackAnswerDialog!!.show(childFragmentManager, TAG)
            }
            redPackAnswerDialog!!.setListener(object : RedPackAnswerDialogFragment.OnAnswerListener {
                override fun onConfirm() {
                    showVideoAd(EventCodes.RED_PACK)
                    homePresenter?.refreshRewards()
                }

                override fun onClose() {

                }

            })
        }
    }

    private fun showCountDownDialog(residueTime: Long, type: String) {
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed
            && isAdded && ClickThrottle.enableShowH5AdDialog()) {
            if (countDownDialog == null) {
                countDownDialog = CountDownDialogFragment.newInstance()
                countDownDialog?.showWith(
                    childFragmentManager,
                    "CountDownFragment",
                    residueTime,
                    type
                )
            } else {
                if (!countDownDialog!!.isShowingDialog()) {
                    countDownDialog!!.showWith(
                        childFragmentManager,
                        "CountDownFragment",
                        residueTime,
                        type
                    )
                }
            }
            // The dialog is bound to this fragment each time, including when it was already
            // showing.
            countDownDialog!!.bind(this@NewHomeStepFragment)
        }
    }

    /**
     * The result comes back through atmWithdrawLauncher. guideEnabled is set so a later onVisible
     * may post the guide again.
     */
    private fun launchAtmWithdraw(fromRandomReward: Boolean) {
        val intent = Intent(activity, AtmWithDrawActivity::class.java)
        intent.putExtra("from_guide", true)
        intent.putExtra("from_guide_random", fromRandomReward)
        atmWithdrawLauncher?.launch(intent)
        GuideMainUtils.guideEnabled = true
    }

    /**
     * A new dialog replaces the old one only when the old one is missing or not showing, and then
     * it goes through the queue.
     */
    fun postPermissionsTask(data: BaiYuanListBean) {
        if (baiyuanHongbaoDialog?.isShowing() == false || baiyuanHongbaoDialog == null) {
            baiyuanHongbaoDialog = NewBYHongBaoDialogFragment.newInstance()
            baiyuanHongbaoDialog?.setListBean("", 0, data)
            addDialogToFifoShow(baiyuanHongbaoDialog)
        }
    }

    private var isFirstLoad = true
    /**
     * Starts true so the first onResume or onVisible while visible may post the guide.
     */
    private var isPendingGuideShow = true

    private var helpDialog: HelpDialogFragment? = null
    private var countDownDialog: CountDownDialogFragment? = null
    private var moneyWithdrawDialog: MoneyWithdrawDialogFragment? = null
    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private var lastBaiYuanTime: Long = -1

    /**
     * Both SIM arguments are left unused. The position extra is the value onUserVerityEvent
     * matches when the check finishes.
     */
    fun showMessageAuthActivity(simCardOne: String, simCardTwo: String) {
        if (isFragmentInvalid()) {
            return
        }
        val intent = Intent(getActivity(), MessageAuthActivity::class.java)
        intent.putExtra("position", "NewHomeStepFragment")
        getActivity()?.startActivity(intent)
    }

    private var atmWithdrawLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Unless limit 51 is reached, a SHOW_RANDOM_TX_DIALOG_COUNT of 2 or more is reset to 0 and
     * today's date is stored under KEY_SHOW_RANDOM_TX. Example: a count of 2 becomes 0, so the
     * dialog is allowed again. The dialog opens 400 ms later when the Sjtx switch is on and the
     * count is below 2.
     */
    private fun showRandomTxDialogIfDue() {
        if (!AdConfigUtils.isLimitReached(51)) {
            val hadShowRandTxDial = MmkvStore.decodeInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
            if (hadShowRandTxDial >= 2) {
                MmkvStore.encodeInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
                val currentDate = AdConfigUtils.getCurrentDate()
                MmkvStore.encodeString("KEY_SHOW_RANDOM_TX", currentDate)
            }
        }
        val data = getUserInfo()?.data ?: return
        if (data.isSjtx_switch && MmkvStore.decodeInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0) < 2) {
            view?.postDelayed({ showRandomTxDialog() }, 400)
        }
    }

    /**
     * Choice 1 opens the ATM screen with the random flag set. Any other choice shows an
     * interstitial and then starts the guide flow.
     */
    private fun showRandomTxDialog() {
        GuideHomeHelper.get(activity ?: return).showRandomTxDialog { type ->
            if (type == 1) {
                launchAtmWithdraw(true)
            } else {
                showInterstitialThen(Runnable { startGuideFlow() })
            }
        }
    }

    /**
     * The model is built once. A successful reward queues a gold dialog; errors are only logged.
     * Both are ignored once the fragment is no longer usable.
     */
    private fun loadFloatingHb() {
        if (floatingHbModel == null) {
            floatingHbModel = FloatingHbModel(object : GoldRewardListener {
                override fun onGoldResult(goldBean: GoldBean, msg: String) {
                    if (isFragmentInvalid()) {
                        return
                    }
                    val gold = goldBean.gold
                    showShowGoldDialog("" + gold)
                }

                override fun onErrorMessage(errMsg: String) {
                    if (isFragmentInvalid()) {
                        return
                    }
                    Logger2.logInfo(TAG, "FloatingHbModel errMsg = $errMsg")
                }
            })
        }
        floatingHbModel!!.request()
    }

    private var floatingHbModel: FloatingHbModel? = null
    private var interstitialPresenter: InterFullSinglePresenter? = null

    /**
     * When bmCgStatus is 1, the limited-activity dialog is shown and its result comes back through
     * guideResultLauncher. Otherwise the home guide is marked as shown, and either the main guide
     * or postMainGuide starts.
     */
    private fun startGuideFlow() {
        if (AppConfigLoader.appConfig?.userData?.bmCgStatus == 1) {
            activity?.let {
                GuideHomeHelper.get(it).showLimitedActivityDialog(guideResultLauncher)
            }
        } else {
            MmkvStore.encodeBool("KEY_WALK_HOME_SHOW_GUIDE", true)
            if (GuideMainUtils.needsMainGuide()) {
                EventBus.getDefault().post(StartMainGuideEvent(true))
            } else {
                postMainGuide()
            }
        }
    }

    /**
     * The popup is built once and shown only when it is not already showing. Its action opens the
     * inner splash with type 10.
     */
    override fun showRandomTxRewardDialog() {
        if (randomTxRewardDialog == null) {
            randomTxRewardDialog = XPopup.Builder(activity)
                .asCustom(RandomTxGoldDialog(activity!!) {
                    val intent = Intent(activity, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10)
                    activity!!.startActivity(intent)
                })
        }
        if (!randomTxRewardDialog!!.isShow()) {
            randomTxRewardDialog!!.show()
        }
    }
}
