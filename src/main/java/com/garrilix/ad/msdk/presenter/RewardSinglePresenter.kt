/*
 * Loads and shows one rewarded-video ad through the mediation SDK, then pays the reward by posting
 * an EventBus event or starting a server request chosen by callBackType. Construction starts a
 * load at once, waiting for the SDK config through configCallback when it is not ready yet. A
 * caller sets setRewardCallback and setPositionAndTask, then calls showRewardVideo or
 * showRewardVideoByType. A ready ad is shown with a listener; otherwise a loading dialog appears
 * and onRewardVideoCached shows the ad once isVideoLoading is set. Each show reports its show,
 * clicks and finish through AdReportModel, and isCallbackSent with rewardVerified limits the
 * payout to one per show. Three CountDownTimers bound loading (20 s), showing (20 s) and platform
 * id 7 playback (30 s).
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.garrilix.common.app.App
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.RedPackRewardEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.DailySignEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.ExitAppRedPackEvent
import com.garrilix.common.event.FreeEnergyEvent
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.event.NewUserGiftEvent
import com.garrilix.common.event.RefreshWalkEvent
import com.garrilix.common.event.RewardNotVerifiedEvent
import com.garrilix.common.event.RewardTaskEvent
import com.garrilix.common.event.VideoDoubleRewardEvent
import com.garrilix.common.event.WithdrawApplyEvent
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.EventBus
import unnamed.ActionTracker
import com.garrilix.common.utils.ActivityUtils
import unnamed.AdConfig
import unnamed.AdReportModel
import unnamed.AppConfigLoader
import unnamed.DoubleRewardRequest
import unnamed.Logger2
import unnamed.MmkvStore
import unnamed.ResultCallback4
import unnamed.RewardCallback
import unnamed.UmengUtil
import unnamed.UserManager

/**
 * The constructor is private, so instances come only from the companion's builder lambda. The
 * Activity given is used to create ads and dialogs until a show call replaces it.
 */
class RewardSinglePresenter private constructor(activity: Activity) {
    private val tag = "RewardSinglePresenter"
    private var activity: Activity = activity
    private var moduleType = ""
    /**
     * Remembers the request id of the last "pangle" show that was reported, so a later show
     * carrying the same request id is not reported twice.
     */
    private var requestId = ""
    private var taskId = ""
    private var deviceId = ""
    /**
     * Refreshed from AdConfig on every show call and read only to tag analytics events "old" or
     * "new"; it is false until the first show.
     */
    private var isOldUser = false // 是否老用户
    private var showTimer: CountDownTimer? = null // 播放计时
    private var loadingTimer: CountDownTimer? = null // 加载计时


    private var rewardAd: GMRewardAd? = null
    private var rewardCallback: RewardCallback? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Counts show attempts that found no ready ad. It is reset by each show call and checked
     * before it is incremented, so one show call allows four reloads and gives up on the fifth
     * attempt.
     */
    private var loadRetryCount = 0 // 广告加载失败重试次数
    /**
     * Chosen by the caller on each show; it picks both the moduleType report label and the event
     * posted by dispatchRewardCallback.
     */
    private var callBackType = 0
    /**
     * Must be true for dispatchRewardCallback to pay out, and that method clears it again. It is
     * set by onRewardVerify or by the no-ad path of a show call.
     */
    private var rewardVerified = false //激励是否已验证
    /**
     * Counts load attempts made through tryLoadAd and is reset on load or cache success. Starting
     * from 0, a failure after the third call stops the retries.
     */
    private var loadTryCount = 0
    /**
     * True between a load or cache success and the next show, failure or timeout; a show also
     * needs rewardAd.isReady.
     */
    private var loadSuccess = false // 广告是否加载成功
    /**
     * Read only by the loading timer, and cleared when a show starts or when that timer ends.
     */
    private var forceShow = false //强制广告展示

    /**
     * True while a user is waiting behind the loading dialog. onRewardVideoCached then shows the
     * ad at once and clears the flag.
     */
    private var isVideoLoading = false //当前是否在重新加载视频

    //广告上报
    private var reporter: AdReportModel? = null

    /**
     * Reset by each show call so that only the first onRewardedAdShow after it sends show reports.
     */
    private var isShowReported = false // 是否已上报展示
    private var adTimeOutTimer: CountDownTimer? = null //广告超时计时
    /**
     * Set by dispatchRewardCallback on a paid dispatch and reset by each show call. Every later
     * dispatch path for the same show checks it, so the reward is paid once.
     */
    private var isCallbackSent = false //标记是否已经执行过回调

    /**
     * Set through setPositionAndTask; passed into most reward events and used by setModuleType to
     * choose a sub-label.
     */
    private var position = 0

    /**
     * Kept as a field so release can unregister the same instance that tryLoadAd registered.
     */
    private val configCallback = GMSettingConfigCallback {
        Logger2.logError(tag, "load ad 在config 回调中加载")
        loadRewardAd()
    }


    companion object : SingletonHolder<RewardSinglePresenter, Activity>({
        RewardSinglePresenter(it)
    })

    /**
     * Starts loading as soon as the instance exists, so an ad can be cached before the first show
     * request.
     */
    init {
        tryLoadAd()
    }


