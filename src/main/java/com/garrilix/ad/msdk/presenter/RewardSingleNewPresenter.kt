/*
 * Manages one rewarded-video ad through the mediation SDK: it starts a load when created, plays
 * the ad on request, and calls the caller's RewardCallback once a reward is granted. Every load
 * goes through requestConfigAndLoad, which waits for the SDK config when needed and then calls
 * loadRewardAd. showRewardAd either plays a ready ad, or sets waitingForLoad so that the cached
 * callback shows the ad once it arrives. The flags loadSuccess, waitingForLoad, rewardVerify and
 * rewardCompleted carry state between the load callbacks, the show listener and three
 * CountDownTimers that limit how long loading and showing may take. Shows, clicks and watch-finish
 * events are reported with the serving network's ecpm data.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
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
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.common.helper.ToastHelper
import unnamed.UserManager
import unnamed.ActionTracker
import com.garrilix.common.utils.ActivityUtils
import unnamed.AdConfig
import unnamed.AdReportModel
import unnamed.AppConfigLoader
import unnamed.Logger2
import unnamed.MmkvStore
import unnamed.UmengUtil

/**
 * Instances are created only through the companion SingletonHolder, and the init block starts
 * loading an ad as soon as one is constructed.
 */
class RewardSingleNewPresenter private constructor(activity: Activity) {

    companion object : SingletonHolder<RewardSingleNewPresenter, Activity>(::RewardSingleNewPresenter)

    private val tag = "RewardSingleNewPresenter"
    /**
     * Replaced on every showRewardVideo call, so loads, shows and the loading dialog all use the
     * activity stored most recently.
     */
    private var activity: Activity = activity
    private var rewardAd: GMRewardAd? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Reset on each showRewardVideo call, so the show-reporting block in onRewardedAdShow runs at
     * most once per call.
     */
    private var showReported: Boolean = false
    /**
     * Holds the last request id reported for a pangle show and is never reset, so the same id is
     * not reported twice across shows.
     */
    private var requestId: String = ""
    /**
     * Gate for notifyRewardSuccess: a reward grant sets it to true, notifyRewardSuccess consumes
     * it, and the start of a show clears it.
     */
    private var rewardVerify = false
    /**
     * Set by withForceShow and read when the loading timer expires, where it chooses between a
     * toast and dropping the pending show; it is cleared after each show attempt and after each
     * timeout.
     */
    private var forceShow = false
    /**
     * Counts consecutive load attempts. requestConfigAndLoad increments it, and a load or cache
     * success zeroes it. With the counter starting at 0, failures at counts 1 and 2 retry, and the
     * failure at count 3 stops, so at most three attempts are made.
     */
    private var loadTryCount = 0
    /**
     * True while an ad is loaded or cached and has not been shown yet. A show, a load failure or a
     * timeout clears it, and showRewardAd plays an ad only while it holds.
     */
    private var loadSuccess = false

    /**
     * Counts reloads triggered by showRewardAd within one showRewardVideo call, which resets it to
     * 0.
     */
    private var loadRetryCount = 0
    /**
     * Label attached to every ad report; setModuleType derives it from callBackType.
     */
    private var moduleType = ""
    private var callBackType = 0
    private var callBackListener: RewardCallback? = null
    /**
     * Set once a payout has happened. It stops the close callback, the verify callback and the 30
     * s timer from paying or reporting again for the same show.
     */
    private var rewardCompleted = false
    /**
     * Created on first use in reportAdEvent.
     */
    private var rewardReporter: AdReportModel? = null

    /**
     * Selects "old" or "new" as the type of each analytics event; it is refreshed in both
     * showRewardVideo and showRewardAd.
     */
    private var oldUser = false

    /**
     * Lets callers check whether an ad is loaded and not yet consumed by a show.
     */
    fun isLoadSuccess(): Boolean {
        return loadSuccess
    }

    /**
     * True while a show request waits for a load. onRewardVideoCached then calls showRewardAd, and
     * a final load failure closes the loading dialog.
     */
    private var waitingForLoad = false

