/*
 * Runs the answer-game home screen. It requests home data through AnswerHomeViewModel, and each
 * result passes through the observers in createObserver into renderHomeData, which sets the
 * layout, timers and notice text from bmCgStatus values 1 to 4. The visibility callbacks onResume,
 * setUserVisibleHint and onPageShown decide when to load data, when to start or stop ActionTracker
 * and the rolling flipper, and when to replay the popup chosen by showStatusPopup. Dialogs and
 * AnimManager instances are kept in fields, and their callbacks call the view model again, whose
 * LiveData results land back in the observers. Three CountDownTimers each call refreshHomeData
 * when they finish, and flags such as loadedOnce, refreshPending, refreshOnResume and pendingCgEnd
 * carry state between these asynchronous steps.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.garrilix.answer.R
import com.garrilix.answer.anim.AnimManager
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import com.garrilix.answer.databinding.ItemRollingInfoBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.RankDialog
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.App
import com.garrilix.common.app.appEvents
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.common.utils.formatDhms
import com.garrilix.common.utils.formatMs
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ActionTracker
import unnamed.DelayedTaskUtil
import unnamed.DimenUtils
import unnamed.MmkvStore
import unnamed.NamedRunnable
import unnamed.setOnSingleClick
import unnamed.StatusBarUtil
import unnamed.UmengUtil
import unnamed.ViewUtils

/**
 * @description 现金回答首页
 */
@Suppress("DEPRECATION")
class AnswerHomeFragment : BaseVmDbFragment<AnswerHomeViewModel, FramentAnswerHomeBinding>() , Retryable {

    /**
     * Set once onPageShown has issued its first home request. onCreateView resets it, so a
     * recreated view loads its data again.
     */
    private var loaded = false

    /**
     * 是否第一次加载界面
     */
    private var firstVisible: Boolean = true
    /**
     * 首页数据首次加载成功后的弹窗逻辑是否已执行
     */
    private var loadedOnce = false

    /**
     * 跳转到其他页面后，回到本页时刷新首页数据
     */
    private var refreshOnResume: Boolean = false
    /**
     * renderHomeData sets this when the first successful load shows a status popup instead of
     * requesting the sign-in list. The close callbacks of the result dialog and the
     * limited-activity dialog then make that request once and clear the flag.
     */
    private var refreshPending: Boolean = false // 是否需要在弹窗关闭后请求接口

    /**
     * 有限活动弹窗
     */
    private var limitedActivityDialog: BasePopupView? = null

    /**
     * Inflated in initMoneyAnimator and targeted at tvThousandsYuanTip. setTipVisible starts or
     * pauses it, and onDestroyView cancels it.
     */
    private var rotateAnimator: Animator? = null
    /**
     * Built once by showSecurityDialog. It is dismissed when the bind-mobile result succeeds.
     */
    private var securityDialog: BasePopupView? = null
    /**
     * Counts down the challenge's remaining time. When it finishes it sets pendingCgEnd and
     * refreshes the data.
     */
    private var cgTimer: CountDownTimer? = null
    /**
     * Counts down to next_live_time, and each tick rewrites tvNextLiveTime.
     */
    private var liveTimer: CountDownTimer? = null
    /**
     * Has no visible output. It only refreshes the data when the cgadopt time runs out.
     */
    private var adoptTimer: CountDownTimer? = null
    /**
     * Rebuilt on every showChallengeResultDialog call, after any dialog still showing has been
     * dismissed.
     */
    private var answerResultDialog: BasePopupView? = null
    /**
     * Created on the first showSignMoneyDialog call and reused after that. It is dismissed after a
     * sign-in result or when the page is hidden.
     */
    private var signMoneyDialog: BasePopupView? = null
    /**
     * Built on the first ranking click and reused after that.
     */
    private var rankDialog: BasePopupView? = null
    /**
     * Holds the GameTaskDialog itself, which is created once in showGameTaskDialog.
     */
    private var gameTaskDialog: BasePopupView? = null

    /**
     * Built once. takeLivesResult dismisses it whatever the result.
     */
    private var energyOverDialog: BasePopupView? = null
    /**
     * Built once. Both the withdraw result and a new bind-mobile success go through it.
     */
    private var selectWithdrawDialog: BasePopupView? = null
    /**
     * Latest data from a home response, or null if the response carried none. Visibility code
     * treats null as not loaded and skips tracking and popups. Some observers change it locally
     * (bmCgStatus, bind_phone) before the next refresh replaces it.
     */
    private var homeData: AnswerHomeBean.Result? = null
    /**
     * Makes renderHomeData call ActionTracker.start only on the first render after each view
     * creation.
     */
    private var musicPending = true
    /**
     * Set from sjjsb_time when the status is 2. While a progress bar applies it drops by one on
     * each live-timer tick and stops at 0.
     */
    private var countdownSeconds: Int = 0

    /**
     * 标记闯关倒计时结束后是否需要处理结果弹窗
     */
    private var pendingCgEnd = false

    /**
     * 上次倒计时
     */
    private var remainMillis = 0L

    /**
     * Each AnimManager is built on first use with the anchor view of that call and then reused.
     * onDestroyView stops all three and drops them, so the next view builds fresh ones.
     */
    private var passAnim: AnimManager? = null
    private var redAnim: AnimManager? = null
    private var startUpAnim: AnimManager? = null

    override fun layoutId(): Int = R.layout.frament_answer_home