    /**
     * Goes straight to loadRewardAd when the SDK config is ready; otherwise it defers loading
     * until the config callback fires.
     */
    private fun tryLoadAd() {
        // The count rises on both branches, so an attempt that waits for config still counts
        // toward the limit of three in onRewardVideoLoadFail.
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger2.logError(tag, "load ad 当前config配置存在，直接加载")
            loadRewardAd()
        } else {
            // Until configCallback fires, rewardAd keeps whatever value it had before, including
            // null after the show path cleared it.
            Logger2.logError(tag, "load ad 当前config配置不存在，正在请求config配置....")
            //设置config请求完成的回调
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }


    /**
     * Each call builds a new GMRewardAd and replaces rewardAd, so later reads of rewardAd
     * (platform id, showEcpm) refer to the newest instance, until an ad cached takes its place.
     */
    private fun loadRewardAd() {
        // 创建广告实例
        val loadingAd = GMRewardAd(activity, AdConfig.getMSDKRewardVideoId())
        rewardAd = loadingAd
        // SDK透传的extra
        val mCustomExtra: MutableMap<String, Any> = HashMap()
        mCustomExtra["pangle"] = "pangle media_extra"
        mCustomExtra["gdt"] = "gdt custom data"
        mCustomExtra["ks"] = "ks custom data"
        mCustomExtra["gromoreExtra"] = AdConfig.getMSDKRewardVideoId()
        // Any stored value other than 1, including the default 0 for a missing key, becomes 0. For
        // example, a stored 2 is sent as 0, so setDownloadType only ever gets 0 or 1.
        var downState = MmkvStore.decodeInt("KEY_AD_HE_GUI", 0)
        if (downState != 1) {
            downState = 0
        }

        // The per-network slot options are built from their defaults with no settings changed.
        val gdtSlotOption = GMAdOptionUtil.getGMAdSlotGDTOption().build()
        val baIDuSlotOption = GMAdOptionUtil.getGMAdSlotBaiduOption().build()

        val allViewBuilder =
            GMAdSlotRewardVideo.Builder()

        // The slot asks for a portrait, unmuted request with the reward name shown and an amount
        // of 3, and passes the current user id along with the custom extra map.
        val gmAdSlotRewardVideo = allViewBuilder.setMuted(false)
            .setVolume(0f)
            .setGMAdSlotGDTOption(gdtSlotOption)//优量汇个性化设置
            .setGMAdSlotBaiduOption(baIDuSlotOption)//百度个性化设置
            .setDownloadType(downState)//下载类型
            .setCustomData(mCustomExtra)//透传数据
            .setRewardName("金币")//奖励的名称
            .setRewardAmount(3)
            .setBidNotify(true)
            .setUserID(UserManager.getInstance().userId)
            .setUseSurfaceView(false)
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).build()
        // Counted before the request is made, so every load attempt logs one event whatever its
        // outcome.
        UmengUtil.getInstance()
            .reportEventWithType(App.instance, "count_reward_video_load", if (isOldUser) "old" else "new")
        // 加载激励广告
        rewardAd?.loadAd(gmAdSlotRewardVideo, object : GMRewardedAdLoadCallback {
            // 激励视频广告位加载成功回调
            override fun onRewardVideoAdLoad() {
                // Load success sets loadSuccess and resets the retry count, but a show still
                // requires rewardAd.isReady.
                loadSuccess = true
                loadTryCount = 0
                Log.e(tag, "load RewardVideo ad success !")
                // rewardAd may already point to a newer instance than the one that just loaded, so
                // this block only logs.
                if (rewardAd != null) {
                    //返回多方竞价信息
                    val multiBiddingEcpm = rewardAd!!.multiBiddingEcpm
                    if (multiBiddingEcpm != null && multiBiddingEcpm.isNotEmpty()) {
                        for (info in rewardAd!!.multiBiddingEcpm) {
                            if (info != null) {
                                Logger2.logError(
                                    tag,
                                    "多阶+client相关信息 AdNetworkPlatformId" + info.adNetworkPlatformId
                                            + "  AdNetworkRitId:" + info.adNetworkRitId
                                            + "  ReqBiddingType:" + info.reqBiddingType
                                            + "  PreEcpm:" + info.preEcpm
                                            + "  LevelTag:" + info.levelTag
                                            + "  ErrorMsg:" + info.errorMsg
                                )
                            }
                        }
                    }
                    Log.e(tag, "load RewardVideo ad success " + rewardAd!!.isReady)
                    Logger2.logDebug(tag, "reward ad loadinfos: " + rewardAd!!.adLoadInfoList)
                }
            }

            // 激励视频广告缓存成功回调
            override fun onRewardVideoCached() {
                // The ad shown is the one cached, though a later load may have replaced rewardAd.
                rewardAd = loadingAd
                // Stopping the loading timer keeps its 20-second finish from dismissing the dialog
                // or clearing isVideoLoading after the ad has arrived.
                cancelLoadingTimer()
                loadTryCount = 0
                UmengUtil.getInstance().reportEventWithType(
                    App.instance,
                    "count_reward_video_load_success",
                    if (isOldUser) "old" else "new"
                )
                Log.d(tag, "onRewardVideoCached....缓存成功")
                ClickThrottle.isTTRewardVideoCacheValid()
                loadSuccess = true
                // 正在等待加载时，缓存成功后直接展示
                if (isVideoLoading) {
                    isVideoLoading = false
                    showRewardAd()
                }
            }

            // Trace: starting from 0, each failure calls tryLoadAd again while loadTryCount is 2
            // or less. The third failure sees 3, stops retrying, resets the count and logs the
            // failure event with the code and message joined.
            override fun onRewardVideoLoadFail(adError: AdError) {
                loadSuccess = false
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    // The dialog is closed only when a user was waiting. isVideoLoading stays
                    // true, so a later successful load would still show the ad.
                    if (isVideoLoading) {
                        dismissLoadingDialog()
                    }
                    UmengUtil.getInstance().reportEventWithType(
                        App.instance,
                        "count_reward_video_load_fail",
                        adError.code.toString() + adError.message
                    )
                } else {
                    // The retry goes through tryLoadAd, so it also waits for the SDK config if
                    // that has since become unavailable.
                    tryLoadAd()
                }
                Log.e(
                    tag,
                    "load RewardVideo ad error : " + adError.code + ", " + adError.message + " loadTryCount = " + loadTryCount
                )
            }
        })
    }


    // 设置展示监听回调
    private fun showRewardAd() {
        // A finished Activity clears loadSuccess, which sends the method down the reload branch
        // instead of showing into a dead Activity.
        if (!ActivityUtils.isActivityAlive(activity)) {
            Logger2.logDebug(tag, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
        }
        //视频播放前记录一次触发动作
        ActionTracker.recordAction()
        //设置视频正在播放
        App.setRewardAdBusy(true)
        // setRewardAdBusy is cleared only by a paid dispatch; this class sets setVideoAdBusy but
        // never clears it.
        App.setVideoAdBusy(true)

        isOldUser = AdConfig.isOldUser()

        // moduleType is rebuilt from callBackType and position on each show, and every report made
        // during this show carries it.
        moduleType = ""

        App.setPageIndex(0)
        setModuleType()

        Logger2.logDebug(tag, "showRewardAd loadSuccess = $loadSuccess")

        Log.d(tag, "showRewardAd TTRewardAd isReady = " + rewardAd?.isReady)

        //判断广告是否有缓存，若有，则播放；若无，则加载
        if (loadSuccess && rewardAd?.isReady == true) {
            Logger2.logError(tag, "showRewardAd 展示")
            // The local ad is the instance shown. The listener reads its platform id and showEcpm
            // even if a reload later replaces rewardAd.
            val ad = rewardAd
            if (ad != null) {
                // 广告展示监听回调
                ad.setRewardAdListener(object : GMRewardedAdListener {
                    //广告激励验证成功回调
                    override fun onRewardVerify(rewardItem: RewardItem) {
                        // For platform id 7 the reward is paid here; other platforms wait for
                        // onRewardedAdClosed. isCallbackSent stops a second payout from either
                        // path or from the 30-second timer.
                        rewardVerified = true
                        Logger2.logError(tag, "onRewardVerify")
                        // 平台id为7时在激励验证回调中发放奖励
                        if (ad.adNetworkPlatformId == 7 && !isCallbackSent) {
                            dispatchRewardCallback()
                            reportAdWatchFinish()
                        }
                    }

                    // 视频播放完成回调
                    override fun onVideoComplete() {
                        Logger2.logError(tag, "onVideoComplete")
                    }

                    override fun onVideoError() {
                        Logger2.logError(tag, "onVideoError")
                        // The error reaches the caller and the ad is destroyed, but loadSuccess is
                        // left alone and no reload is started here.
                        if (rewardCallback != null) {
                            rewardCallback!!.onError("RewardVideoErrorFull")
                        }
                        ad.destroy()
                    }

                    // 广告展示成功回调
                    override fun onRewardedAdShow() {
                        // Clearing the flag at show time means a verification from an earlier show
                        // cannot pay for this one; onRewardVerify must fire again.
                        rewardVerified = false
                        // The show timer is stopped because the ad appeared. For platform id 7
                        // that timer was never started and adTimeOutTimer runs instead.
                        cancelShowTimer()
                        dismissLoadingDialog()
                        UmengUtil.getInstance().reportEventWithType(
                            App.instance,
                            "count_reward_video_load_show",
                            if (isOldUser) "old" else "new"
                        )
                        // The shown ad is consumed, so the next show must find a fresh load before
                        // it can play.
                        loadSuccess = false
                        // A persistent count of shows across app runs; a stored 4 becomes 5.
                        val showTimes = MmkvStore.decodeInt("KEY_SHOW_VIDEO_TIMES", 0) + 1
                        MmkvStore.encodeInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                        Logger2.logError(tag, "onRewardedAdShow showTimes = $showTimes")
                        val showEcpm = ad.showEcpm
                        if (showEcpm != null) {
                            Logger2.logError(
                                tag,
                                "onRewardedAdShow ad RequestId = $requestId getReqBiddingType() = " + showEcpm.reqBiddingType
                            )
                            // The platform checks below are separate ifs that match
                            // adNetworkPlatformName or customAdNetworkPlatformName, so a name that
                            // matches none of them sends no show report.
                            if (!isShowReported) {
                                isShowReported = true
                                //gdt
                                if ("gdt" == showEcpm.adNetworkPlatformName ||
                                    "778" == showEcpm.adNetworkPlatformName ||
                                    "ADylh" == showEcpm.customAdNetworkPlatformName
                                ) {
                                    reportAdEvent(
                                        showEcpm.adNetworkRitId,
                                        "广点通", "1",
                                        showEcpm.preEcpm,
                                        showEcpm.requestId
                                    )
                                }
                                // A "pangle" show is also checked against the remembered
                                // requestId. With requestId "" and a show id "r1", it reports and
                                // stores "r1"; a later show whose id is still "r1" is skipped even
                                // though isShowReported was reset.
                                if ("pangle" == showEcpm.adNetworkPlatformName &&
                                    (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(
                                        requestId
                                    ) &&
                                            requestId != showEcpm.requestId))
                                ) {
                                    Logger2.logError(
                                        tag,
                                        "onRewardedAdShow new RequestId = " + showEcpm.requestId
                                    )
                                    requestId = showEcpm.requestId
                                    reportAdEvent(
                                        showEcpm.adNetworkRitId,
                                        "穿山甲", "1",
                                        showEcpm.preEcpm,
                                        showEcpm.requestId
                                    )
                                }
                                // A match here also cancels adTimeOutTimer, so its delayed report
                                // and dispatch do not run for this show.
                                if ("ks" == showEcpm.adNetworkPlatformName ||
                                    "809" == showEcpm.adNetworkPlatformName ||
                                    "ADks" == showEcpm.customAdNetworkPlatformName
                                ) {
                                    //快手已展示，取消超时计时
                                    cancelTimeOutTimer()
                                    reportAdEvent(
                                        showEcpm.adNetworkRitId, "快手", "1",
                                        showEcpm.preEcpm, showEcpm.requestId
                                    )
                                }
                                //baidu
                                if ("baidu" == showEcpm.adNetworkPlatformName) {
                                    reportAdEvent(
                                        showEcpm.adNetworkRitId, "百度", "1",
                                        showEcpm.preEcpm, showEcpm.requestId
                                    )
                                }
                            }
                        }

                        // The action is recorded a second time, now that the ad is on screen.
                        ActionTracker.recordAction()
                        isVideoLoading = false
                    }

                    // 广告点击回调
                    override fun onRewardClick() {
                        // Clicks use the same platform matching as show reports with action "2".
                        // They are not limited by isShowReported, so every click reports again.
                        Logger2.logError(tag, "onRewardClick ")
                        Logger2.logDebug(
                            tag,
                            "onRewardClick adReport click id = " + ad.adNetworkPlatformId
                        )

                        val showEcpm = ad.showEcpm
                        if (showEcpm != null) {
                            if ("pangle" == showEcpm.adNetworkPlatformName) {
                                reportAdEvent(
                                    showEcpm.adNetworkRitId, "穿山甲", "2",
                                    showEcpm.preEcpm, showEcpm.requestId
                                )
                            }
                            if ("gdt" == showEcpm.adNetworkPlatformName ||
                                "778" == showEcpm.adNetworkPlatformName ||
                                "ADylh" == showEcpm.customAdNetworkPlatformName
                            ) {
                                reportAdEvent(
                                    showEcpm.adNetworkRitId, "广点通", "2",
                                    showEcpm.preEcpm, showEcpm.requestId
                                )
                            }
                            if ("ks" == showEcpm.adNetworkPlatformName ||
                                "809" == showEcpm.adNetworkPlatformName ||
                                "ADks" == showEcpm.customAdNetworkPlatformName
                            ) {
                                reportAdEvent(
                                    showEcpm.adNetworkRitId, "快手", "2",
                                    showEcpm.preEcpm, showEcpm.requestId
                                )
                            }
                            //baidu
                            if ("baidu" == showEcpm.adNetworkPlatformName) {
                                reportAdEvent(
                                    showEcpm.adNetworkRitId, "百度", "2",
                                    showEcpm.preEcpm, showEcpm.requestId
                                )
                            }
                        }
                        // A persistent click count across runs, incremented once per click
                        // callback.
                        var clickTimes = MmkvStore.decodeInt("KEY_REWARD_CLICK_TIMES", 0)
                        clickTimes++
                        MmkvStore.encodeInt("KEY_REWARD_CLICK_TIMES", clickTimes)
                    }

                    // 广告展示后被关闭的回调
                    override fun onRewardedAdClosed() {
                        Logger2.logError(tag, "onRewardedAdClosed")
                        if (rewardAd != null) {
                            // This reads the rewardAd field instead of the captured ad, so the
                            // platform check uses whatever instance the field holds at close time.
                            // A null field pays nothing.
                            if (rewardAd!!.adNetworkPlatformId != 7 && !isCallbackSent) {
                                dispatchRewardCallback()
                                reportAdWatchFinish()
                            }
                        }
                    }

                    // 视频播放失败的回调
                    override fun onRewardedAdShowFail(adError: AdError) {
                        // The waiting flag is set before the reload so that onRewardVideoCached
                        // shows the new ad. The loading dialog is then replaced so the user sees
                        // it while the reload runs.
                        isVideoLoading = true
                        tryLoadAd()
                        dismissLoadingDialog()
                        showLoadingDialog()
                        Logger2.logError(
                            tag,
                            "onRewardedAdShowFail message = " + adError.message + " code " + adError.code
                        )
                    }

                    // 广告跳过回调
                    override fun onSkippedVideo() {
                        Logger2.logError(tag, "onSkippedVideo")
                    }
                })
                // 调用show展示广告
                ad.showRewardAd(activity)
                // Platform id 7 gets the 30-second timer that can pay out late; every other
                // platform gets the 20-second show timeout.
                if (ad.adNetworkPlatformId == 7) {
                    //快手启动超时机制
                    startAdTimeOutTimer()
                } else {
                    startShowTimer()
                }
                // forceShow applies to one show attempt only; once a show has started, the loading
                // timer no longer shows its toast.
                forceShow = false
                Logger2.logError(
                    tag, "showRewardAd adNetworkPlatformId: " + ad.adNetworkPlatformId
                            + "   adNetworkRitId：" + ad.adNetworkRitId
                            + "   preEcpm: " + ad.preEcpm
                )
            }
        } else {
            // No ready ad: the dialog is shown first so the user waits while the load and the
            // auto-show in onRewardVideoCached run.
            showLoadingDialog()
            Logger2.logError(tag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            // Clearing rewardAd leaves no stale instance to be read; loadRewardAd sets a new one
            // when it runs, which can be after the config arrives.
            rewardAd = null
            // loadRetryCount starts at 0 for each show call. Counts 0 to 3 pass and reload, and
            // the fifth attempt sees 4, closes the dialog and stops.
            if (loadRetryCount > 3) {
                Logger2.logDebug(tag, "---广告加载失败重试次数大于3次---")
                dismissLoadingDialog()
                return
            }
            loadRetryCount++
            startLoadingTimer()
            isVideoLoading = true
            tryLoadAd()
        }
    }

    /**
     * Does nothing for a dead Activity. Any existing dialog is dismissed first, so at most one
     * dialog is held.
     */
    private fun showLoadingDialog() {
        Logger2.logError(tag, "initDialog show 0")
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        dismissLoadingDialog()
        loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        loadingDialog?.show()
        Logger2.logError(tag, "initDialog show 1")
    }

    /**
     * Also serves as the reset: it does nothing when no dialog is held and always drops the
     * reference.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismissDialog()
        loadingDialog = null
        Logger2.logError(tag, "shutDialog onDismiss")
    }

    //广告上报
    private fun reportAdEvent(
        adNetworkRitId: String,
        platformLabel: String,
        actionType: String,
        preEcpm: String,
        requestId: String
    ) {
        // The reporter is created on the first report and then reused for the presenter's
        // lifetime.
        if (reporter == null) {
            reporter = AdReportModel()
        }
        // The module label comes from the last setModuleType call, so it matches the show in
        // progress.
        reporter!!.reportAdShow(
            adNetworkRitId, platformLabel, "激励视频", actionType, preEcpm,
            moduleType, requestId
        )
    }

    /**
     * Returns only the flag; it does not check rewardAd.isReady, which showRewardAd also requires.
     */
    fun isLoadSuccess(): Boolean {
        return loadSuccess
    }


    //展示激励广告
    fun showRewardVideo(callBackType: Int, showType: Int, activity: Activity) {
        // Runs only when the throttle allows it or the user is logged in; showType is used only in
        // the log. Unlike showRewardVideoByType, it leaves rewardVerified unchanged, and
        // onRewardedAdShow clears it once an ad appears.
        Logger2.logError(tag, "showRewardVideo loadSuccess = $loadSuccess")
        if (ClickThrottle.enableActivationRewardVideo() || App.isLoggedIn()) {
            isOldUser = AdConfig.isOldUser()
            this.activity = activity
            loadRetryCount = 0
            isShowReported = false
            this.callBackType = callBackType
            isCallbackSent = false
            // An ad plays only for a logged-out user while rewardGoldAdSwitch is not 1. A
            // logged-in user, or a switch of 1, gets the reward at once with rewardVerified forced
            // true.
            if (!App.isLoggedIn() && AppConfigLoader.appConfig.rewardGoldAdSwitch != 1) {
                showRewardAd()
            } else {
                rewardVerified = true
                dispatchRewardCallback()
            }
        } else {
            // A throttled call changes no state and shows nothing.
            Logger2.logError(tag, "1 点击太快 showType = $showType")
        }
    }

    /**
     * 播放激励视频
     * callBackType：回调给各自module的类型
     * activity：播放的Activity
     */
    fun showRewardVideoByType(callBackType: Int, activity: Activity) {
        // Same flow as showRewardVideo, except that rewardVerified is cleared first, so only
        // onRewardVerify or the no-ad path can pay.
        Logger2.logError(tag, "showRewardVideo callBackType = $callBackType")
        if (ClickThrottle.enableActivationRewardVideo() || App.isLoggedIn()) {
            rewardVerified = false
            isOldUser = AdConfig.isOldUser()
            this.activity = activity
            isShowReported = false
            loadRetryCount = 0
            this.callBackType = callBackType
            isCallbackSent = false

            // 未登录且奖励开关不为1时播放视频，否则直接回调
            if (!App.isLoggedIn() && AppConfigLoader.appConfig.rewardGoldAdSwitch != 1) {
                showRewardAd()
            } else {
                rewardVerified = true
                dispatchRewardCallback()
            }
        } else {
            Logger2.logError(tag, "2 点击太快 showType = ")
        }
    }

    //释放资源
    fun release() {
        //注销Config请求回调
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
        //取消超时计时
        cancelTimeOutTimer()
        //取消加载计时
        cancelLoadingTimer()
        //取消观看计时
        cancelShowTimer()
    }

    /**
     * 申请双倍奖励
     */
    fun requestDoubleReward() {
        // Reached from dispatchRewardCallback for callBackType 2000; it sends the deviceId and
        // taskId last given to setPositionAndTask.
        Logger2.logDebug(
            tag, "---------- did ="
                    + deviceId + " mTaskId = " + taskId
        )

        // With a dead Activity no request is made and the callback hears nothing.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        DoubleRewardRequest(object : ResultCallback4<GoldBean> {
            override fun onError(errMsg: String, errCode: Int) {
                if (rewardCallback != null) {
                    rewardCallback!!.onError("网络错误、请稍后重试")
                }
            }

            override fun onSuccess(bean: GoldBean?, code: Int) {
                // A null bean ends the call without notifying the callback.
                if (bean == null) return
                // Only code 200 counts as success and reaches onSuccess with "double"; any other
                // code shows bean.msg and passes it to onError.
                if (code == 200) {
                    if (rewardCallback != null) {
                        rewardCallback!!.onSuccess(bean, "double")
                    }
                } else {
                    ToastHelper.show(bean.msg)
                    if (rewardCallback != null) {
                        rewardCallback!!.onError(bean.msg)
                    }
                }
            }
        }).request(UserManager.getInstance().userId, deviceId, taskId)
    }

    /**
     * Holds one callback at a time; a later call replaces it for any error or double-reward result
     * still in flight.
     */
    fun setRewardCallback(rewardCallback: RewardCallback?) {
        this.rewardCallback = rewardCallback
    }

    /**
     * 无效缓存重新加载
     */
    fun reloadInvalidAd() {
        // Reloads only when no valid cached video is known and reloading is allowed. It calls
        // loadRewardAd directly, which skips the config check and loadTryCount. isVideoLoading is
        // cleared so the new ad is cached but not shown automatically.
        if (!ClickThrottle.isRewardVideoCached()
            && ClickThrottle.enableReloadVideo()
        ) {
            Logger2.logError(tag, "video Invalid Reload ...... ")
            isVideoLoading = false
            loadRewardAd()
        }
    }

    //广告，数据上报
    private fun reportAdWatchFinish() {
        // Sends the finish reports with action "3" through the same platform matching, read from
        // the rewardAd field at the moment of dispatch.
        if (rewardAd != null) {
            val showEcpm = rewardAd!!.showEcpm
            if (showEcpm != null) {
                Logger2.logDebug(
                    tag, "adReportVideoWatchFinish adReport click id = "
                            + rewardAd?.adNetworkPlatformId
                )
                if ("pangle" == showEcpm.adNetworkPlatformName) {
                    reportAdEvent(
                        showEcpm.adNetworkRitId, "穿山甲", "3",
                        showEcpm.preEcpm, showEcpm.requestId
                    )
                }
                if ("gdt" == showEcpm.adNetworkPlatformName ||
                    "778" == showEcpm.adNetworkPlatformName ||
                    "ADylh" == showEcpm.customAdNetworkPlatformName
                ) {
                    reportAdEvent(
                        showEcpm.adNetworkRitId, "广点通", "3",
                        showEcpm.preEcpm, showEcpm.requestId
                    )
                }
                if ("ks" == showEcpm.adNetworkPlatformName ||
                    "809" == showEcpm.adNetworkPlatformName ||
                    "ADks" == showEcpm.customAdNetworkPlatformName
                ) {
                    reportAdEvent(
                        showEcpm.adNetworkRitId, "快手", "3",
                        showEcpm.preEcpm, showEcpm.requestId
                    )
                }
                if ("baidu" == showEcpm.adNetworkPlatformName) {
                    reportAdEvent(
                        showEcpm.adNetworkRitId, "百度", "3",
                        showEcpm.preEcpm, showEcpm.requestId
                    )
                }
            }
        }
    }

    //回调各业务   程序
    private fun dispatchRewardCallback() {
        // An unverified dispatch posts RewardNotVerifiedEvent and leaves isCallbackSent false, so
        // a later path for the same show can still pay.
        if (!rewardVerified) {
            Logger2.logDebug(tag, "setCallback isRewardVerify = false")
            EventBus.getDefault().post(RewardNotVerifiedEvent())
            return
        }
        // The flag is consumed, so a second call without a new verification goes down the
        // unverified branch.
        rewardVerified = false
        //标记广告播放完毕
        App.setRewardAdBusy(false)
        isCallbackSent = true
        Logger2.logDebug(
            tag, "setCallback type = " + callBackType
                    + " mPosition = " + position
        )
        // The event is chosen by callBackType. Values without a branch, such as 1000 or 15000,
        // post nothing, yet the completion analytics below still fires.
        when (callBackType) {
            1005 -> EventBus.getDefault().post(DailySignEvent(taskId, position))
            1006 -> EventBus.getDefault().post(FreeEnergyEvent(taskId, position))
            1007 -> EventBus.getDefault().post(WithdrawApplyEvent(taskId, position))
            1014 -> EventBus.getDefault().post(MessageEvent(taskId, position))
            // 2000 posts no event; the reward comes from the server through requestDoubleReward
            // and reaches rewardCallback.
            2000 -> requestDoubleReward()
            4000 -> {
                EventBus.getDefault()
                    .post(ContinueEvent(ContinueEvent.GUESS_IDIOM, position))
            }
            5000 -> {
                EventBus.getDefault().post(ContinueEvent(5000, position))
            }
            7000 -> {
                EventBus.getDefault().post(ContinueEvent(7000, position))
            }
            8000 -> {
                EventBus.getDefault().post(RefreshWalkEvent(true))
            }
            9000 -> {
                EventBus.getDefault().post(
                    EventCodes(
                        true, "ad",
                        EventCodes.GOLD_VIDEO, ""
                    )
                )
            }
            11000 -> EventBus.getDefault().post(NewUserGiftEvent(false))
            11001 -> EventBus.getDefault().post(NewUserGiftEvent(true))
            // 12000, 13000, 14000 and, below, 18000 all post the same RewardTaskEvent with the
            // current taskId and position.
            12000, 13000, 14000 -> {
                EventBus.getDefault().post(RewardTaskEvent(taskId, position))
            }
            18000 -> {
                EventBus.getDefault().post(RewardTaskEvent(taskId, position))
            }
            16000 ->
                EventBus.getDefault().post(
                    VideoDoubleRewardEvent(position, 1, true)
                )
            17000 -> EventBus.getDefault().post(ExitAppRedPackEvent())
            19000 ->
                EventBus.getDefault().post(
                    RedPackRewardEvent(position, "adReward")
                )
            20000 -> {
                EventBus.getDefault().post(
                    HomeRewardVideoTaskEvent(
                        taskId, HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK, 1
                    )
                )
            }
            21000, 23000 -> {
                // The ecpm is read from the rewardAd field at dispatch time and falls back to "0"
                // when rewardAd or its showEcpm is null.
                val ecpm = rewardAd?.showEcpm?.preEcpm ?: "0"
                EventBus.getDefault().post(
                    YunDongEvent(
                        taskId, true, position, ecpm
                    )
                )
            }
            // 22000 posts two events in this order: the task reward first, then the home flow-task
            // update.
            22000 -> {
                EventBus.getDefault().post(RewardTaskEvent(taskId, position))
                EventBus.getDefault().post(
                    HomeRewardVideoTaskEvent(
                        taskId,
                        HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK,
                        1
                    )
                )
            }
            23001 -> {
                // The only branch that carries deviceId, set on the event through setDid.
                val eventCodes = EventCodes(false, "", EventCodes.ZERO_THRESHOLD_RED_DOUBLE, "")
                eventCodes.setDid(deviceId)
                EventBus.getDefault().post(eventCodes)
            }
        }
        // Fires on every paid dispatch, including the no-ad path of the show calls.
        UmengUtil.getInstance().reportEventWithType(
            App.instance, "count_reward_video_play_complete",
            if (isOldUser) "old" else "new"
        )
        Logger2.logDebug(tag, "rewardVideoAd Callback")
    }

    //数据统计上报
    private fun setModuleType() {
        // Starts empty, so any callBackType or position without a match reports "". For example,
        // 1000 with a position other than FLIP_CARD stays "".
        moduleType = ""
        when (callBackType) {
            1000 -> if (position == EventCodes.FLIP_CARD) {
                moduleType = "翻牌"
            }
            1005 -> moduleType = "答题首页签到"
            1006 -> moduleType = "答题首页免费能量"
            1007 -> moduleType = "答题申请提现"
            1014 -> moduleType = "我的钱包申请提现"
            2000 -> {
                moduleType = "翻倍"
                if (position == EventCodes.NEW_USER_DOUBLE) {
                    moduleType = "新人好礼翻倍"
                }
            }
            4000 -> moduleType = "猜成语"
            // For 5000 the label depends on position alone, and two withdraw-page positions share
            // one label.
            5000 -> when (position) {
                EventCodes.WITHDRAW_PAGE,
                EventCodes.WITHDRAW_PAGE_ALT -> moduleType = "提现界面"
                EventCodes.CRAZY_QUIZ_KING -> moduleType = "疯狂答题王"
                EventCodes.GUESS_IDIOM_QUICK -> moduleType = "猜成语赚钱快"
                EventCodes.ADVANCED_SIGN_IN -> moduleType = "高级签到"
                EventCodes.HOME_FLOAT_RED_PACK -> moduleType = "首页漂浮红包"
                EventCodes.HUNDRED_CASH_DAILY -> moduleType = "百元现金天天领"
                EventCodes.RANDOM_WITHDRAW_POPUP -> moduleType = "随机提现弹窗"
                EventCodes.WITHDRAW_VIDEO_TASK_POPUP -> moduleType = "提现激励视频任务弹窗"
                EventCodes.WITHDRAW_RANDOM_BANNER -> moduleType = "提现界面随机提现banner"
                EventCodes.WITHDRAW_RANDOM_SIGN -> moduleType = "提现界面随机提现签到"
                EventCodes.THOUSAND_QUIZ_AD_SKIP -> moduleType = "千元闯关看广告免3关"
                EventCodes.ZERO_THRESHOLD_RED_DOUBLE -> moduleType = "零门槛红包翻倍"
                EventCodes.LOTTERY_ENERGY_DOUBLE -> moduleType = "抽道具能量翻倍"
                EventCodes.LOTTERY_DRAW_BUTTON -> moduleType = "抽道具抽奖按钮"
                EventCodes.THOUSAND_QUIZ_SIGN -> moduleType = "千元闯关签到"
                EventCodes.THOUSAND_QUIZ_RED_PACK -> moduleType = "千元闯关答题过关红包"
                EventCodes.CLASSIC_QUIZ_RED_PACK -> moduleType = "经典答题过关红包"
                EventCodes.FAST_WITHDRAW_POPUP -> moduleType = "极速提现弹窗"
            }
            7000 -> moduleType = "流量兑换"
            11000 -> moduleType = "新人好礼"
            14000 -> moduleType = "红包雨界面"
            15000 -> moduleType = "随机红包任务"
            16000 -> moduleType = "刷视频翻倍领取"
            17000 -> moduleType = "退出App红包"
            19000 -> moduleType = "随机红包任务"
            21000 -> when (position) {
                YunDongEvent.POSITION_RED -> moduleType = "手气红包"
                YunDongEvent.POSITION_STEP -> moduleType = "步数兑换红包"
                YunDongEvent.POSITION_MONEY_RED -> moduleType = "零门槛红包"
            }
            22000 -> moduleType = "红包群界面"
            23000 -> moduleType = "零门槛红包"
            23001 -> moduleType = "零门槛红包翻倍"
        }
        Log.d(tag, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    /**
     * Each cancel helper does nothing to a null timer and clears the field, so the matching start
     * method can create a new timer later.
     */
    private fun cancelLoadingTimer() {
        Logger2.logError(tag, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    private fun cancelShowTimer() {
        Logger2.logError(tag, "Video cancelShowTimer")
        showTimer?.cancel()
        showTimer = null
    }

    private fun cancelTimeOutTimer() {
        Logger2.logError(tag, "Video cancelTimerOut")
        adTimeOutTimer?.cancel()
        adTimeOutTimer = null
    }


    private fun startLoadingTimer() {
        // Only one loading timer runs at a time; a call while one is active keeps the original
        // 20-second deadline.
        if (loadingTimer != null) return
        Logger2.logError(tag, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // With forceShow set, the user gets a toast and isVideoLoading stays true, so a
                // late cache still shows the ad. Otherwise the flag is cleared and a late cache is
                // only stored.
                if (forceShow) {
                    ToastHelper.show("正在加载视频，请稍等")
                } else {
                    isVideoLoading = false
                }
                Logger2.logError(tag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                dismissLoadingDialog()
            }
        }.start()
    }


    /**
     * 展示超时计时
     * 20秒后仍未展示，则关闭加载弹窗并重新加载
     */
    private fun startShowTimer() {
        // Only one show timer runs at a time. If onRewardedAdShow has not cancelled it after 20
        // seconds, the show counts as failed: the ad is dropped and a reload starts without
        // auto-show.
        if (showTimer != null) return
        Logger2.logError(tag, "Video startShowTimeOut")
        showTimer = object : CountDownTimer(20 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                cancelShowTimer()
                UmengUtil.getInstance().reportEventWithType(
                    App.instance,
                    "count_reward_video_time_out",
                    if (isOldUser) "old" else "new"
                )
                loadSuccess = false
                isVideoLoading = false
                dismissLoadingDialog()
                tryLoadAd()
            }
        }.start()
    }

    /**
     * 快手超时机制
     * 30秒后重新加载，若尚未回调则补发回调
     */
    private fun startAdTimeOutTimer() {
        // A running timer is kept, so its 30-second deadline does not restart on a repeated show.
        if (adTimeOutTimer != null) return
        Logger2.logError(tag, "Video startTimeOut")
        // This runs only for platform id 7. After 30 seconds, if no reward has been dispatched
        // yet, the show is reported and a dispatch is attempted, which pays out only if
        // onRewardVerify already set rewardVerified. Then a new load starts; it replaces rewardAd,
        // so it comes after the report and the dispatch, which read the shown ad.
        adTimeOutTimer = object : CountDownTimer(30 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                loadSuccess = false
                isVideoLoading = false
                if (!isCallbackSent) {
                    reportAdEcpm()
                    dispatchRewardCallback()
                }
                tryLoadAd()
                dismissLoadingDialog()
                cancelTimeOutTimer()
            }
        }.start()
    }

    //快手上报
    private fun reportAdEcpm() {
        // Sends a show report with action "1" and a fixed label, taking the rit id from rewardAd.
        // It sends nothing when that id is empty, and isShowReported does not gate it.
        if (rewardAd != null) {
            val showEcpm = rewardAd!!.showEcpm
            if (showEcpm != null) {
                if (!TextUtils.isEmpty(rewardAd?.adNetworkRitId)) {
                    val rit = rewardAd?.adNetworkRitId ?: ""
                    reportAdEvent(rit, "快手", "1", showEcpm.preEcpm, showEcpm.requestId)
                }
            }
        }
    }

    /**
     * 设置参数
     * @param pos  位置
     * @param tId  任务id
     * @param devId  设备id
     */
    fun setPositionAndTask(pos: Int, tId: String?, devId: String?) {
        // Null ids become "". The values persist across shows until the next call and feed both
        // the events and requestDoubleReward.
        position = pos
        taskId = tId ?: ""
        deviceId = devId ?: ""
        Logger2.logError(tag, "Position = $position taskId = $taskId")
    }

    /**
     * Only affects the loading timer's finish: true shows a toast and keeps the pending auto-show.
     */
    fun setForceShow(show: Boolean) {
        forceShow = show
    }

}
