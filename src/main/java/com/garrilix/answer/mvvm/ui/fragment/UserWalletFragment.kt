/*
 * Shows the wallet balance and a list of withdrawal rules, and drives each withdrawal through
 * several steps fed by the view model's LiveData and by EventBus events. A tap on a rule checks
 * the balance and the account binding, then runs phone verification if the rule needs it, then
 * sends a type "1" request. A non-null answer sets withdrawPending. After an optional reward video
 * and captcha, a type "2" request follows, and its answer opens the result dialog. The steps share
 * selectedRule, selectedPosition, withdrawType and withdrawPending, so a tap must set selectedRule
 * before any later callback runs. Rows with status 1 lead instead to the answering pages, gated by
 * bmCgStatus and remaining lives.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Status
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.common.utils.navigateTo
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionCallback2
import unnamed.OneKeyLoginHelper
import unnamed.StatusBarUtil
import unnamed.TipHelper
import unnamed.ViewUtils
import unnamed.DimenUtils
import unnamed.Logger2
import unnamed.setOnSingleClick

/**
 * 用户钱包Fragment
 */
class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(), Retryable,
    ActionCallback2 {

    /**
     * Single adapter instance shared by the list and by the callbacks, so flag changes made
     * through getItem(selectedPosition) land on the same row objects the list holds.
     */
    private val withdrawTaskAdapterLazy: WithdrawTaskAdapter by lazy { WithdrawTaskAdapter() }
    /**
     * Built on first need in showEnergyOverDialog and reused afterwards; onTakeLivesResult
     * dismisses it.
     */
    private var energyOverDialog: BasePopupView? = null
    /**
     * Obtained on the first reward-video request and kept for later ones.
     */
    private var adPresenter: AdPresenter? = null
    /**
     * Latest wallet payload. validateWithdraw and handleWithdrawClick read money, binding flags,
     * bmCgStatus and lives from it, and several callbacks patch those fields locally without
     * reloading.
     */
    private var withdrawResult: AnswerWithdrawBean.Result? = null

    /**
     * Rule chosen by the last tap on a status-2 row; its money, verification flags, jlsp_num,
     * withdraw_id and captcha_id steer every later step.
     */
    private var selectedRule: AnswerWithdrawBean.Result.Rule_list? = null
    private var limitedActivityDialog: BasePopupView? = null
    /**
     * Stays -1 until validateWithdraw assigns 1 or 2; it is sent as the third withdraw argument
     * and passed to the result dialog.
     */
    private var withdrawType: Int = -1
    private var tipHelper: TipHelper? = null
    /**
     * Adapter index of selectedRule, written together with it, so verification flags can be
     * cleared on the row as well.
     */
    private var selectedPosition: Int = -1
    /**
     * Created once by showCaptcha and reused for every later captcha.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * False before the first request of a withdrawal and true once that request returned data;
     * submitWithdraw maps it to type "1" or "2", and onWithdrawResult uses it to tell the two
     * responses apart.
     */
    private var withdrawPending: Boolean = false
    /**
     * Set before leaving for a quiz page or after a finished withdrawal, so onResume reloads the
     * wallet once on return.
     */
    private var needRefreshOnResume: Boolean = false

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        StatusBarUtil.setLightStatusBar(activity)
        StatusBarUtil.setStatusBarTransparent(activity)
        // Gives the placeholder view the status bar's height, so content starts below the
        // transparent bar.
        ViewUtils.setViewHeight(
            mDatabind.flStatusBar,
            StatusBarUtil.getStatusBarHeight(activity)
        )
    }

    /**
     * 初始化数据
     */
    private fun loadData() {
        // The answer arrives through withdrawData and is handled in onWithdrawDataFetched.
        mViewModel.requestWithdrawData()
    }

    /**
     * 初始化点击事件
     */
    private fun initEvent() {
        mDatabind.ivBack.setOnSingleClick {
            activity?.finish()
        }
        mDatabind.tvWithdrawDetail.setOnSingleClick {
            navigateTo("/b_walk_feed/NewWithDrawDataActivity")
        }

        mDatabind.tvBtnWithdraw.setOnSingleClick {
            navigateTo("/b_walk_feed/AtmWithDrawActivity")
        }
        // Pull-to-refresh reloads the wallet and also arms a timer that ends the spinner.
        mDatabind.pullRefreshLayout.setOnRefreshListener {
            refreshRequest()
        }
    }

    private fun refreshRequest() {
        loadData()
        // The 4000 ms timer ends the spinner even if no response comes; onWithdrawDataFetched
        // stops it sooner when a reply arrives.
        mDatabind.root.postDelayed({
            stopRefresh()
        }, 4000)
    }

    private fun stopRefresh() {
        // The posted runnable can run after the view is gone, so the binding is touched only while
        // the fragment is valid.
        if (isFragmentInvalid()) {
            return
        }
        mDatabind.pullRefreshLayout.setRefreshing(false)
    }

    override fun createObserver() {
        // Every observer is bound to this fragment's lifecycle, and each LiveData feeds exactly
        // one handler below.
        mViewModel.withdrawData.observe(this) {
            onWithdrawDataFetched(it)
        }
        mViewModel.withdrawResult.observe(this) {
            onWithdrawResult(it)
        }
        mViewModel.signupStatus.observe(this) {
            onSignupStatus(it)
        }
        mViewModel.takeLives.observe(this) {
            onTakeLivesResult(it)
        }
        mViewModel.wechatAuthResult.observe(this) {
            onWechatAuthResult(it)
        }
        mViewModel.phoneAuthResult.observe(this) {
            onPhoneAuthResult(it)
        }
        mViewModel.yiDunVerifyResult.observe(this) {
            onYiDunVerifyResult(it)
        }
        mViewModel.yiDunVerifyError.observe(this) {
            onYiDunVerifyError(it)
        }
    }

    /**
     * 处理易盾验证失败
     */
    private fun onYiDunVerifyError(result: YiDunVerifyErrorBean.Result?) {
        if (isFragmentInvalid()) {
            return
        }
        val data = result
        if (data != null) {
            // When captcha_verify_out is true, the shared Captcha singleton is torn down; a
            // failure there is only printed.
            if (data.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Server text is shown only when it is non-empty.
            if (!TextUtils.isEmpty(data.captcha_verify_out_text)) {
                ToastHelper.show(
                    "${data.captcha_verify_out_text}"
                )
            }
        }
    }

    /**
     * 处理易盾验证成功
     */
    private fun onYiDunVerifyResult(result: YiDunVerifyBean.Result?) {
        if (isFragmentInvalid()) {
            return
        }
        val data = result
        // Only a true result continues. Clearing is_verify_captcha on both the row and
        // selectedRule keeps submitWithdraw(true) from showing the captcha again.
        if (data?.result == true) {
            getWithdrawTaskAdapter().getItem(selectedPosition).is_verify_captcha = false
            if (selectedRule != null) {
                selectedRule!!.is_verify_captcha = false
            }
            // By now withdrawPending is true, so the resubmit, whether direct or after phone
            // verification, sends type "2".
            if (selectedRule?.is_verify_phone == 1) {
                checkPhonePermission()
            } else {
                submitWithdraw(false)
            }
        }
    }

    /**
     * 处理手机号认证
     */
    private fun onPhoneAuthResult(data: Boolean) {
        if (isFragmentInvalid()) {
            return
        }
        // On success the phone flag is cleared in both copies, so a later validateWithdraw won't
        // ask again, and the withdrawal is resubmitted.
        if (data) {
            getWithdrawTaskAdapter().getItem(selectedPosition).is_verify_phone = 0
            if (selectedRule != null) {
                selectedRule!!.is_verify_phone = 0
            }
            ToastHelper.show("手机号认证成功")
            submitWithdraw(false)
        } else {
            // If auth fails, the callback from the one-key helper opens the message-auth page,
            // provided the fragment is still valid.
            OneKeyLoginHelper.instance.initAndPrefetch(activity!!) {
                if (isFragmentInvalid()) {
                    return@initAndPrefetch
                }
                startMessageAuthActivity()
            }
        }
    }

    /**
     * 处理微信绑定结果
     */
    private fun onWechatAuthResult(it: Boolean) {
        if (it) {
            ToastHelper.show("绑定微信成功")
            // Patched locally so a later validateWithdraw sees WeChat as bound without a reload.
            withdrawResult?.bind_wx = true
            if (selectedRule?.is_verify_phone == 1) {
                checkPhonePermission()
            } else {
                submitWithdraw(false)
            }
        } else {
            ToastHelper.show("绑定微信失败")
        }
    }

    /**
     * 处理提现结果
     */
    private fun onWithdrawResult(data: WithdrawResultBean.Result?) {
        if (isFragmentInvalid()) {
            return
        }
        if (!withdrawPending) {
            // First response: a null body leaves pending false, so the flow stops there and the
            // next tap starts over.
            withdrawPending = data != null
            if (data != null) {
                // With jlsp_num 1 the reward video plays first, and the flow resumes in
                // onUserWalletWithdrawEvent with the same second step.
                if (selectedRule?.jlsp_num == 1) {
                    showRewardVideoAd()
                    return
                }
                // Otherwise goes straight to the second step, which may first show the captcha.
                submitWithdraw(true)
            }
        } else {
            if (data != null) {
                // Second response: shows the result dialog and reloads the balance, and marks a
                // reload for when the user returns.
                needRefreshOnResume = true
                showWithdrawAccountDialog(
                    data.money ?: "",
                    data.withdraw_tips_title ?: "",
                    data.withdraw_tips ?: ""
                )
                loadData()
            } else {
                if (!TextUtils.isEmpty(null)) {
                    ToastHelper.show("")
                }
            }
        }
    }

    /**
     * 处理限时活动报名结果
     */
    private fun onSignupStatus(it: String?) {
        if (isFragmentInvalid()) {
            return
        }
        // Only the string "1" counts as a signup. bmCgStatus is then set to 2 locally and the
        // click is replayed, which skips the lives check and opens AnswerQYActivity.
        if (TextUtils.equals(it, "1")) {
            limitedActivityDialog?.dismiss()
            withdrawResult?.bmCgStatus = 2
            handleWithdrawClick()
        }
    }

    /**
     * 处理领取能量结果
     */
    private fun onTakeLivesResult(data: TakeLivesBean.Result?) {
        // The dialog closes whether or not lives were granted; the toast appears only for non-null
        // data.
        energyOverDialog?.dismiss()
        if (data != null) {
            ToastHelper.show("免费领能量成功")
        }
    }

    /**
     * 处理提现数据
     */
    private fun onWithdrawDataFetched(result: ApiResponse<AnswerWithdrawBean.Result>?) {
        // The binding receives the whole response, including statuses other than SUCCESS.
        mDatabind.setWalletData(result)
        mDatabind.pullRefreshLayout.setRefreshing(false)
        if (isFragmentInvalid()) return
        if (result != null) {
            withdrawResult = result.data
            mDatabind.tvWithdrawAbleNum.text = withdrawResult?.money
            // Only SUCCESS fills the list; any other status hides the empty-list text.
            when (result.status) {
                Status.SUCCESS -> {
                    val levelWithdraw = withdrawResult?.level_withdraw
                    mDatabind.tvChallengeWithdrawTitle.text = levelWithdraw?.title
                    mDatabind.tvDescription.text = levelWithdraw?.desc
                    // Example: an empty or null rule_list hides the task scroll view and shows
                    // tvNoData; a list of three rules does the opposite.
                    mDatabind.nslWithdrawTask.visibility =
                        if (levelWithdraw?.rule_list.isNullOrEmpty()) View.GONE else View.VISIBLE
                    getWithdrawTaskAdapter().apply {
                        setNewData(levelWithdraw?.rule_list)
                    }
                    mDatabind.tvNoData.visibility =
                        if (levelWithdraw?.rule_list.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                else -> {
                    mDatabind.tvNoData.gone()
                }
            }
        }
    }

    override fun initData() {
        // The binding gets this fragment as its user-data variable.
        mDatabind.setUserData(this)
        // 加载数据
        loadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)
        mDatabind.layoutDefaultPage.root.setBackgroundColor(Color.WHITE)
        // The fragment itself is the ActionCallback2 given to TipHelper; onClose2 and onError2
        // below implement that interface.
        tipHelper = TipHelper(activity, this)
        // 初始化状态栏
        initStatusBar()
        // 初始化易盾验证
        initYiDunAuth()
        // 初始化RecyclerView
        initRecyclerView()
        // 初始化事件
        initEvent()
    }

    override fun layoutId(): Int = com.garrilix.answer.R.layout.fragment_user_wallet

    /**
     * 初始化易盾验证
     */
    private fun initYiDunAuth() {
        // Without an activity the one-key helper cannot be prepared, so the step is skipped.
        if (activity == null) {
            return
        }
        OneKeyLoginHelper.instance.initAndPrefetch(activity!!) {
            if (isFragmentInvalid()) {
                return@initAndPrefetch
            }
            startMessageAuthActivity()
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        mDatabind.rvTask.apply {
            layoutManager = LinearLayoutManager(context)
            // Adds a 13 dp gap between rows.
            addItemDecoration(LinearSpacingItemDecoration(DimenUtils.dpToPx(13f), 0, false))
            adapter = getWithdrawTaskAdapter()
            // Only the status button is registered for child clicks, so the listener only ever
            // sees that id.
            getWithdrawTaskAdapter().addChildClickViewIds(com.garrilix.answer.R.id.stv_status_btn)
            getWithdrawTaskAdapter().setOnItemChildClickListener { _, view, position ->
                val item = getWithdrawTaskAdapter().getItem(position)
                when (view.id) {
                    // withdraw_status 1 leads to the answering pages, and 2 starts a withdrawal
                    // for this row; any other value does nothing.
                    com.garrilix.answer.R.id.stv_status_btn -> when (item.withdraw_status) {
                        1 -> {
                            needRefreshOnResume = true
                            handleWithdrawClick()
                        }
                        2 -> {
                            // Resetting pending makes the coming request type "1", which starts a
                            // fresh withdrawal.
                            withdrawPending = false
                            selectedRule = item
                            selectedPosition = position
                            validateWithdraw()
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求手机号认证
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhonePermission() {
        val permissionList: MutableList<String> = ArrayList()
        if (context == null) {
            return
        }
        // API 30 and above checks READ_PHONE_NUMBERS, older versions READ_PHONE_STATE; only one of
        // the two is ever requested.
        val phoneStatePermission: String = if (Build.VERSION.SDK_INT >= 30) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        // A thrown check is only printed and leaves the list empty, so the login path runs.
        try {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    phoneStatePermission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(phoneStatePermission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the permission is already held, one-pass login runs now; otherwise it runs later in
        // onRequestPermissionsResult.
        if (permissionList.isEmpty()) {
            OneKeyLoginHelper.instance.onePassLogin { phone, token ->
                if (token.isEmpty() || phone.isEmpty()) {
                    if (isFragmentInvalid()) {
                        return@onePassLogin
                    }
                    startMessageAuthActivity()
                } else {
                    if (isFragmentInvalid()) {
                        return@onePassLogin
                    }
                    // A non-empty phone and token go to phone auth, answered through
                    // phoneAuthResult; an empty value opens the message-auth page.
                    mViewModel.requestYiDunPhoneAuth(phone, token)
                }
            }
        } else {
            try {
                val permissions = permissionList.toTypedArray()
                // If the request itself throws, the message-auth page opens instead.
                requestPermissions(
                    permissions,
                    REQUEST_CODE_APP_PERMISSION
                )
            } catch (e: Exception) {
                e.printStackTrace()
                startMessageAuthActivity()
            }
        }
    }

    /**
     * 请求提现
     */
    private fun submitWithdraw(enable: Boolean) {
        // Only the second step (enable true) can show the captcha; a passed captcha clears
        // is_verify_captcha, so this branch does not repeat.
        if (enable && selectedRule?.is_verify_captcha == true) {
            showCaptcha()
            return
        }
        // Example: the first call after a tap sends "1"; after a non-null first response it sends
        // "2".
        val type = if (withdrawPending) "2" else "1"
        mViewModel.requestWithdrawResult(
            type,
            selectedRule?.withdraw_id.toString(),
            withdrawType.toString()
        )
    }

    /**
     * 检测限时活动状态
     */
    private fun checkLimitedActivity(): Boolean {
        // Elvis binds tighter than ==, so this reads (bmCgStatus ?: 0) == 1. When that is true the
        // dialog is shown and let yields true; when it is false, && short-circuits and no dialog
        // appears.
        return withdrawResult?.bmCgStatus ?: 0 == 1 && showLimitedActivityDialog().let { true }
    }

    /**
     * 显示体力不足弹窗
     */
    private fun showEnergyOverDialog() {
        if (activity == null) {
            return
        }
        // Built once; its button requests free lives, and the answer is handled in
        // onTakeLivesResult.
        if (energyOverDialog == null) {
            val builder = createPopupBuilder()
            // The width is capped at the screen width minus 40 dp.
            builder.maxWidth(DeviceUtil.getScreenWidthPx(context) - DimenUtils.dpToPx(40f))
            val dialog = EnergyOverDialog(activity!!) {
                mViewModel.requestTakeLives()
            }
            builder.asCustom(dialog)
            energyOverDialog = dialog
        }
        energyOverDialog?.show()
    }

    /**
     * 跳转答题页面
     */
    @SuppressLint("CheckResult")
    private fun handleWithdrawClick() {
        // 检测限时活动
        if (checkLimitedActivity()) {
            return
        }
        // 检测体力
        if (withdrawResult?.bmCgStatus != 2 && (withdrawResult?.lives ?: 0) <= 0) {
            showEnergyOverDialog()
            return
        }
        // Status 2 opens AnswerQYActivity; any other status hosts AnswerIdiomNewFragment in
        // BaseReplaceFragmentActivity.
        if (withdrawResult?.bmCgStatus != 2) {
            BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), activity)
        } else {
            startActivity(Intent(activity, AnswerQYActivity::class.java))
        }
    }

    /**
     * 验证提现
     */
    private fun validateWithdraw() {
        // 检测余额
        val withdrawBalance: Float = selectedRule?.money?.toFloat() ?: 0f
        // Missing amounts count as 0. Example: a rule of "1.0" against a balance of "0.5" stops
        // here with the insufficient-balance toast.
        val balance: Float = withdrawResult?.money?.toFloat() ?: 0f
        if (withdrawBalance > balance) {
            ToastHelper.show("账户余额不足\n无法提现")
            return
        }
        // 检测微信和支付宝绑定状态
        val bindWx = withdrawResult?.bind_wx
        val bindZfb = withdrawResult?.bind_zfb
        val ruleMoney: Float = selectedRule?.money?.toFloat() ?: 0f
        if (activity == null) {
            return
        }
        // When neither account is bound, rules under 0.3 use TipHelper with type 2, and larger
        // ones use WeChat login with type 1. In both cases the flow resumes in a callback.
        if (bindZfb == false && bindWx == false) {
            App.instance.setFlag(true)
            if (ruleMoney < 0.3) {
                withdrawType = 2
                tipHelper?.show()
            } else {
                withdrawType = 1
                activity?.let { mViewModel.loginWithWechat(it) }
            }
            return
        } else if (bindZfb == false) {
            // Only bind_zfb is false. Small rules still go through TipHelper; larger ones use type
            // 1 and need WeChat login only if WeChat is unbound. Example: a 0.5 rule with WeChat
            // bound falls through with type 1.
            if (ruleMoney < 0.3) {
                withdrawType = 2
                App.instance.setFlag(true)
                tipHelper?.show()
                return
            } else {
                withdrawType = 1
                if (bindWx == false) {
                    App.instance.setFlag(true)
                    activity?.let { mViewModel.loginWithWechat(it) }
                    return
                }
            }
        } else {
            // Every other combination, including null flags, picks type 2 and continues.
            withdrawType = 2
        }
        // Last gate before the first request: phone verification if the rule needs it.
        if (selectedRule?.is_verify_phone == 1) {
            checkPhonePermission()
        } else {
            submitWithdraw(false)
        }
    }

    /**
     * 检测手机号权限
     */
    private fun checkPhonePermission() {
        if (isFragmentInvalid()) {
            return
        }
        // ClickThrottle drops rapid repeats, so a second call inside its window does nothing.
        if (!ClickThrottle.enableDispatchClick()) {
            return
        }
        requestPhonePermission()
    }

    /**
     * 播放激励视频，看完后通过 MessageEvent 继续提现
     */
    private fun showRewardVideoAd() {
        if (adPresenter == null) {
            adPresenter = AdPresenter.getInstance(activity)
        }
        adPresenter?.let {
            // Tags the reward with USER_WALLET_WITHDRAW, and the reward listener is cleared.
            // onUserWalletWithdrawEvent continues the withdrawal when a MessageEvent with that
            // position arrives.
            it.setRewardEvent(EventCodes.USER_WALLET_WITHDRAW, "", "")
            it.setRewardListener(null)
            it.showRewardVideo(1014, activity)
        }
    }

    /**
     * 显示提现结果弹窗
     */
    private fun showWithdrawAccountDialog(money: String, title: String, desc: String) {
        if (activity == null) {
            return
        }
        val builder = createPopupBuilder()
        // The dialog may use the full screen width.
        builder.maxWidth(DeviceUtil.getScreenWidthPx(context))
        // The dialog's action goes on to the answering pages and marks a reload for return.
        val popupView = WithdrawAccountDialog(activity!!, money, title, desc, withdrawType) {
            needRefreshOnResume = true
            handleWithdrawClick()
        }
        builder.asCustom(popupView)
        popupView.show()
    }

    /**
     * 显示验证码弹窗
     */
    private fun showCaptcha() {
        App.instance.setFlag(true)
        if (captchaListener == null) {
            // Close, error and ready events are only logged; onValidate alone moves the flow on.
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger2.logDebug(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger2.logDebug(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger2.logDebug(TAG, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Logger2.logDebug(TAG, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    Logger2.logDebug(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger2.logDebug(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate token is sent to the server with the rule's captcha_id
                    // and answered through yiDunVerifyResult. An empty token reports a failure,
                    // which yiDunVerifyError handles.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger2.logDebug(TAG, "YiDunVerify 验证成功 ")
                        if (selectedRule != null) {
                            val captchaId: String = selectedRule?.captcha_id ?: ""
                            mViewModel.requestYiDunVerify(validate, captchaId)
                        }
                    } else {
                        Logger2.logDebug(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.reportYiDunVerifyError()
                    }
                }
            }
        }
        // Without a captcha_id nothing is shown and no request is sent.
        if (selectedRule != null && !TextUtils.isEmpty(selectedRule?.captcha_id)) {
            val captchaId: String? = selectedRule?.captcha_id
            // verify_mode is compared with the enum's name; any other value, including null,
            // selects intelligent no-sense mode.
            val isModeCaptcha =
                CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == selectedRule?.verify_mode
            Logger2.logDebug(TAG, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha)
            val captchaConfig = CaptchaConfiguration.Builder().captchaId(captchaId)
                .size("small")
                .mode(
                    if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA
                    else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                )
                .listener(captchaListener)
                .timeout(10000)
                .debug(App.isDebug)
                .build(activity)
            // Captcha is a shared singleton that is re-initialized with the current configuration
            // on every call.
            val captcha = Captcha.getInstance()
            captcha.init(captchaConfig).validate()
        }
    }

    /**
     * 启动消息认证页面
     */
    private fun startMessageAuthActivity() {
        try {
            // The activity class is resolved by name at run time; if that fails, the exception is
            // printed and nothing opens.
            val intent = Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"))
            // The position extra is USER_WALLET_POSITION as a string.
            intent.putExtra("position", EventCodes.USER_WALLET_POSITION.toString())
            activity?.startActivity(intent)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * 显示限时活动弹窗
     */
    private fun showLimitedActivityDialog() {
        // Built once per fragment and reused on later calls.
        if (limitedActivityDialog == null && activity != null) {
            val builder = createPopupBuilder()
            builder.maxWidth(DeviceUtil.getScreenWidthPx(context))
            limitedActivityDialog = LimitedActivityDialog(activity!!,
                object : LimitedActivityDialog.ActionListener {
                    override fun onClose() {

                    }

                    override fun onRulesClick() {
                        // A non-empty rules link opens in WebActivity with the transparent
                        // title-bar flag; an empty one shows a toast.
                        val ctivityRulesLink = withdrawResult?.ctivity_rules_link
                        if (!TextUtils.isEmpty(ctivityRulesLink)) {
                            val intent = Intent(context, WebActivity::class.java)
                            val map = mapOf(
                                "web_url" to ctivityRulesLink,
                                "web_titlebar_bg_is_alpha" to true
                            )
                            // bundleOf takes vararg pairs, so the map is turned back into an array
                            // and spread.
                            intent.putExtras(bundleOf(*map.toList().toTypedArray()))
                            activity?.startActivity(intent)
                        } else {
                            ToastHelper.show("暂无链接")
                        }
                    }

                    override fun onPlay() {
                        // The answer arrives through signupStatus, which dismisses this dialog
                        // when it is "1".
                        mViewModel.requestSignupActivity()
                    }
                })
            builder.asCustom(this.limitedActivityDialog)
        }
        this.limitedActivityDialog?.show()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        if (isFragmentInvalid()) {
            return
        }
        // Only events that carry a code and this screen's position are handled, so WeChat logins
        // started elsewhere are ignored.
        if (event != null && !TextUtils.isEmpty(event.code)
            && TextUtils.equals(event.position, "" + EventCodes.USER_WALLET_POSITION)
        ) {
            // The bind outcome comes back through wechatAuthResult.
            mViewModel.fetchWechatUserInfo(event.code)
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_APP_PERMISSION) {
            // grantResults is not inspected: one-pass login is tried either way, and an empty
            // phone or token falls back to the message-auth page.
            OneKeyLoginHelper.instance.onePassLogin { p1, p2 ->
                if (p1.isEmpty() || p2.isEmpty()) {
                    if (isFragmentInvalid()) {
                        return@onePassLogin
                    }
                    startMessageAuthActivity()
                } else {
                    if (isFragmentInvalid()) {
                        return@onePassLogin
                    }
                    mViewModel.requestYiDunPhoneAuth(p1, p2)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefreshOnResume) {
            loadData()
            // Cleared after the reload, so later resumes do not fetch again.
            needRefreshOnResume = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isFragmentInvalid()) {
            return
        }
        // A successful external verification reloads the wallet and resubmits; the request type
        // follows withdrawPending at that moment.
        if (event != null && event.isSuccess) {
            loadData()
            submitWithdraw(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: MessageEvent?) {
        if (event != null && event.position == EventCodes.USER_WALLET_WITHDRAW) {
            // Clears the ad requirement in both copies, then resumes the second step, which may
            // still show the captcha.
            selectedRule?.jlsp_num = 0
            getWithdrawTaskAdapter().getItem(selectedPosition).jlsp_num = 0
            submitWithdraw(true)
        }
    }

    override fun retry() {
        // Retryable hook; it simply requests the wallet data again.
        loadData()
    }

    override fun onClose2() {
        if (isFragmentInvalid()) {
            return
        }
        ToastHelper.show("绑定支付宝成功")
        // Without a selected rule only the toast is shown and nothing else happens.
        if (selectedRule == null) {
            return
        }
        // Patched locally, then continues like onWechatAuthResult: phone check or direct submit.
        withdrawResult?.bind_zfb = true
        if (selectedRule?.is_verify_phone == 1) {
            checkPhonePermission()
        } else {
            submitWithdraw(false)
        }
    }

    override fun onError2(msg: String?) {
        if (isFragmentInvalid()) {
            return
        }
        // msg is not used; a fixed message is shown instead.
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
    }

    private fun getWithdrawTaskAdapter(): WithdrawTaskAdapter {
        return withdrawTaskAdapterLazy
    }


    companion object {
        /**
         * Must match the check in onRequestPermissionsResult, or the one-pass login after the
         * dialog never runs.
         */
        private const val REQUEST_CODE_APP_PERMISSION = 1000
        val TAG: String = UserWalletFragment::class.java.simpleName
    }
}