    /**
     * Resets the per-view flags because the view can be recreated while the fragment instance
     * survives. loadedOnce is not reset here, so the first-load popup decision happens only once
     * per fragment instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loaded = false
        firstVisible = true
        musicPending = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.layoutDefaultPage.root.setBackgroundColor(Color.WHITE)
        initStatusBar()
        // The icon shows the stored music flag, which counts as on when it has never been written.
        mDatabind.includeHomeTopBar.ivMusic.setImageResource(
            if (MmkvStore.decodeBool("KEY_OPEN_ANSWER_MUSIC", true)) R.mipmap.icon_open_vioce
            else R.mipmap.icon_close_vioce
        )
        bindClickEvents()
        // Must run before any render, because setTipVisible uses the animator created here.
        initMoneyAnimator()
    }

    override fun initData() {
       // Sets the layout binding variables: homeState receives the ranking click handler and
       // userData receives the fragment itself, so the layout can call into both.
       mDatabind.homeState=RankingClickHandler()
        mDatabind.userData=this
    }

    /**
     * Click target exposed to the layout. enableDobberClick5 blocks repeated clicks before the
     * event is reported and the rank dialog shown.
     */
    inner class RankingClickHandler{
        fun onRankingClick(){
            if (!ClickThrottle.enableDobberClick5()) return
            UmengUtil.getInstance().reportEventByUserType(App.appContext, "cgpg_rankinglist_click")
            showRankDialog()
        }
    }