    /**
     * Registered by requestConfigAndLoad when the SDK config is not ready yet, and loads the ad
     * once the config arrives. Keeping it in a field means the same callback object is registered
     * every time.
     */
    private val configCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        Logger2.logError(tag, "load ad 在config 回调中加载")
        loadRewardAd()
    }

    /**
     * Loads at construction, so an ad may already be cached before the first show request.
     */
    init {
        requestConfigAndLoad()
    }

    /**
     * Returns this so that it can be chained in front of showRewardVideo.
     */
    fun withForceShow(forceShow: Boolean): RewardSingleNewPresenter {
        this.forceShow = forceShow
        return this
    }

    /**
     * Entry point for a rewarded show. It resets per-show state and stores the callback. If an ad
     * is already showing, or rewardGoldAdSwitch equals 1, no ad is played and the reward is
     * granted at once.
     */
    fun showRewardVideo(
        activity: Activity,
        callBackType: Int,
        callBackListener: RewardCallback
    ) {
        Logger2.logError(tag, "showRewardVideo callBackType = $callBackType")
        // The call returns only when ClickThrottle rejects the click and no ad is showing. While
        // an ad is showing, the call passes and is granted the reward immediately below.
        if (!ClickThrottle.enableActivationRewardVideo() && !App.instance.isAdShowing()) {
            Logger2.logError(tag, "2 点击太快 showType = ")
            return
        }
        // Clearing rewardVerify and rewardCompleted keeps a reward from an earlier show from
        // leaking into this one.
        rewardVerify = false
        oldUser = AdConfig.isOldUser()
        this.activity = activity
        showReported = false
        loadRetryCount = 0
        rewardCompleted = false
        this.callBackType = callBackType
        this.callBackListener = callBackListener

        if (!App.instance.isAdShowing()) {
            if (AppConfigLoader.appConfig.rewardGoldAdSwitch != 1) {
                showRewardAd()
            } else {
                // rewardVerify must be set first, because notifyRewardSuccess returns without
                // calling back while it is false.
                rewardVerify = true
                this.notifyRewardSuccess()
            }
        } else {
            rewardVerify = true
            this.notifyRewardSuccess()
        }
    }

    /**
     * Builds a new GMRewardAd for the configured unit id, replaces rewardAd with it and starts the
     * load. Results arrive through the callback below, which may retry through
     * requestConfigAndLoad.
     */
    private fun loadRewardAd() {
        //创建广告请求参数AdSlot
        val loadingAd = GMRewardAd(activity, AdConfig.getMSDKRewardVideoId())
        rewardAd = loadingAd
        val extraObj = HashMap<String, String>() //透传参数
        extraObj["pangle"] = "pangle media_extra" //pangle 平台参数透传
        extraObj["gdt"] = "gdt custom data"  //广点通平台，gdt自定义参数传递
        extraObj["ks"] = "ks custom data" //快手平台，ks自定义参数传递
        extraObj["gromoreExtra"] = AdConfig.getMSDKRewardVideoId()  //gromore自定义参数传递
        // downloadType is 1 only when the stored KEY_AD_HE_GUI value is 1; any other or missing
        // value gives 0.
        val downloadType = if (MmkvStore.decodeInt("KEY_AD_HE_GUI", 0) == 1) 1 else 0
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(false)
            .setVolume(0f)
            .setGMAdSlotGDTOption(
                GMAdOptionUtil.getGMAdSlotGDTOption().build()
            ) //优量汇激励广告参数
            .setGMAdSlotBaiduOption(
                GMAdOptionUtil.getGMAdSlotBaiduOption().build()
            ) //百度激励广告参数
            .setDownloadType(downloadType)
            .setCustomData(extraObj) // 自定义高阶功能参数透传
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3)  //奖励的数量
            .setBidNotify(true)
            .setUserID(UserManager.getInstance().userId) // 配置用户id，
            .setUseSurfaceView(false)
            .setOrientation(1)  //设置期望视频的播放方向
            .build()

        UmengUtil.getInstance()
            .reportEventWithType(App.instance, "count_reward_video_load", if (oldUser) "old" else "new")

        //创建奖励广告请求回调监听
        rewardAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {

            // Marks the ad as loaded and resets the attempt counter. The multi-bidding ecpm
            // entries are only logged here, and playback waits for onRewardVideoCached.
            override fun onRewardVideoAdLoad() {
                loadSuccess = true
                loadTryCount = 0

                //广告加载完成
                Log.e(tag, "load RewardVideo ad success !")
                rewardAd?.let { ad ->
                    ad.multiBiddingEcpm?.let { ecpmList ->
                        if (!ecpmList.isNullOrEmpty()) {
                            for (ecpmInfo in ad.multiBiddingEcpm) {
                                // Null entries in the bidding list are skipped.
                                if (ecpmInfo != null) {
                                    Logger2.logError(
                                        tag,
                                        "多阶+client相关信息 AdNetworkPlatformId"
                                                + ecpmInfo.adNetworkPlatformId + "  AdNetworkRitId:" + ecpmInfo.adNetworkRitId + "  ReqBiddingType:" + ecpmInfo.reqBiddingType + "  PreEcpm:" + ecpmInfo.preEcpm + "  LevelTag:" + ecpmInfo.levelTag + "  ErrorMsg:" + ecpmInfo.errorMsg
                                    )
                                }
                            }
                        }
                    }
                    Log.e(tag, "load RewardVideo ad success " + ad.isReady)
                    Logger2.logDebug(tag, "reward ad loadinfos: " + ad.adLoadInfoList)
                }
            }

            // Caching completes the load. It stops the loading timeout and marks success. If a
            // show is waiting, it clears waitingForLoad before calling showRewardAd so that this
            // path triggers only one show.
            override fun onRewardVideoCached() {
                // The ad shown is the one cached, though a later load may have replaced rewardAd.
                rewardAd = loadingAd
                cancelLoadingTimer()
                loadTryCount = 0

                UmengUtil.getInstance()
                    .reportEventWithType(App.instance, "count_reward_video_load_success", if (oldUser) "old" else "new")
                Log.d(tag, "onRewardVideoCached....缓存成功")
                ClickThrottle.isTTRewardVideoCacheValid()

                loadSuccess = true

                if (waitingForLoad) {
                    waitingForLoad = false
                    showRewardAd()
                }
            }

            // Retries through requestConfigAndLoad until loadTryCount passes 2. The failure at
            // count 3 resets the counter, closes a pending loading dialog and reports the error
            // code joined with the message.
            override fun onRewardVideoLoadFail(loadAdError: AdError) {
                loadSuccess = false

                //激励视频广告加载失败回调
                if (loadTryCount > 2) {
                    loadTryCount = 0

                    if (waitingForLoad) {
                        dismissLoadingDialog()
                    }

                    UmengUtil.getInstance().reportEventWithType(
                        App.instance,
                        "count_reward_video_load_fail",
                        loadAdError.code.toString() + loadAdError.message
                    )
                } else {
                    requestConfigAndLoad()
                }
                Log.e(
                    tag,
                    "load RewardVideo ad error : " + loadAdError.code + ", " + loadAdError.message + " loadTryCount = " + loadTryCount
                )
            }
        })
    }

    /**
     * 上报观看完成的广告事件
     */
    private fun reportWatchFinish() {
        // Sends action "3" for currentAd, routed by the network named in its shown ecpm. There is
        // no report when currentAd is null or has no shown ecpm.
        val ecpmInfo = currentAd?.showEcpm ?: return

        Logger2.logDebug(
            tag,
            "adReportVideoWatchFinish adReport click id = " + currentAd?.adNetworkPlatformId
        )
        // The network checks are independent ifs. An ecpm that matches none of them is not
        // reported, and one that matches several is reported once per match.
        if ("pangle" == ecpmInfo.adNetworkPlatformName) {
            this.reportAdEvent(
                ecpmInfo.adNetworkRitId,
                "穿山甲",
                "3",
                ecpmInfo.preEcpm,
                ecpmInfo.requestId
            )
        }
        // A match can come from adNetworkPlatformName or, for custom networks, from
        // customAdNetworkPlatformName.
        if ("gdt" == ecpmInfo.adNetworkPlatformName
            || "778" == ecpmInfo.adNetworkPlatformName
            || "ADylh" == ecpmInfo.customAdNetworkPlatformName
        ) {
            this.reportAdEvent(
                ecpmInfo.adNetworkRitId,
                "广点通",
                "3",
                ecpmInfo.preEcpm,
                ecpmInfo.requestId
            )
        }
        if ("ks" == ecpmInfo.adNetworkPlatformName
            || "809" == ecpmInfo.adNetworkPlatformName
            || "ADks" == ecpmInfo.customAdNetworkPlatformName
        ) {
            this.reportAdEvent(
                ecpmInfo.adNetworkRitId,
                "快手",
                "3",
                ecpmInfo.preEcpm,
                ecpmInfo.requestId
            )
        }
        if ("baidu" == ecpmInfo.adNetworkPlatformName) {
            this.reportAdEvent(
                ecpmInfo.adNetworkRitId,
                "百度",
                "3",
                ecpmInfo.preEcpm,
                ecpmInfo.requestId
            )
        }
    }


    /**
     * Every load goes through here, so each attempt increments loadTryCount. If the config is
     * loaded, the ad loads now; otherwise configCallback is registered and loads the ad when the
     * config arrives.
     */
    private fun requestConfigAndLoad() {
        loadTryCount++

        if (GMMediationAdSdk.configLoadSuccess()) {
            //已经配置过了，直接加载广告
            Logger2.logError(tag, "load ad 当前config配置存在，直接加载")
            loadRewardAd()
        } else {
            Logger2.logError(tag, "load ad 当前config配置不存在，正在请求config配置....")
            //注册config回调，等待config配置加载成功以后再去加载广告
            GMMediationAdSdk.registerConfigCallback(configCallback)

        }
    }

    /**
     * Pays out at most once per grant, because the rewardVerify check and reset turn repeat calls
     * into no-ops until the next verify. It clears the playing flag, sets rewardCompleted, reports
     * completion, and drops the listener after calling it so the same callback cannot fire twice.
     */
    private fun notifyRewardSuccess() {
        if (!rewardVerify) {
            Logger2.logDebug(tag, "setCallback isRewardVerify = false")
            return
        }
        rewardVerify = false
        App.instance.setRewardVideoPlaying(false)
        rewardCompleted = true
        Logger2.logDebug(tag, "setCallback moduleType = $moduleType")


        UmengUtil.getInstance()
            .reportEventWithType(App.instance, "count_reward_video_play_complete", if (oldUser) "old" else "new")

        Logger2.logDebug(tag, "rewardVideoAd Callback")
        callBackListener?.success()
        callBackListener = null
    }

    /**
     * The ad being shown. showRewardAd copies it from rewardAd, so reports keep pointing at the
     * shown ad even after a new load replaces rewardAd.
     */
    private var currentAd: GMRewardAd? = null

    /**
     * Plays the ad when loadSuccess holds and the ad reports ready. Otherwise it opens a loading
     * dialog, starts the 20 s loading timer and requests a load with waitingForLoad set, so the
     * cached callback calls this method again.
     */
    private fun showRewardAd() {
        // A gone activity invalidates the cached ad, so it is not shown there and a reload starts.
        if (!ActivityUtils.isActivityAlive(activity)) {
            Logger2.logDebug(tag, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
        }

        ActionTracker.reset()
        // These global app flags are set before the ready check, so they stay set during loading
        // as well as during playback.
        App.instance.setRewardVideoPlaying(true)
        App.instance.setAdShowing(true)
        oldUser = AdConfig.isOldUser()

        moduleType = ""
        App.instance.setRewardStatus(0)
        this.setModuleType()
        Logger2.logDebug(tag, "showRewardAd loadSuccess = $loadSuccess")

        currentAd = rewardAd
        Log.d(tag, "showRewardAd TTRewardAd isReady = " + currentAd?.isReady)
        if (loadSuccess && currentAd != null && currentAd!!.isReady) {
            Logger2.logError(tag, "showRewardAd 展示")

            currentAd?.let { ad ->
                ad.setRewardAdListener(object : GMRewardedAdListener {

                    // Reports action "2" for the shown network and increments the stored
                    // KEY_REWARD_CLICK_TIMES counter.
                    override fun onRewardClick() {
                        Logger2.logError(tag, "onRewardClick ")
                        Logger2.logDebug(
                            tag,
                            "onRewardClick adReport click id = " + ad.adNetworkPlatformId
                        )

                        val ecpmInfo = ad.showEcpm
                        if (ecpmInfo != null) {
                            if ("pangle" == ecpmInfo.adNetworkPlatformName) {
                                this@RewardSingleNewPresenter.reportAdEvent(
                                    ecpmInfo.adNetworkRitId,
                                    "穿山甲",
                                    "2",
                                    ecpmInfo.preEcpm,
                                    ecpmInfo.requestId
                                )
                            }
                            if ("gdt" == ecpmInfo.adNetworkPlatformName
                                || "778" == ecpmInfo.adNetworkPlatformName
                                || "ADylh" == ecpmInfo.customAdNetworkPlatformName
                            ) {
                                this@RewardSingleNewPresenter.reportAdEvent(
                                    ecpmInfo.adNetworkRitId,
                                    "广点通",
                                    "2",
                                    ecpmInfo.preEcpm,
                                    ecpmInfo.requestId
                                )
                            }
                            if ("ks" == ecpmInfo.adNetworkPlatformName
                                || "809" == ecpmInfo.adNetworkPlatformName
                                || "ADks" == ecpmInfo.customAdNetworkPlatformName
                            ) {
                                this@RewardSingleNewPresenter.reportAdEvent(
                                    ecpmInfo.adNetworkRitId,
                                    "快手",
                                    "2",
                                    ecpmInfo.preEcpm,
                                    ecpmInfo.requestId
                                )
                            }
                            if ("baidu" == ecpmInfo.adNetworkPlatformName) {
                                this@RewardSingleNewPresenter.reportAdEvent(
                                    ecpmInfo.adNetworkRitId,
                                    "百度",
                                    "2",
                                    ecpmInfo.preEcpm,
                                    ecpmInfo.requestId
                                )
                            }
                        }

                        var clickTimes = MmkvStore.decodeInt("KEY_REWARD_CLICK_TIMES", 0)
                        clickTimes += 1
                        MmkvStore.encodeInt("KEY_REWARD_CLICK_TIMES", clickTimes)
                    }

                    // Records the grant. When adNetworkPlatformId is 7 and nothing has been paid
                    // yet, the payout and watch-finish report happen here; other networks wait for
                    // onRewardedAdClosed.
                    override fun onRewardVerify(rewardItem: RewardItem) {
                        rewardVerify = true
                        Logger2.logError(tag, "onRewardVerify")
                        //平台提前发奖
                        if (ad.adNetworkPlatformId == 7 && !rewardCompleted) {
                            notifyRewardSuccess()
                            reportWatchFinish()
                        }
                    }

                    override fun onRewardedAdShow() {
                        // Clearing rewardVerify here means only a grant made during this playback
                        // can pay out.
                        rewardVerify = false
                        cancelShowTimer()
                        dismissLoadingDialog()

                        UmengUtil.getInstance()
                            .reportEventWithType(
                                App.instance,
                                "count_reward_video_load_show",
                                if (oldUser) "old" else "new"
                            )
                        // The ad is consumed, so the next showRewardAd must load again unless a
                        // new cache arrives first.
                        loadSuccess = false

                        // Increments the stored KEY_SHOW_VIDEO_TIMES counter once per show
                        // callback.
                        var showTimes = MmkvStore.decodeInt("KEY_SHOW_VIDEO_TIMES", 0)
                        showTimes++
                        MmkvStore.encodeInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                        Logger2.logError(tag, "onRewardedAdShow showTimes = $showTimes")

                        val ecpmInfo = ad.showEcpm
                        if (null != ecpmInfo) {
                            Logger2.logError(
                                tag,
                                "onRewardedAdShow ad RequestId = " + requestId + " getReqBiddingType() = " + ecpmInfo.reqBiddingType
                            )
                            // showReported limits show reporting to one report per showRewardVideo
                            // call, even if this callback fires more than once.
                            if (!showReported) {
                                showReported = true
                                if ("gdt" == ecpmInfo.adNetworkPlatformName
                                    || "778" == ecpmInfo.adNetworkPlatformName
                                    || "ADylh" == ecpmInfo.customAdNetworkPlatformName
                                ) {
                                    this@RewardSingleNewPresenter
                                        .reportAdEvent(
                                            ecpmInfo.adNetworkRitId,
                                            "广点通",
                                            "1",
                                            ecpmInfo.preEcpm,
                                            ecpmInfo.requestId
                                        )
                                }
                                if ("pangle" == ecpmInfo.adNetworkPlatformName) {
                                    //同一请求id只上报一次
                                    if (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId) && requestId != ecpmInfo.requestId)) {
                                        Logger2.logError(
                                            tag,
                                            "onRewardedAdShow new RequestId = " + ecpmInfo.requestId
                                        )
                                        requestId = ecpmInfo.requestId
                                        this@RewardSingleNewPresenter.reportAdEvent(
                                            ecpmInfo.adNetworkRitId,
                                            "穿山甲",
                                            "1",
                                            ecpmInfo.preEcpm,
                                            ecpmInfo.requestId
                                        )
                                    }
                                }
                                if ("ks" == ecpmInfo.adNetworkPlatformName
                                    || "809" == ecpmInfo.adNetworkPlatformName
                                    || "ADks" == ecpmInfo.customAdNetworkPlatformName
                                ) {
                                    // A ks show cancels the 30 s timer, so that timer's fallback
                                    // payout does not run for this show.
                                    cancelTimeOutTimer()

                                    this@RewardSingleNewPresenter
                                        .reportAdEvent(
                                            ecpmInfo.adNetworkRitId,
                                            "快手",
                                            "1",
                                            ecpmInfo.preEcpm,
                                            ecpmInfo.requestId
                                        )
                                }
                                if ("baidu" == ecpmInfo.adNetworkPlatformName) {
                                    this@RewardSingleNewPresenter
                                        .reportAdEvent(
                                            ecpmInfo.adNetworkRitId,
                                            "百度",
                                            "1",
                                            ecpmInfo.preEcpm,
                                            ecpmInfo.requestId
                                        )
                                }
                            }
                        }
                        ActionTracker.reset()

                        waitingForLoad = false

                        // When the config does not rely on the SDK cache, the next ad starts
                        // loading as soon as this one is shown.
                        if (!AppConfigLoader.appConfig.isUseRewardSdkCache) {
                            requestConfigAndLoad()
                        }
                    }

                    // Treats a failed show as a pending one: waitingForLoad plus a new load makes
                    // onRewardVideoCached call showRewardAd again. The dismiss clears the dialog
                    // reference, so showLoadingDialog builds a new dialog for the wait.
                    override fun onRewardedAdShowFail(adError: AdError) {
                        App.instance.setRewardVideoPlaying(false)
                        waitingForLoad = true
                        requestConfigAndLoad()

                        dismissLoadingDialog()
                        showLoadingDialog()

                        Logger2.logError(
                            tag,
                            "onRewardedAdShowFail message = " + adError.message + " code " + adError.code
                        )
                    }

                    override fun onVideoComplete() {
                        Logger2.logError(tag, "onVideoComplete")
                    }

                    override fun onVideoError() {
                        Logger2.logError(tag, "onVideoError")
                    }

                    // For networks other than 7, the payout happens on close. notifyRewardSuccess
                    // still pays only if onRewardVerify set rewardVerify during this playback.
                    override fun onRewardedAdClosed() {
                        Logger2.logError(tag, "onRewardedAdClosed")
                        App.instance.setRewardVideoPlaying(false)
                        if (currentAd?.let { it.adNetworkPlatformId != 7 && !rewardCompleted } == true) {
                            notifyRewardSuccess()
                            reportWatchFinish()
                        }
                    }

                    override fun onSkippedVideo() {
                        Logger2.logError(tag, "onSkippedVideo")
                    }
                })
                ad.showRewardAd(activity)


                // adNetworkPlatformId 7 gets the 30 s timer, whose expiry pays a still-unpaid
                // reward. Other networks get the 20 s show timer, which onRewardedAdShow cancels
                // and whose expiry drops the ad and reloads.
                if (ad.adNetworkPlatformId == 7) {
                    //平台回调，30s超时
                    startTimeOutTimer()
                } else {
                    //其他客户端回调，20s超时
                    startShowTimer()
                }

                // forceShow applies to one show attempt only.
                forceShow = false

                Logger2.logError(
                    tag,
                    "showRewardAd adNetworkPlatformId: " + ad.adNetworkPlatformId + "   adNetworkRitId：" + ad.adNetworkRitId + "   preEcpm: " + ad.preEcpm
                )
            }
        } else {
            showLoadingDialog()
            Logger2.logError(tag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            // Cleared so that reports and the close check do not point at a previous ad while
            // loading.
            currentAd = null

            // The check runs before the increment, so counts 0 to 3 each start a reload and the
            // fifth fallback in one call only closes the dialog.
            if (loadRetryCount > 3) {
                Logger2.logDebug(tag, "---广告加载失败重试次数大于3次---")
                dismissLoadingDialog()
                return
            }
            loadRetryCount++

            startLoadingTimer()
            waitingForLoad = true
            requestConfigAndLoad()
        }
    }

    /**
     * 加载超时定时器
     */
    private var loadingTimer: CountDownTimer? = null

    /**
     * Only one loading timer runs at a time; a call while one exists does nothing. After 20 s with
     * forceShow set, it shows a toast and keeps waitingForLoad, so the ad still plays when cached.
     * Without forceShow the pending show is dropped. In both cases the dialog closes.
     */
    private fun startLoadingTimer() {
        if (null != loadingTimer) {
            return
        }
        Logger2.logError(tag, "Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {
                if (forceShow) {
                    ToastHelper.show("正在加载视频，请稍等")
                } else {
                    waitingForLoad = false
                }
                Logger2.logError(tag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false

                cancelLoadingTimer()
                dismissLoadingDialog()
            }
        }
        loadingTimer!!.start()
    }

    /**
     * Nulling the field is what allows startLoadingTimer to create a new timer later.
     */
    private fun cancelLoadingTimer() {
        Logger2.logError(tag, "Video cancelLoadingTimer")
        if (null != loadingTimer) {
            loadingTimer!!.cancel()
        }
        loadingTimer = null
    }

    /**
     * 开始展示超时定时器
     */

    private var showTimeOutTimer: CountDownTimer? = null

    /**
     * If no show callback arrives within 20 s, the ad counts as unusable: the timeout is reported,
     * the flags are cleared, the dialog closes, and a new load starts without waitingForLoad, so
     * nothing plays automatically.
     */
    private fun startShowTimer() {
        if (null != showTimeOutTimer) return
        Logger2.logError(tag, "Video startShowTimeOut")
        showTimeOutTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {
                cancelShowTimer()

                UmengUtil.getInstance().reportEventWithType(
                    App.instance,
                    "count_reward_video_time_out",
                    if (oldUser) "old" else "new"
                )

                loadSuccess = false
                waitingForLoad = false
                dismissLoadingDialog()
                requestConfigAndLoad()
            }
        }
        showTimeOutTimer!!.start()
    }

    private fun cancelShowTimer() {
        Logger2.logError(tag, "Video cancelShowTimer")
        if (null != showTimeOutTimer) {
            showTimeOutTimer!!.cancel()
        }
        showTimeOutTimer = null
    }

    private var allTimeOutTimer: CountDownTimer? = null

    /**
     * Fallback for adNetworkPlatformId 7. After 30 s it starts a new load, and if no payout has
     * happened it reports a show and calls notifyRewardSuccess, which pays only if rewardVerify
     * has been set by then.
     */
    private fun startTimeOutTimer() {
        if (null != allTimeOutTimer) return
        Logger2.logError(tag, "Video startTimeOut")
        allTimeOutTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {
                loadSuccess = false
                waitingForLoad = false
                requestConfigAndLoad()
                if (!rewardCompleted) {
                    reportFallbackEcpm()
                    notifyRewardSuccess()
                }
                dismissLoadingDialog()
                cancelTimeOutTimer()
            }
        }
        allTimeOutTimer!!.start()
    }

    private fun cancelTimeOutTimer() {
        Logger2.logError(tag, "Video cancelTimerOut")
        if (null != allTimeOutTimer) {
            allTimeOutTimer!!.cancel()
        }
        allTimeOutTimer = null
    }

    /**
     * 以快手资源名补报展示事件
     */
    private fun reportFallbackEcpm() {
        // Requires both a shown ecpm and a non-empty adNetworkRitId on currentAd. It reports
        // action "1" with the fixed station name and takes the ecpm and request id from the shown
        // ecpm.
        val ecpmInfo = currentAd?.showEcpm ?: return

        if (!TextUtils.isEmpty(currentAd?.adNetworkRitId)) {
            reportAdEvent(
                currentAd?.adNetworkRitId.orEmpty(), "快手",
                "1",
                ecpmInfo.preEcpm, ecpmInfo.requestId
            )
        }
    }

    /**
     * Does nothing for a dead activity. It reuses the existing dialog and dismisses it first if it
     * is showing, so that show() starts fresh.
     */
    private fun showLoadingDialog() {
        Logger2.logError(tag, "initDialog show 0")
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        }
        loadingDialog?.run {
            if (this.isShowing) {
                this.dismiss()
            }
            this.show()
            Logger2.logError(tag, "initDialog show 1")
        }
    }

    /**
     * Dropping the reference makes the next showLoadingDialog build a dialog for the current
     * activity.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismissDialog()
        loadingDialog = null
        Logger2.logError(tag, "shutDialog onDismiss")
    }

    /**
     * Maps callBackType to a report label; any other code leaves the label empty.
     */
    private fun setModuleType() {
        moduleType = ""
        when (callBackType) {
            EventCodes.SIGN_WITHDRAW -> {
                moduleType = "签到提现弹窗"
            }

            EventCodes.NEW_USER_GIFT -> {
                moduleType = "新人好礼"
            }
        }
        Log.d(tag, "setModuleType  module_type = $moduleType callBackType = $callBackType")
    }

    /**
     * 上报广告展示点击事件
     */
    private fun reportAdEvent(
        adRitId: String,
        station: String,
        action: String,
        showEcpm: String,
        requestId: String
    ) {
        // Creates the reporter on first use and forwards the event with the fixed ad-type label
        // and the current moduleType. Callers pass "1" for a show, "2" for a click and "3" for a
        // watch finish.
        if (rewardReporter == null)
            rewardReporter = AdReportModel()
        rewardReporter?.reportAdShow(
            adRitId,
            station,
            "激励视频",
            action,
            showEcpm,
            moduleType,
            requestId
        )
    }

    /**
     * success is called at most once per registered listener, because notifyRewardSuccess clears
     * the listener after calling it.
     */
    interface RewardCallback {
        fun success()
    }
}
