package com.garrilix.common.app

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.common.ApiConfig
import com.garrilix.common.receiver.BatteryChangingReceiver
import com.garrilix.qwcd.ui.activity.ChargeAnimActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import unnamed.UmengHelper
import unnamed.UserManager
import unnamed.WalleChannelReader

/**
 * The Application. Callers read it as App.instance, App.mApp, App.context and App.appContext;
 * the flags below are set by the screens and read back by the start and the ad presenters.
 */
class App : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()
    override val viewModelStore: ViewModelStore get() = appViewModelStore

    var isLoginPageShowing = false
    var isToolMode = false
        private set
    var isAdDisabled = false
        private set
    private var ignoreSplash = false
    private var flag = false
    private var showingDialog = false
    private var adShowing = false
    private var wechatBinding = false
    private var rewardVideoPlaying = false
    private var rewardStatus = 0
    private var adScene = 0
    private var zfbSignIn = false
    private var homeLoaded = false
    private val batteryReceiver = BatteryChangingReceiver()

    override fun onCreate() {
        super.onCreate()
        instance = this
        mApp = this
        context = this
        appContext = this
        MMKV.initialize(this)
        DatabaseManager.init(this)
        ApiConfig.load()
        UmengHelper.preInit(this)
        appViewModel.statusLiveData.observeForever(chargerObserver)
    }

    fun setToolMode(toolMode: Boolean) {
        isToolMode = toolMode
        // In tool mode the battery is watched app-wide: plugging in a charger (statusLiveData 4)
        // opens the charging animation.
        if (toolMode) {
            batteryReceiver.register(this)
        } else {
            batteryReceiver.unregister(this)
        }
    }
    fun setAdDisabled(disabled: Boolean) { isAdDisabled = disabled }
    fun setIgnoreSplash(ignore: Boolean) { ignoreSplash = ignore }
    fun setFlag(value: Boolean) { flag = value }
    fun setShowingDialog(showing: Boolean) { showingDialog = showing }
    fun isShowing() = showingDialog
    fun setAdShowing(showing: Boolean) { adShowing = showing }
    fun isAdShowing() = adShowing
    fun setWechatBinding(binding: Boolean) { wechatBinding = binding }
    fun setBindingWechat(binding: Boolean) = setWechatBinding(binding)
    /** A reward video that ends (closed, failed to show, or paid) is no longer an ad showing. */
    fun setRewardVideoPlaying(playing: Boolean) { rewardVideoPlaying = playing; if (!playing) adShowing = false }
    fun setRewardStatus(status: Int) { rewardStatus = status }
    fun setAdScene(scene: Int) { adScene = scene }
    fun markZfbSignIn(signedIn: Boolean) { zfbSignIn = signedIn }
    fun notifyHomeLoaded() { homeLoaded = true }
    /** The ad splash is held back while the app is busy with a dialog or a reward video. */
    fun shouldDelayShow() = showingDialog || rewardVideoPlaying
    fun isVip() = false
    fun isLogEnabled() = isDebug
    /** The channel written into the APK (WalleChannelReader), read once; the default one without it. */
    private val apkChannel: String by lazy { WalleChannelReader.getInstance().getChannel() }
    fun getChannel(): String = apkChannel
    fun useSecondaryChannel() = false

    companion object {
        const val CHANNEL = "official"

        @JvmStatic var isDebug = false
        lateinit var instance: App
        lateinit var mApp: App
        lateinit var context: App
        lateinit var appContext: App

        private var txLoading = false
        private var rewardAdBusy = false
        private var videoAdBusy = false
        private var pageIndex = 0
        private var wechatAuthPending = false
        private var captchaShowing = false

        @JvmStatic fun isAgreeRequired() = true
        @JvmStatic fun isLoggedIn() = UserManager.getInstance().isLoggedIn
        @JvmStatic fun setTxLoading(loading: Boolean) { txLoading = loading }
        @JvmStatic fun setRewardAdBusy(busy: Boolean) { rewardAdBusy = busy }
        @JvmStatic fun setVideoAdBusy(busy: Boolean) { videoAdBusy = busy }
        @JvmStatic fun setPageIndex(index: Int) { pageIndex = index }
        @JvmStatic fun setWechatAuthPending(pending: Boolean) { wechatAuthPending = pending }
        @JvmStatic fun setWechatAuthRequested(requested: Boolean) = setWechatAuthPending(requested)
        @JvmStatic fun setCaptchaShowing(showing: Boolean) { captchaShowing = showing }
        @JvmStatic fun shouldHideAd() = instance.isAdDisabled || instance.isVip()

        init {
            // The lists' pull-to-refresh header and load-more footer where a page sets none.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        }

        /** One for the process (the view model is), so it is added once and sees no earlier value. */
        private val chargerObserver = Observer<Int> {
            if (it == 4 && instance.isToolMode) {
                instance.startActivity(Intent(instance, ChargeAnimActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}

/** The app-wide view model: battery state for the tools and the walk home, sound and playback. */
class AppViewModel : ViewModel() {
    /** 1 charging, 2 not charging, 3 full, 4 connected, 5 disconnected (BatteryChangingReceiver). */
    val statusLiveData = MutableLiveData<Int>()
    val chargingLiveData = MutableLiveData<Boolean>()
    val sharedLiveData = MutableLiveData<Int>()
    val playingState = EventLiveData<Boolean>()
    val soundOn = EventLiveData<Boolean>()
    val soundEnabled = EventLiveData<Boolean>()
}

/** Events shared between the answer screens. */
class AppEvents : ViewModel() {
    val walletRefresh = EventLiveData<Boolean>()
}

val appViewModel: AppViewModel by lazy { ViewModelProvider(App.instance).get(AppViewModel::class.java) }

private val appEventsHolder: AppEvents by lazy { ViewModelProvider(App.instance).get(AppEvents::class.java) }

fun appEvents(): AppEvents = appEventsHolder