    @SuppressLint("SetTextI18n", "UseRequireInsteadOfGet")
    override fun createObserver() {
        // Every home response, success or failure, stops the pull spinner and replaces the bound
        // wallet data and homeData before rendering. A response without data sets homeData to
        // null, and renderHomeData then returns at once.
        mViewModel.getAnswerHomeResult().observe(this) { response ->
            mDatabind.pullRefreshLayout.isRefreshing = false
            mDatabind.walletData = response
            homeData = response?.data
            renderHomeData(response)
        }

        // A result of "1" means sign-up succeeded. bmCgStatus is set to 2 locally before the
        // refresh returns, so the pass animation started here ends by opening AnswerQYActivity
        // rather than the idiom page or the energy dialog.
        mViewModel.getSignupStatus().observe(this) { result ->
            if (isFragmentInvalid()) return@observe
            if ("1" == result) {
                limitedActivityDialog?.dismiss()
                homeData?.bmCgStatus = 2
                refreshHomeData()
                showPassAnim(mDatabind.includeHomeTopBar.ivTopAnchor)
            }
        }

        mViewModel.answerSignInResult.observe(this) { result ->
            if (isFragmentInvalid()) return@observe
            result?.let {
                // Example: if daily_gold holds an item with is_today true and is_signed 1, no
                // dialog appears. If there is no item for today, or today's item is not signed
                // yet, the dialog opens with the full list.
                if (it.signed_finish == true) return@observe
                val todayList = it.daily_gold?.filter { item -> item.is_today == true }
                if (todayList != null && todayList.isNotEmpty() && todayList[0].is_signed == 1) return@observe
                showSignMoneyDialog(it.daily_gold)
            }
        }

        mViewModel.signInResult.observe(this) { result ->
            if (result == null || isFragmentInvalid()) {
                ToastHelper.show("签到失败！")
                return@observe
            }
            // On success the dialog closes and the data reloads. The scroll view then returns to
            // the top before the red animation starts from ivSetting.
            signMoneyDialog?.dismiss()
            refreshHomeData()
            mDatabind.nestedScrollView.smoothScrollTo(0, 0)
            showRedAnim(mDatabind.ivSetting)
        }

        mViewModel.rollingResult.observe(this) { result ->
            if (isFragmentInvalid() || result == null) return@observe
            showRollingInfo(result)
        }

        // The answer result decides which result dialog opens: bm_cg_status 2 opens type 0, 5
        // opens type 1, and any other value opens nothing. showStatusPopup, renderHomeData and the
        // walletRefresh event all request this result.
        mViewModel.answerQyResult.observe(this) { result ->
            if (isFragmentInvalid() || result == null) return@observe
            when (result.bm_cg_status) {
                2 -> showChallengeResultDialog(0)
                5 -> showChallengeResultDialog(1)
                else -> {}
            }
        }

        // The view model supplies the auth string. Only the success callback refreshes the home
        // data; the failure callback does nothing.
        mViewModel.alipayAuthResult.observe(this) { result ->
            if (isFragmentInvalid() || result == null || activity == null) return@observe
            AliAuthHelper.authorize(
                requireActivity(),
                result.auth_str ?: "",
                { refreshHomeData() },
                { }
            )
        }

        // The energy dialog closes on any result. Only a non-null result refreshes the data, plays
        // the start-up animation from ivSetting and shows the success toast.
        mViewModel.takeLivesResult.observe(this) { success ->
            energyOverDialog?.dismiss()
            if (success != null) {
                refreshHomeData()
                showStartUpAnim(mDatabind.ivSetting)
            }
            success?.let { ToastHelper.show("免费领能量成功") }
        }

        // Only a true result shows the success toast and hides gpNoWithdraw. False or null just
        // closes the withdraw-way dialog.
        mViewModel.withdrawResult.observe(this) { result ->
            if (isFragmentInvalid()) return@observe
            selectWithdrawDialog?.dismiss()
            if (true == result) {
                val msg = getString(R.string.apply_withdraw_success)
                ToastHelper.show(msg)
                mDatabind.gpNoWithdraw.gone()
            }
        }

        // Continues the withdraw flow from the result dialog. Once the phone is bound, bind_phone
        // is set locally, so a later type-1 click goes straight to the withdraw-way dialog.
        mViewModel.getBindMobileResult().observe(this) { success ->
            if (true == success) {
                homeData?.bind_phone = true
                securityDialog?.dismiss()
                showSelectWithdrawDialog()
            }
        }

        // App-wide wallet refresh event. It reloads both the answer result and the home data.
        appEvents().walletRefresh.observeInFragment(this) { shouldRefresh ->
            if (true == shouldRefresh) {
                mViewModel.requestAnswerResult()
                refreshHomeData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking and the flipper restart here only when this is not the first resume, the page
        // is the one visible to the user, and data exists.
        if (!firstVisible && userVisibleHint && homeData != null) {
            ActionTracker.start()
            if (!mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.startFlipping()
            }
        }
        // On the first resume, a visible page runs onPageShown, which issues the first load.
        if (userVisibleHint && firstVisible) {
            onPageShown()
        }
        if (firstVisible) firstVisible = false
        // The wallet launches, the answer-page launches and the task dialog's wallet action set
        // this before leaving, so coming back reloads the data once.
        if (refreshOnResume) {
            refreshHomeData()
            refreshOnResume = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Page timing started only for pages that had data, so only those end it here.
        if (homeData != null) {
            UmengUtil.getInstance().pageEnd(null, "cghomepage_view")
            ActionTracker.stop()
        }
    }

    /**
     * Called through Retryable and throttled in the same way as the ranking click.
     */
    override fun retry() {
        if (!ClickThrottle.enableDobberClick5()) return
        refreshHomeData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A visible call after the first resume updates the music icon from the stored flag and
        // runs onPageShown. Every other call stops tracking, closes the limited-activity and
        // sign-in dialogs and ends page timing. This includes any call made before the first
        // onResume clears firstVisible.
        if (!firstVisible && isVisibleToUser) {
            if (homeData != null) {
                updateMusicIcon(MmkvStore.decodeBool("KEY_OPEN_ANSWER_MUSIC", true))
            }
            onPageShown()
        } else {
            ActionTracker.stop()
            limitedActivityDialog?.dismiss()
            signMoneyDialog?.dismiss()
            UmengUtil.getInstance().pageEnd(null, "cghomepage_view")
        }
    }

    /**
     * The timers are cancelled before the view goes away, because their callbacks write through
     * mDatabind or start refreshes. The animations are stopped and released along with the view.
     */
    override fun onDestroyView() {
        cancelCgTimer()
        cancelLiveTimer()
        cancelAdoptTimer()
        rotateAnimator?.cancel()
        stopAnims()
        passAnim = null
        redAnim = null
        startUpAnim = null
        super.onDestroyView()
    }

    /**
     * Reports page start and readiness, and issues the first home request only once per view. When
     * data already exists it restarts the flipper, replays showStatusPopup and starts tracking.
     * Without data these steps wait for the next onPageShown, and the first-load popup runs in
     * renderHomeData.
     */
    private fun onPageShown() {
        UmengUtil.getInstance().pageStart(null, "cghomepage_view")
        UmengUtil.getInstance().reportEventByUserType(App.appContext, "cgpg_ready")
        if (!loaded) {
            refreshHomeData()
            loaded = true
        }
        if (homeData == null) return
        if (!mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.startFlipping()
        }
        showStatusPopup()
        ActionTracker.start()
    }

    /**
     * Both the icon and ActionTracker follow the flag passed in. Callers store the flag
     * themselves.
     */
    private fun updateMusicIcon(playing: Boolean) {
        if (playing) {
            ActionTracker.start()
            mDatabind.includeHomeTopBar.ivMusic.setImageResource(R.mipmap.icon_open_vioce)
        } else {
            ActionTracker.stop()
            mDatabind.includeHomeTopBar.ivMusic.setImageResource(R.mipmap.icon_close_vioce)
        }
    }

    private fun bindClickEvents() {
        // Flips the stored music flag, which defaults to on, so the first tap on a fresh install
        // turns it off.
        mDatabind.includeHomeTopBar.ivSwitchBg.setOnSingleClick {
            val playing = !MmkvStore.decodeBool("KEY_OPEN_ANSWER_MUSIC", true)
            MmkvStore.encodeBool("KEY_OPEN_ANSWER_MUSIC", playing)
            updateMusicIcon(playing)
        }
        // Opens the rules link in WebActivity with a transparent title bar. An empty or missing
        // link shows a toast instead.
        mDatabind.includeHomeTopBar.stvRule.setOnSingleClick {
            val rules = homeData?.ctivity_rules_link
            if (!TextUtils.isEmpty(rules)) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtras(bundleOf("web_url" to rules, "web_titlebar_bg_is_alpha" to true))
                startActivity(intent)
            } else {
                ToastHelper.show("暂无链接")
            }
        }
        mDatabind.ivSignIn.setOnClickListener {
            if (!ClickThrottle.enableRefreshHomeNetShort()) return@setOnClickListener
            // Setting the third-result flag first makes showStatusPopup skip its status-3 branch.
            // A press therefore goes to the pass animation for statuses 2, 3 and 4, while status 1
            // opens its popup instead.
            MmkvStore.encodeBool("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
            checkPopupOrPass()
        }
        mDatabind.pullRefreshLayout.setOnRefreshListener {
            // The spinner is forced off after 4000 ms in case no response arrives. The home
            // observer also clears it when a response does arrive.
            mDatabind.root.postDelayed({
                if (isFragmentInvalid()) return@postDelayed
                mDatabind.pullRefreshLayout.isRefreshing = false
            }, 4000)
            refreshHomeData()
        }
        mDatabind.includeHomeTopBar.toTxIv.setOnSingleClick {
            // Set before leaving so that onResume reloads the balances on return.
            refreshOnResume = true
            UmengUtil.getInstance().reportEventByUserType(App.appContext, "cgpg_cashenter_click")
            BaseReplaceFragmentActivity.launch(UserWalletFragment(), activity)
        }
        mDatabind.lavUnWithdraw.setOnSingleClick {
            UmengUtil.getInstance().reportEventByUserType(App.appContext, "qytxpopup_show")
            // Opens the result dialog as type 0, using whatever answer result the view model
            // currently holds.
            showChallengeResultDialog(0)
        }
        mDatabind.lavTask.setOnSingleClick {
            // The first tap stores the guide flag and hides the lookup hint. updateTaskTips reads
            // the same key.
            if (!MmkvStore.decodeBool("KEY_ANSWER_TASK_GUIDE", false)) {
                MmkvStore.encodeBool("KEY_ANSWER_TASK_GUIDE", true)
                mDatabind.lavTaskLookup.gone()
            }
            UmengUtil.getInstance().reportEventByUserType(App.appContext, "cgpg_task_click")
            showGameTaskDialog()
        }
    }

    /**
     * Also called from the task dialog. A status popup takes precedence; otherwise the pass
     * animation starts from ivTopAnchor.
     */
    fun checkPopupOrPass() {
        if (showStatusPopup()) return
        showPassAnim(mDatabind.includeHomeTopBar.ivTopAnchor)
    }

    /**
     * Returns true when it opened a popup or requested one. Status 1 with bm_count above 0
     * requests the answer result, and that observer picks the dialog; status 1 with bm_count 0
     * opens the limited-activity dialog. Status 3 requests the result only while the stored flag
     * is false, then sets it. Null data counts as status 0 and returns false.
     */
    private fun showStatusPopup(): Boolean {
        val status = homeData?.bmCgStatus ?: 0
        if (homeData != null && status == 1) {
            if ((homeData?.bm_count ?: 0) > 0) {
                mViewModel.requestAnswerResult()
            } else {
                UmengUtil.getInstance().reportEventByUserType(App.appContext, "cgpg_qycgpopup_show")
                showLimitedActivityDialog()
            }
            return true
        }
        // The flag stays set until a successful render with a status other than 3 clears it. Until
        // then, status 3 triggers this request once.
        if (status == 3 && !MmkvStore.decodeBool("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)) {
            mViewModel.requestAnswerResult()
            MmkvStore.encodeBool("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
            return true
        }
        return false
    }

    /**
     * The single entry point for reloading. Results arrive through the getAnswerHomeResult
     * observer.
     */
    private fun refreshHomeData() {
        mViewModel.requestAnswerHome()
    }

    private fun initStatusBar() {
        // Makes the status bar transparent and sizes flStatusBar to the status bar's height, so
        // the content starts below it.
        StatusBarUtil.setStatusBarTransparent(activity)
        ViewUtils.setViewHeight(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(activity))
    }

    private fun initMoneyAnimator() {
        rotateAnimator = AnimatorInflater.loadAnimator(context, R.animator.repeat_infinite_rotate_y_10_dp)
        rotateAnimator?.setTarget(mDatabind.tvThousandsYuanTip)
    }

    private fun setTipVisible(visible: Boolean) {
        // The animator starts only when it is not running and pauses only when it is running, so
        // repeated renders do not restart the rotation.
        if (visible) {
            mDatabind.tvThousandsYuanTip.visible()
            rotateAnimator?.let { if (!it.isRunning) it.start() }
        } else {
            mDatabind.tvThousandsYuanTip.gone()
            rotateAnimator?.let { if (it.isRunning) it.pause() }
        }
    }

    private fun updateTaskTips() {
        if (isFragmentInvalid()) return
        // The lookup hint shows until the guide flag is stored. A pending task reward replaces it
        // with the take-award hint.
        if (!MmkvStore.decodeBool("KEY_ANSWER_TASK_GUIDE", false)) {
            mDatabind.lavTaskLookup.visible()
        }
        if (homeData?.is_task_tip == true) {
            mDatabind.lavTaskTakeAward.visible()
            mDatabind.lavTaskLookup.gone()
        } else {
            mDatabind.lavTaskTakeAward.gone()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignMoneyDialog(dailyGold: List<AnswerSignInBean.Result.Daily_gold>?) {
        // The dialog is built on the first call with that call's daily_gold list and reused after
        // that. Its width is the screen width minus 40 dp.
        if (activity == null) return
        UmengUtil.getInstance().reportEventByUserType(App.appContext, "cgpg_signmoneypopup_show")
        if (signMoneyDialog == null) {
            signMoneyDialog = createPopupBuilder().maxWidth(DeviceUtil.getScreenWidthPx(context) - DimenUtils.dpToPx(40f))
                .asCustom(AnswerHomeSignInDialog(requireActivity(), mViewModel, dailyGold))
        }
        signMoneyDialog?.show()
    }

    // 闯关剩余时间倒计时
    private fun startCgTimer(durationMs: Long) {
        // Cancelling first leaves only one timer running however often the page renders. Example:
        // a remainingTime of 90 s arrives as 90,000 ms, and each one-second tick passes
        // millisUntilFinished / 1000 seconds to formatDhms.
        cancelCgTimer()
        cgTimer = object : CountDownTimer(durationMs, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isFragmentInvalid()) return
                mDatabind.includePassProgressBar.tvRemain.text = Html.fromHtml(
                    "剩余时间:<font color='#F0393A'>" + formatDhms(millisUntilFinished / 1000) + "</font>", 0
                )
            }

            override fun onFinish() {
                // Tells the next renderHomeData to show the end-of-challenge popup once the
                // refreshed data reports no remaining time.
                pendingCgEnd = true
                cancelCgTimer()
                refreshHomeData()
            }
        }
        cgTimer?.start()
    }

    // 下一次恢复能量的倒计时
    private fun startLiveCountdown(millis: Long, hasProgressBar: Boolean) {
        cancelLiveTimer()
        // remainMillis starts at the full duration and then follows each tick.
        remainMillis = millis
        liveTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isFragmentInvalid()) return
                remainMillis = millisUntilFinished
                mDatabind.includeHomeTopBar.tvNextLiveTime.text = formatMs(millisUntilFinished / 1000)
                // Drops by one per tick only when hasProgressBar is true, and never goes below 0.
                if (hasProgressBar && countdownSeconds > 0) {
                    countdownSeconds--
                }
            }

            override fun onFinish() {
                cancelLiveTimer()
                // Reaching the next energy time reloads the data, which restarts this timer with
                // the new next_live_time.
                refreshHomeData()
            }
        }
        liveTimer?.start()
    }

    private fun startAdoptTimer(millis: Long) {
        cancelAdoptTimer()
        // The ticks do nothing. Only the final refresh matters, because it re-evaluates
        // gpNoWithdraw.
        adoptTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                cancelAdoptTimer()
                refreshHomeData()
            }
        }
        adoptTimer?.start()
    }

    /**
     * These only cancel; each field keeps its old timer until the next start replaces it.
     */
    private fun cancelCgTimer() { cgTimer?.cancel() }
    private fun cancelLiveTimer() { liveTimer?.cancel() }
    private fun cancelAdoptTimer() { adoptTimer?.cancel() }

    /**
     * Flies the SMALL animation from the first call's anchor to ivTopAnchor. It then schedules
     * four more starts, 100 ms apart, through playRedAnimLater, which replays this same start-up
     * animation. Each finish posts stopAnims 2000 ms later, and stopAnims also stops the other two
     * animations.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showStartUpAnim(anchor: View?) {
        if (isFragmentInvalid() || anchor == null) return
        if (activity == null) return
        if (startUpAnim == null) {
            startUpAnim = AnimManager.AnimBuilder().apply {
                setActivity(requireActivity())
                setModule(AnimManager.AnimModule.SMALL)
                setStartView(anchor)
                setTargetView(mDatabind.includeHomeTopBar.ivTopAnchor)
                setListener(object : AnimManager.AnimListener {
                    override fun onStart(animManager: AnimManager) {}
                    override fun onFinish(animManager: AnimManager) {
                        DelayedTaskUtil.postDelayed(object : NamedRunnable() {
                            override fun run() { stopAnims() }
                        }, 2000L)
                    }
                })
                setImageUrl("")
                setDuration(1000)
            }.build()
        }
        playStartUpAnim()
        playRedAnimLater(100L)
        playRedAnimLater(200L)
        playRedAnimLater(300L)
        playRedAnimLater(400L)
    }

    /**
     * Uses the same pattern toward ivRedBg with the "red" image: one play now and four more at
     * 100, 200, 300 and 400 ms.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showRedAnim(anchor: View?) {
        if (isFragmentInvalid() || anchor == null) return
        if (activity == null) return
        if (redAnim == null) {
            redAnim = AnimManager.AnimBuilder().apply {
                setActivity(requireActivity())
                setModule(AnimManager.AnimModule.SMALL)
                setStartView(anchor)
                setTargetView(mDatabind.includeHomeTopBar.ivRedBg)
                setListener(object : AnimManager.AnimListener {
                    override fun onStart(animManager: AnimManager) {}
                    override fun onFinish(animManager: AnimManager) {
                        DelayedTaskUtil.postDelayed(object : NamedRunnable() {
                            override fun run() { stopAnims() }
                        }, 2000L)
                    }
                })
                setImageUrl("red")
                setDuration(1000)
            }.build()
        }
        playRedAnim()
        playRedAnimDelayed(100L)
        playRedAnimDelayed(200L)
        playRedAnimDelayed(300L)
        playRedAnimDelayed(400L)
    }

    /**
     * Built once. Its callback asks the view model for free lives.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) return
        if (energyOverDialog == null) {
            energyOverDialog = createPopupBuilder().maxWidth(DeviceUtil.getScreenWidthPx(context) - DimenUtils.dpToPx(40f))
                .asCustom(EnergyOverDialog(requireActivity()) {
                    mViewModel.requestTakeLives()
                })
        }
        energyOverDialog?.show()
    }

    /**
     * Built once with four callbacks. The first stores the third-result flag and runs
     * checkPopupOrPass. The second opens the wallet with refreshOnResume set. The third refreshes
     * and plays the red animation when its argument is true. The fourth requests the sign-in list.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showGameTaskDialog() {
        if (activity == null) return
        if (gameTaskDialog == null) {
            val dialog = GameTaskDialog(
                requireActivity(), mViewModel,
                {
                    UmengUtil.getInstance().reportEventByUserType(App.appContext, "cgtasklist_cgbutton_click")
                    MmkvStore.encodeBool("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                    checkPopupOrPass()
                },
                {
                    refreshOnResume = true
                    BaseReplaceFragmentActivity.launch(UserWalletFragment(), activity)
                },
                {
                    refreshHomeData()
                    if (it) showRedAnim(mDatabind.ivSetting)
                },
                { mViewModel.requestAnswerSignInList() }
            )
            XPopup.Builder(context).apply {
                // Slides in from the bottom, cannot be dragged, and spans the full screen width.
                popupAnimation(PopupAnimation.TranslateFromBottom)
                enableDrag(false)
                isDestroyOnDismiss(true)
                maxWidth(DeviceUtil.getScreenWidthPx(context))
                asCustom(dialog)
            }
            gameTaskDialog = dialog
        }
        gameTaskDialog?.show()
    }

    /**
     * Built once and shares mViewModel with the dialog.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showRankDialog() {
        if (activity == null) return
        if (rankDialog == null) {
            rankDialog = createPopupBuilder().maxWidth(DeviceUtil.getScreenWidthPx(context) - DimenUtils.dpToPx(40f))
                .asCustom(RankDialog(requireActivity(), mViewModel))
        }
        rankDialog?.show()
    }

    /**
     * Opens the soft keyboard and moves up with it. The bind-mobile observer closes it after a
     * successful bind.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSecurityDialog() {
        if (activity == null) return
        if (securityDialog == null) {
            securityDialog = createPopupBuilder()
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(true)
                .asCustom(SecurityVerificationDialog(requireActivity(), mViewModel))
        }
        securityDialog?.show()
    }

    /**
     * Built once. The withdrawResult observer dismisses it.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSelectWithdrawDialog() {
        if (activity == null) return
        if (selectWithdrawDialog == null) {
            selectWithdrawDialog = createPopupBuilder().maxWidth(DeviceUtil.getScreenWidthPx(context) - DimenUtils.dpToPx(40f))
                .asCustom(SelectWithdrawWayDialog(requireActivity(), mViewModel))
        }
        selectWithdrawDialog?.show()
    }

    private fun playStartUpAnim() {
        // Checks the fragment again because these plays run from delayed tasks that can fire after
        // the view is gone.
        if (isFragmentInvalid()) return
        startUpAnim?.play()
    }

    private fun playRedAnim() {
        if (isFragmentInvalid()) return
        redAnim?.play()
    }

    /**
     * Posts playRedAnim after delayMs through DelayedTaskUtil.
     */
    private fun playRedAnimDelayed(delayMs: Long) {
        DelayedTaskUtil.postDelayed(object : NamedRunnable() {
            override fun run() { playRedAnim() }
        }, delayMs)
    }

    /**
     * Runs playStartUpAnim after delayMs. showStartUpAnim uses it for its staggered replays.
     */
    private fun playRedAnimLater(delayMs: Long) {
        DelayedTaskUtil.postDelayed(object : NamedRunnable() {
            override fun run() { playStartUpAnim() }
        }, delayMs)
    }

    /**
     * Every call is null-tolerant, so this also works before any animation has been built.
     */
    private fun stopAnims() {
        redAnim?.stop()
        passAnim?.stop()
        startUpAnim?.stop()
    }

    /**
     * enableAutoLottery throttles the animation. After the 600 ms flight to ivCoin, the listener
     * checks the homeData of that moment: status 2 opens AnswerQYActivity, otherwise lives above 0
     * open AnswerIdiomNewFragment, and no lives open the energy dialog. Both launches set
     * refreshOnResume.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPassAnim(anchor: View?) {
        if (!ClickThrottle.enableAutoLottery()) return
        if (anchor == null) return
        if (activity == null) return
        if (passAnim == null) {
            passAnim = AnimManager.AnimBuilder().apply {
                setActivity(requireActivity())
                setDuration(600)
                setModule(AnimManager.AnimModule.SMALL)
                setStartView(anchor)
                setTargetView(mDatabind.ivCoin)
                setListener(object : AnimManager.AnimListener {
                    override fun onStart(animManager: AnimManager) {}
                    override fun onFinish(animManager: AnimManager) {
                        passAnim?.stop()
                        val lives = homeData?.live?.lives ?: 0
                        if (homeData?.bmCgStatus == 2 || lives > 0) {
                            refreshOnResume = true
                            val cgStatus = homeData?.bmCgStatus ?: 0
                            if (cgStatus == 2) {
                                UmengUtil.getInstance().reportEventByUserType(App.appContext, "cgpg_qycganswer_ready")
                                startActivity(Intent(activity, AnswerQYActivity::class.java))
                            } else {
                                BaseReplaceFragmentActivity.launch(AnswerIdiomNewFragment(), activity)
                            }
                        } else {
                            showEnergyOverDialog()
                        }
                    }
                })
                setImageUrl("animImgUrl")
            }.build()
        }
        passAnim?.play()
    }

    /**
     * Rebuilds the flipper with two broadcast items per page. Example: 5 items give 5 / 2 + 1 = 3
     * pages holding items 0–1, 2–3 and 4, while 4 items give 2 pages. An empty list returns after
     * clearing and stopping the flipper.
     */
    private fun showRollingInfo(result: AnswerRollingBean.Result) {
        mDatabind.vfRollingInfo.removeAllViews()
        if (mDatabind.vfRollingInfo.isFlipping) mDatabind.vfRollingInfo.stopFlipping()
        if (result.broadcastList != null && result.broadcastList!!.isEmpty()) return

        val count = result.broadcastList?.size ?: 0
        val pages = if (count % 2 == 1) (count / 2) + 1 else count / 2
        for (i in 0 until pages) {
            val container = LinearLayout(requireContext())
            container.orientation = LinearLayout.VERTICAL
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = DimenUtils.dpToPx(8f)
            val idx = i * 2
            if (idx < count) {
                container.addView(ItemRollingInfoBinding.inflate(layoutInflater).apply {
                    item = result.broadcastList?.get(idx)
                }.root, params)
            }
            if (idx + 1 < count) {
                container.addView(ItemRollingInfoBinding.inflate(layoutInflater).apply {
                    item = result.broadcastList?.get(idx + 1)
                }.root, params)
            }
            mDatabind.vfRollingInfo.addView(container)
        }
        mDatabind.vfRollingInfo.startFlipping()
    }

    /**
     * Passes type 0 or 1 and the view model's current answer result to AnswerResultDialog. Click
     * type 0 signs up. Click type 1 checks bind_phone: false opens phone verification first, while
     * true or null goes straight to the withdraw-way dialog. Closing the dialog runs the deferred
     * sign-in list request.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showChallengeResultDialog(type: Int) {
        if (activity == null) return
        if (answerResultDialog?.isShow() == true) answerResultDialog?.dismiss()
        answerResultDialog = createPopupBuilder()
            .asCustom(AnswerResultDialog(requireActivity(), type, mViewModel.answerQyResult.value, { clickType ->
                if (0 == clickType) {
                    mViewModel.requestSignupActivity()
                } else if (1 == clickType) {
                    UmengUtil.getInstance().reportEventByUserType(App.appContext, "qytxpopup_click")
                    if (homeData?.bind_phone == false) showSecurityDialog()
                    else showSelectWithdrawDialog()
                }
            }, {
                if (refreshPending) {
                    mViewModel.requestAnswerSignInList()
                    refreshPending = false
                }
            }))
        answerResultDialog?.show()
    }

    /**
     * Rebuilt on every call. The play button signs up, and a "1" result dismisses the dialog.
     * Closing runs the deferred sign-in request, and the rules button opens the link page.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        if (activity == null) return
        limitedActivityDialog = createPopupBuilder()
            .maxWidth(DeviceUtil.getScreenWidthPx(context))
            .asCustom(LimitedActivityDialog(requireActivity(), object : LimitedActivityDialog.ActionListener {
                override fun onPlay() {
                    UmengUtil.getInstance().reportEventByUserType(App.appContext, "cgpg_qycgpopup_click")
                    mViewModel.requestSignupActivity()
                }
                override fun onClose() {
                    if (refreshPending) {
                        mViewModel.requestAnswerSignInList()
                        refreshPending = false
                    }
                }
                override fun onRulesClick() {
                    val rules = homeData?.ctivity_rules_link
                    if (!TextUtils.isEmpty(rules)) {
                        val intent = Intent(context, WebActivity::class.java)
                        val args = bundleOf("web_url" to rules, "web_titlebar_bg_is_alpha" to true)
                        intent.putExtras(args)
                        activity?.startActivity(intent)
                    } else {
                        ToastHelper.show("暂无链接")
                    }
                }
            }))
        limitedActivityDialog?.show()
    }

    /**
     * Applies one home response to the screen. A response whose status is not SUCCESS changes
     * nothing beyond what the observer has already done.
     */
    @SuppressLint("SetTextI18n")
    private fun renderHomeData(response: ApiResponse<AnswerHomeBean.Result>?) {
        if (isFragmentInvalid() || homeData == null) return
        if (musicPending) {
            ActionTracker.start()
            musicPending = false
        }
        if (response?.status == Status.SUCCESS) {
            // Clearing the flag whenever the status is not 3 lets showStatusPopup show the
            // status-3 result once more the next time the status becomes 3.
            if ((homeData?.bmCgStatus ?: 0) != 3) {
                MmkvStore.encodeBool("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
            }
            // Only the first successful load per fragment chooses between a status popup and the
            // sign-in list, so the two dialogs do not open together. When a popup shows, the
            // sign-in request waits for its close callback.
            if (!loadedOnce) {
                val popped = showStatusPopup()
                if (!popped) {
                    mViewModel.requestAnswerSignInList()
                } else {
                    refreshPending = true
                }
                loadedOnce = true
            }
            updateTaskTips()

            // Statuses 3 and 4 hide the broadcasts. Every other status requests them again on each
            // render.
            if (homeData?.bmCgStatus == 3) {
                mDatabind.vfRollingInfo.gone()
            } else if(homeData?.bmCgStatus == 4){
                mDatabind.vfRollingInfo.gone()
            } else {
                mViewModel.requestAnswerRollingList()
                mDatabind.vfRollingInfo.visible()
            }

            // Example: the challenge timer finishes, sets pendingCgEnd and refreshes. If the new
            // data has remainingTime 0 and status 3, the result is requested with the flag set;
            // otherwise showStatusPopup decides.
            val remainingTime = homeData?.cgingInfo?.remainingTime ?: 0
            if (remainingTime <= 0 && pendingCgEnd) {
                pendingCgEnd = false
                val status = homeData?.bmCgStatus ?: 0
                if (status == 3) {
                    MmkvStore.encodeBool("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                    mViewModel.requestAnswerResult()
                } else {
                    showStatusPopup()
                }
            }

            val lives = homeData?.live?.lives
            val nextLiveTime = homeData?.live?.next_live_time
            val sjjsbTime = homeData?.cgingInfo?.sjjsb_time

            mDatabind.includeHomeTopBar.apply {
                tvLives.text = lives.toString()
                tvWithdrawLimit.text = "¥${homeData?.withdrawalLimit}"
                // A next_live_time of -1 shows the full-energy text. Any other value is treated as
                // seconds for formatMs.
                tvNextLiveTime.text = if (nextLiveTime == -1) "已满" else formatMs(nextLiveTime?.toLong())
            }

            // With status 2, viewCgTime shows only when sjjsb_time is above 0.
            if (homeData?.bmCgStatus == 2) {
                mDatabind.includeHomeTopBar.apply {
                    viewCgTime.visibility = if ((sjjsbTime ?: 0) > 0) View.VISIBLE else View.GONE
                }
                countdownSeconds = sjjsbTime ?: 0
            }

            // Example: a next_live_time of 90 starts a 90,000 ms timer. A value of -1, 0 or null
            // cancels any running timer.
            if (nextLiveTime != -1 && (nextLiveTime ?: 0) > 0) {
                startLiveCountdown(nextLiveTime?.toLong()?.times(1000) ?: 0, (sjjsbTime ?: 0) > 0)
            } else {
                cancelLiveTimer()
            }

            // cgadopt is in seconds. A value above 0 shows gpNoWithdraw and starts a timer that
            // refreshes when it ends (30 gives 30,000 ms). A value of 0 or null hides
            // gpNoWithdraw.
            val adoptTime = homeData?.cgadopt ?: 0
            mDatabind.gpNoWithdraw.visibility = if (adoptTime > 0) View.VISIBLE else View.GONE
            if (adoptTime > 0) {
                startAdoptTimer(adoptTime.toLong() * 1000)
            }

            // Statuses 1, 3 and 4 share the start-up button image, a hidden progress bar and a
            // visible notice. iv_start_up is looked up by id in the root view.
            if (homeData?.bmCgStatus == 3 || homeData?.bmCgStatus == 4 || homeData?.bmCgStatus == 1) {
                val params = requireView().findViewById<AppCompatImageView>(R.id.iv_start_up).layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = DimenUtils.dpToPx(36f)
                requireView().findViewById<AppCompatImageView>(R.id.iv_start_up).layoutParams = params
                mDatabind.ivSignIn.setImageResource(R.mipmap.btn_start_up)
                mDatabind.includePassProgressBar.root.gone()
                mDatabind.tvNoticeInfo.visible()
            }

            when (homeData?.bmCgStatus) {
                1 -> {
                    setTipVisible(true)
                    mDatabind.tvNoticeInfo.text = Html.fromHtml("报名闯关，最高可得<font color='#F0393A'>1000元</font>", 0)
                }
                // Status 2 shows progress: cgNum out of 1000 as both bar and text, plus the
                // remaining time. The challenge timer starts only when remainingTime is positive.
                2 -> {
                    val params = requireView().findViewById<AppCompatImageView>(R.id.iv_start_up).layoutParams as ConstraintLayout.LayoutParams
                    params.bottomMargin = DimenUtils.dpToPx(25f)
                    requireView().findViewById<AppCompatImageView>(R.id.iv_start_up).layoutParams = params
                    setTipVisible(true)
                    mDatabind.ivSignIn.setImageResource(R.mipmap.btn_continue_pass)
                    mDatabind.includePassProgressBar.root.visible()
                    mDatabind.tvNoticeInfo.gone()
                    val cgingInfo = homeData?.cgingInfo
                    mDatabind.includePassProgressBar.apply {
                        progressBar.progress = cgingInfo?.cgNum ?: 0
                        tvRemain.text = Html.fromHtml("剩余时间:<font color='#F0393A'>" + formatDhms(cgingInfo?.remainingTime?.toLong()) + "</font>", 0)
                        tvCgNum.text = "${cgingInfo?.cgNum}/1000"
                        if ((cgingInfo?.remainingTime ?: 0) > 0) {
                            startCgTimer((cgingInfo?.remainingTime?.toLong()?.times(1000)) ?: 0)
                        }
                        tvPassed.text = Html.fromHtml("已闯:<font color='#F0393A'>${cgingInfo?.cgNum}关</font>", 0)
                    }
                }
                // money arrives as a string and must parse as a float, with null treated as "0". A
                // value above 0 shows the levels and amount still needed; otherwise the text shows
                // the routine_money still to earn.
                3 -> {
                    setTipVisible(false)
                    val drawRule = homeData?.drawRule
                    mDatabind.tvNoticeInfo.text = if ((drawRule?.money ?: "0").toFloat() > 0) {
                        Html.fromHtml("再闯<font color='#F0393A'>${drawRule?.num}关，</font>可提现<font color='#F0393A'>${drawRule?.money}元</font>", 0)
                    } else {
                        Html.fromHtml("再赚<font color='#F0393A'>${drawRule?.routine_money}</font>元，即可提现", 0)
                    }
                }
                // Status 4 always shows the routine_money text.
                4 -> {
                    setTipVisible(false)
                    val drawRule = homeData?.drawRule
                    mDatabind.tvNoticeInfo.text = Html.fromHtml("再赚<font color='#F0393A'>${drawRule?.routine_money}</font>元，即可提现", 0)
                }
                else -> {}
            }
        }
    }

}
