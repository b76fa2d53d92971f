/*
 * Binds the home page's top card, which shows the user's gold and cash, a rotating strip of
 * promoted apps, up to three floating task buttons, a luck countdown and a step reward button.
 * onBindViewHolder copies a NewHomeMainUserInfo into a ViewHolder: it fills the app flipper, sets
 * slot visibility and looks from taskBeanList, and picks the state of the reward views. The
 * ViewHolder keeps per-card state (slot tasks, enabled flags, cached numbers, countdown time) that
 * its onClick reads, and it turns clicks into EventBus posts, listener calls or activity starts.
 * The companion flags and stepIndex are shared by every binder and holder, and guide events read
 * and change them. The binder registers the battery receiver when a card attaches and unregisters
 * it when the card detaches; the holder registers itself with EventBus only while its countdown
 * view is attached.
 */
package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.iwgang.countdownview.CountdownView

import com.airbnb.lottie.LottieAnimationView
import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.common.app.App
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeListCornersEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.JumpAppDataBean
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.receiver.BatteryChangingReceiver
import com.garrilix.common.utils.AppIntentHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.showConfirmDialog
import com.garrilix.common.utils.MarketJumper
import com.garrilix.common.utils.RomUtils
import com.garrilix.common.widget.TuiAAdView
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemAppFlowBinding
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.view.BatteryView
import com.garrilix.walk.utils.NumberUtils
import com.garrilix.walk.utils.TimeFormatUtils
import com.garrilix.common.utils.NetworkUtils2

import me.drakeet.multitype.ItemViewBinder
import me.hgj.jetpackmvvm.ext.util.layoutInflater
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.garrilix.common.utils.ActivityUtils
import unnamed.AdConfig
import unnamed.AppConfigLoader
import unnamed.DelayedTaskUtil
import unnamed.DownloadManager3
import unnamed.FlowTopListener
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.MmkvStore
import unnamed.NamedRunnable
import unnamed.RewardCallback
import unnamed.UmengUtil
import unnamed.UserManager
import unnamed.setOnSingleClick

class NewMainStepItemViewBinder(
    private val mContext: Context,
    private val mFlowTopListener: FlowTopListener
) : ItemViewBinder<NewHomeMainUserInfo, NewMainStepItemViewBinder.ViewHolder>() {

    /**
     * One receiver per binder, created on first attach; every holder of this binder reuses it.
     */
    private val batteryReceiver by lazy { BatteryChangingReceiver() }

    private var batteryObserver: Observer<Boolean>? = null
    /**
     * Holds the manager from the most recent startApkDownload, so handleJumpAppClick can refuse a
     * second download while it is busy.
     */
    private var apkDownloader: DownloadManager3? = null

    /**
     * Per binder instance, so the "cashicon-show" event is reported at most once for each binder,
     * however often it rebinds.
     */
    private var cashIconShown = false
    /**
     * Checked again here because the confirm dialog runs later: an empty link toasts and stops,
     * and a download already running is left alone. The file is saved as the app_name string plus
     * ".apk".
     */
    private fun startApkDownload(jumpAppDataBean: JumpAppDataBean) {
        if (TextUtils.isEmpty(jumpAppDataBean.down_link)) {
            ToastHelper.show("下载链接为空！")
            return
        }
        apkDownloader = DownloadManager3.with(mContext)
        if (apkDownloader != null && apkDownloader!!.isDownloading) {
            return
        }

        apkDownloader?.let {
            val str = App.instance.getString(R.string.app_name)
            it.setFileName("$str.apk")
            it.setUrl(jumpAppDataBean.down_link)
            // 关闭系统通知栏
            it.setShowNotification(false)
            // 下载前提示描述
            it.setDescription(jumpAppDataBean.desc)
            // 设置应用logo图标
            it.setIcon(R.mipmap.ic_launcher)
            // 开始
            it.start()
        }
    }

    /**
     * Decides what a flipper card's button does. An installed package is launched and its card is
     * dropped from the flipper. Otherwise a store page opens if this ROM's online_* flag is true,
     * and failing that a direct APK download is offered.
     */
    private fun handleJumpAppClick(
        holder: ViewHolder,
        flipperChildView: View,
        jumpAppDataBean: JumpAppDataBean
    ) {
        // Missing fields become "" (and yd_app_id becomes 0 at launch), so the helper calls never
        // get null.
        val link = jumpAppDataBean.down_link ?: ""
        val pkgName = jumpAppDataBean.pkg_name ?: ""
        val ydAppId = jumpAppDataBean.yd_app_id
        if (AppIntentHelper.isPackageInstalled(pkgName)) {
            // flipperChildView is the card's root view passed in from onBindViewHolder, so only
            // the tapped app's card is removed.
            holder.appFlipper.removeView(flipperChildView)
            AppIntentHelper.launchApp(pkgName, ydAppId ?: 0)
        } else {
            // Each online_* field is compared with true, so a null flag counts as not listed and
            // falls through to the download path.
            val canOpenMarket = (RomUtils.isXiaomi() && jumpAppDataBean.online_xiaomi == true) || (RomUtils.isHuawei() && jumpAppDataBean.online_huawei == true) || (RomUtils.isOppo() && jumpAppDataBean.online_oppo == true) || (RomUtils.isVivo() && jumpAppDataBean.online_vivo == true)
            if (canOpenMarket) {
                MarketJumper.jumpToMarket(mContext, pkgName, link)
            } else {
                if (mContext is Activity) {
                    // Stops before a dialog is shown on an activity that is already destroyed.
                    if (mContext.isDestroyed) return
                }

                if (apkDownloader != null && apkDownloader!!.isDownloading) {
                    ToastHelper.show("请等待上个下载完成")
                    return
                }

                if (!NetworkUtils2.isNetworkAvailable(mContext)) {
                    ToastHelper.show("当前网络不可用")
                    return
                }

                // The download only starts after the user confirms; startApkDownload then checks
                // the link and busy state again.
                showConfirmDialog(mContext, "确定下载该app?") {
                    startApkDownload(jumpAppDataBean)
                }
            }
        }
    }

    /**
     * Chooses between the tappable reward button and the "后可领" wait label from
     * holder.stepRewardEnabled. onBindViewHolder must set that flag first. The finger hint lottie
     * only shows while cashRedLottie is hidden, so the two hints never play at once.
     */
    private fun bindCountDownState(holder: ViewHolder, bean: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean) {
        if (holder.stepRewardEnabled) {
            holder.unClickGetGoldText.visibility = View.INVISIBLE
            holder.clickGetGoldLayout.visibility = View.VISIBLE

            // Playback is posted so it starts after the layout that was just made visible.
            holder.clickGetGoldLayout.post {
                holder.clickGetGoldLottie.playAnimation()
            }

            // In the guide path of onBindViewHolder, cashRedLottie is made visible before this
            // runs, so that path always takes the else branch and hides the finger hint.
            if (holder.cashRedLottie.visibility != View.VISIBLE) {
                if (ActivityUtils.isActivityAlive(holder.itemView.context as Activity)) {
                    holder.clickGetGoldLayout.post {
                        holder.clickGetGoldShouZhiLottie.visibility = View.VISIBLE
                        holder.clickGetGoldShouZhiLottie.playAnimation()
                    }
                }
            } else {
                holder.clickGetGoldShouZhiLottie.cancelAnimation()
                holder.clickGetGoldShouZhiLottie.visibility = View.INVISIBLE
            }
        } else {
            holder.clickGetGoldLayout.visibility = View.INVISIBLE
            holder.unClickGetGoldText.visibility = View.VISIBLE
            // The wait time is multiplied by 1000 before formatting, e.g. yundong_red_time 90 is
            // passed as 90000.
            holder.unClickGetGoldText.text =
                TimeFormatUtils.formatTime(bean.yundong_red_time * 1000) + "后可领"
        }
    }

    /**
     * The holder gets the binder's context as well, though the views it finds come only from the
     * inflated item.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        Logger2.logError("MainFlowTopItemViewBinder", "onCreateViewHolder  ")
        return ViewHolder(
            inflater.inflate(R.layout.new_home_main_step_top_layout, parent, false), mContext
        )
    }

    /**
     * Per binder instance: the first "lmkhb" task found posts MainGuideEvent once, and later binds
     * skip it.
     */
    private var shouldShowGuide = true

    /**
     * Registers the battery receiver each time a card attaches and routes its callback to this
     * holder's BatteryView. true shows state 2, anything else shows state 3. A later attach
     * replaces the callback, so only the latest attached holder is updated.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // 注册广播接收器
        batteryReceiver.register(mContext)
        val observer = Observer<Boolean> {
            if (it == true) {
                holder.batteryView.updateBatteryUI(2)
            } else {
                holder.batteryView.updateBatteryUI(3)
            }
        }

        batteryReceiver.setChangeCallback { observer.onChanged(it) }
    }

    /**
     * Gives a task slot the holder's bobbing animation. It is built once per holder and the same
     * Animation object is shared by all three slots, so they move in step.
     */
    private fun startTaskShake(holder: ViewHolder?, view: View?) {
        if (view == null || holder == null) {
            return
        }
        // Clears any old animation first, so restarting on a rebind does not stack animations.
        clearViewAnimation(view)
        if (holder.shakeAnimation == null) {
            // Moves from 0 to 15 pixels down and back, every 500 ms, without end, through REVERSE
            // and INFINITE.
            val animation = TranslateAnimation(0f, 0f, 0f, 15f)
            animation.duration = 500
            animation.repeatMode = Animation.REVERSE
            animation.repeatCount = Animation.INFINITE
            holder.shakeAnimation = animation
        }

        view.startAnimation(holder.shakeAnimation)
    }

    /**
     * Null-tolerant wrapper so callers can pass a slot without checking it first.
     */
    private fun clearViewAnimation(view: View?) {
        if (view == null) return
        view.clearAnimation()
    }

    /**
     * Rebuilds the card from the latest user info. The steps run in order: countdown, app flipper,
     * slot visibility, numbers, ad, slot tasks, reward views, then the guide override. The
     * override at the end must come after the slot loop, because the loop makes slots visible and
     * restarts their shake.
     */
    override fun onBindViewHolder(
        holder: ViewHolder, userInfo: NewHomeMainUserInfo
    ) {
        Logger2.logError("MainFlowTopItemViewBinder", "onBindViewHolder  ")

        // With no data the holder keeps whatever an earlier bind put there.
        val bean = userInfo.data ?: return

        holder.uidTv.text = UserManager.getInstance().uid

        holder.listener = mFlowTopListener
        holder.userInfo = userInfo
        // Restarts the luck countdown from the server value. The interval listener in the holder
        // keeps sqhb_residuetime current, so a rebind of the same object resumes where it was.
        holder.startLuckCountDown(bean.sqhb_residuetime)


        // 轮播图
        val jumpAppData = bean.jump_app_data

        val layoutInflater = mContext.layoutInflater
        // Flipping stops before the children change. With empty data the old cards stay in the
        // flipper, but mainLayout is hidden.
        holder.appFlipper.stopFlipping()
        if (!jumpAppData.isNullOrEmpty() && layoutInflater != null) {
            holder.appFlipper.removeAllViews()
            jumpAppData.indices.forEach { index ->
                val itemAppFlowBinding = ItemAppFlowBinding.inflate(layoutInflater)
                val item = jumpAppData[index]
                // An empty logo falls back to the default drawable; empty desc and btn_text fall
                // back to fixed labels.
                val logo = if (TextUtils.isEmpty(item.logo)) R.drawable.bg_pic_default else item.logo
                val name = item.btn_text ?: ""
                val desc = item.desc ?: ""
                ImageLoader.loadWithCornerRadiusDp(App.instance, logo, itemAppFlowBinding.ivLogo, 5f)
                itemAppFlowBinding.tvDesc.text = if (TextUtils.isEmpty(desc)) "暂无描述" else desc
                itemAppFlowBinding.tvBtn.text = if (TextUtils.isEmpty(name)) "去下载" else name

                // The card's root view is captured here, so an installed app can later remove
                // exactly this card.
                itemAppFlowBinding.tvBtn.setOnSingleClick {
                    handleJumpAppClick(holder, itemAppFlowBinding.root, item)
                }

                holder.appFlipper.addView(itemAppFlowBinding.root)
            }
            // The server gives app_lunbo_time and the default is 6, scaled by 1000: a null value
            // gives 6000, a value of 4 gives 4000.
            holder.appFlipper.setFlipInterval((userInfo.data?.app_lunbo_time ?: 6) * 1000)
            holder.mainLayout.visible()

            // A single card is shown without flipping.
            if (holder.appFlipper.childCount > 1) {
                holder.appFlipper.startFlipping()
            } else {
                holder.appFlipper.stopFlipping()
            }

        } else {
            holder.mainLayout.gone()
        }

        // Posts true when there are no app cards (null or empty list), false otherwise.
        EventBus.getDefault().post(HomeListCornersEvent((jumpAppData?.size ?: 0) <= 0))

        val taskList = userInfo.taskBeanList
        // 控制首页悬浮按钮的显示隐藏
        // A list not loaded yet (null, as after a page refresh) leaves the slots as they are; an
        // empty one hides them all.
        if (taskList != null) {
            val size = taskList.size
            // Sizes above 3 match no branch and leave the slots as they were; the loop below only
            // fills indices 0 to 2.
            when (size) {
                0 -> {
                    holder.leftTopLayout.visibility = View.GONE
                    holder.leftBottomLayout.visibility = View.GONE
                    holder.rightTopLayout.visibility = View.GONE
                }
                1 -> {
                    holder.leftTopLayout.visibility = View.VISIBLE
                    holder.leftBottomLayout.visibility = View.GONE
                    holder.rightTopLayout.visibility = View.GONE
                }
                2 -> {
                    holder.leftTopLayout.visibility = View.VISIBLE
                    holder.leftBottomLayout.visibility = View.VISIBLE
                    holder.rightTopLayout.visibility = View.GONE
                }
                3 -> {
                    holder.leftTopLayout.visibility = View.VISIBLE
                    holder.leftBottomLayout.visibility = View.VISIBLE
                    holder.rightTopLayout.visibility = View.VISIBLE
                }
            }
        }

        // gold starts at Int.MIN_VALUE, so the first bind always writes the text; later binds only
        // write when the value changes.
        if (holder.gold != bean.gold) {
            holder.userGoldText.text = "${bean.gold}"
        }
        holder.gold = bean.gold

        // The cash amount is truncated to an Int for display, e.g. 12.9 shows "12". Zero or
        // negative always writes "0".
        if (bean.xjhb_money > 0.0) {
            if (holder.cashMoney != bean.xjhb_money.toInt()) {
                holder.cashMoney = bean.xjhb_money.toInt()
                holder.userMoneyText.text = "${holder.cashMoney}"
            }
        } else {
            holder.cashMoney = 0
            holder.userMoneyText.text = "${holder.cashMoney}"
        }

        // When ClickThrottle.enableDobberClick1 allows it, the ad loads now and once more 3000 ms
        // later through DelayedTaskUtil.
        if (ClickThrottle.enableDobberClick1()) {
            holder.adView!!.loadAd("" + AdConfig.tuiAdId, 1)
            DelayedTaskUtil.postDelayed(object : NamedRunnable() {
                override fun run() {
                    holder.adView.loadAd("" + AdConfig.tuiAdId, 1)
                }
            },3000)
        }

        // 处理悬浮任务指引
        if (taskList != null && !taskList.isNullOrEmpty()) {
            val size = taskList.size
            for (index in 0 until size) {
                val bean = taskList[index]
                if ("lmkhb" == bean.type) {
                    // stepIndex is in the companion, so the first "lmkhb" slot index found by any
                    // binder is kept and later finds are ignored. Guide handling in the holder
                    // uses it to pick the slot to click, hide or animate.
                    if (stepIndex == -1) {
                        stepIndex = index
                        // 确保只弹出一次
                        if (shouldShowGuide) {
                            shouldShowGuide = false
                            // The guide event is posted one second after the bind rather than at
                            // once.
                            holder.itemView.postDelayed({
                                EventBus.getDefault().post(MainGuideEvent(0,"首页数据初始化"))
                            }, 1000)
                        }
                    }
                }

                // A null type is treated as "gold" for the slot's look and for the click position;
                // the raw task is kept as well.
                val type = bean.type ?: "gold"

                when (index) {
                    0 -> {
                        holder.leftTopTask = bean
                        // times above 1 marks the slot as cooling: it shows the formatted time and
                        // refuses clicks. times of 0 or 1 shows the name and allows clicks, e.g.
                        // times 125 shows formatTime(125000).
                        if (bean.times > 1) {
                            holder.leftTopEnabled = false
                            holder.leftTopNameText.text =
                                TimeFormatUtils.formatTime(bean.times * 1000)
                        } else {
                            holder.leftTopEnabled = true
                            holder.leftTopNameText.text = bean.name
                        }
                        holder.leftTopLayout.visibility = View.VISIBLE
                        holder.leftTopType = type

                        // "lmkhb" gets the red packet background, "zfblxj" a separate one, and
                        // every other type gets the gold background. The same mapping is repeated
                        // for the other two slots.
                        val taskBgResId = if ("lmkhb" == holder.leftTopType) {
                            R.mipmap.ic_xuanfuhongbao_bg
                        } else if ("zfblxj" == holder.leftTopType) {
                            R.mipmap.home_pic_zfb_hb
                        } else {
                            R.mipmap.ic_xuanfujinbi_bg
                        }
                        holder.leftTopLayout.findViewById<View>(R.id.task_gold_left_top)
                            .setBackgroundResource(taskBgResId)

                        val taskTagView =
                            holder.leftTopLayout.findViewById<View>(R.id.task_gold_left_top_tag)
                        // Only "lmkhb" slots show the tag; INVISIBLE keeps the tag's space in the
                        // layout.
                        if ("lmkhb" == holder.leftTopType) {
                            taskTagView.setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                            taskTagView.visibility = View.VISIBLE
                        } else {
                            taskTagView.visibility = View.INVISIBLE
                        }

                        startTaskShake(holder, holder.leftTopLayout)
                    }
                    1 -> {
                        holder.leftBottomTask = bean
                        if (bean.times > 1) {
                            holder.leftBottomEnabled = false
                            holder.leftBottomNameText.text =
                                TimeFormatUtils.formatTime(bean.times * 1000)
                        } else {
                            holder.leftBottomEnabled = true
                            holder.leftBottomNameText.text = bean.name
                        }
                        holder.leftBottomType = type

                        val taskBgResId = if ("lmkhb" == holder.leftBottomType) {
                            R.mipmap.ic_xuanfuhongbao_bg
                        } else if ("zfblxj" == holder.leftBottomType) {
                            R.mipmap.home_pic_zfb_hb
                        } else {
                            R.mipmap.ic_xuanfujinbi_bg
                        }
                        holder.leftBottomLayout.findViewById<View>(R.id.task_gold_left_bottom)
                            .setBackgroundResource(taskBgResId)

                        holder.leftBottomLayout.visibility = View.VISIBLE
                        val taskTagView =
                            holder.leftBottomLayout.findViewById<View>(R.id.task_gold_left_bottom_tag)
                        if ("lmkhb" == holder.leftBottomType) {
                            taskTagView.setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                            taskTagView.visibility = View.VISIBLE
                        } else {
                            taskTagView.visibility = View.INVISIBLE
                        }

                        startTaskShake(holder, holder.leftBottomLayout)
                    }
                    2 -> {
                        holder.rightTopTask = bean
                        if (bean.times > 1) {
                            holder.rightTopEnabled = false
                            holder.rightTopNameText.text =
                                TimeFormatUtils.formatTime(bean.times * 1000)
                        } else {
                            holder.rightTopEnabled = true
                            holder.rightTopNameText.text = bean.name
                        }

                        holder.rightTopType = type

                        val taskBgResId = if ("lmkhb" == holder.rightTopType) {
                            R.mipmap.ic_xuanfuhongbao_bg
                        } else if ("zfblxj" == holder.rightTopType) {
                            R.mipmap.home_pic_zfb_hb
                        } else {
                            R.mipmap.ic_xuanfujinbi_bg
                        }
                        holder.rightTopLayout.findViewById<View>(R.id.task_gold_right_top)
                            .setBackgroundResource(taskBgResId)

                        holder.rightTopLayout.visibility = View.VISIBLE

                        val taskTagView =
                            holder.rightTopLayout.findViewById<View>(R.id.task_gold_right_top_tag)
                        if ("lmkhb" == holder.rightTopType) {
                            taskTagView.setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                            taskTagView.visibility = View.VISIBLE
                        } else {
                            taskTagView.visibility = View.INVISIBLE
                        }

                        startTaskShake(holder, holder.rightTopLayout)
                    }
                }
            }
        }

        // Uses the raw task types stored on the holder, so a slot filled on an earlier bind still
        // counts when this bind's list is null.
        val leftTopType = holder.leftTopTask?.type
        val leftBottomType = holder.leftBottomTask?.type
        val rightTopType = holder.rightTopTask?.type

        if ("zfblxj" == leftTopType || "zfblxj" == leftBottomType || "zfblxj" == rightTopType) {
            if (!cashIconShown) {
                cashIconShown = true
                UmengUtil.getInstance().reportEventByUserType(App.instance,"cashicon-show")
            }
        }

        // Must be set before bindCountDownState runs below, since that method reads it. A value of
        // 0 or 1 makes the reward tappable.
        holder.stepRewardEnabled = bean.yundong_red_time <= 1

        // The cash guide lottie only plays for a visible, enabled "lmkhb" task in the left top
        // slot when the server asks for the guide. It is posted so it runs after the layout
        // changes made above.
        if (holder.leftTopEnabled && bean.isShowGuideLmk && "lmkhb" == holder.leftTopType && holder.leftTopLayout.visibility == View.VISIBLE) {
            holder.leftTopLayout.post {
                holder.cashRedLottie.visibility = View.VISIBLE
                holder.cashRedTipsText.visibility = View.VISIBLE
                holder.cashRedLottie.playAnimation()

                bindCountDownState(holder, bean)
            }
        } else {
            // Without the guide, the cash lottie is stopped and hidden first, so
            // bindCountDownState then takes the branch that may show the finger hint.
            holder.cashRedLottie.cancelAnimation()
            holder.cashRedLottie.visibility = View.INVISIBLE
            holder.cashRedTipsText.visibility = View.INVISIBLE

            bindCountDownState(holder, bean)
        }

        // A companion flag shared by every binder; when set, both step reward views are hidden
        // here.
        if (hideCountDownViews) {
            holder.unClickGetGoldText.visibility = View.INVISIBLE
            holder.clickGetGoldLayout.visibility = View.INVISIBLE
        }

        val formatNumber = NumberUtils.formatNumber(bean.sign_hot)
        // The formatted sign_hot value is stored under "KEY_SIGN_RMB_COUNT"; an empty result
        // leaves the stored value as it was.
        if (!TextUtils.isEmpty(formatNumber)) {
            MmkvStore.encodeString("KEY_SIGN_RMB_COUNT", formatNumber)
        }

        // 提现红包引导进行中时隐藏对应的悬浮任务
        if (lmkGuideActive) {
            // Runs last so it overrides the VISIBLE and the shake set in the slot loop for the
            // slot being guided. A stepIndex of -1 hides nothing.
            when (stepIndex) {
                0 -> holder.leftTopLayout.apply {
                    visibility = View.INVISIBLE
                    clearAnimation()
                }
                1 -> holder.leftBottomLayout.apply {
                    visibility = View.INVISIBLE
                    clearAnimation()
                }
                2 -> holder.rightTopLayout.apply {
                    visibility = View.INVISIBLE
                    clearAnimation()
                }
            }
        }
    }

    /**
     * Undoes the attach step by unregistering the shared battery receiver; the observer branch
     * only acts when batteryObserver holds a value.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        batteryObserver?.let {
            appViewModel.chargingLiveData.removeObserver(it)
        }
        batteryObserver = null
        batteryReceiver.unregister(mContext)
    }

    /**
     * Holds one card's views and state, and handles its clicks. It is also a RewardCallback, and
     * it listens to its countdown view's attach state so it can join EventBus and keep the
     * countdown only while on screen.
     */
    class ViewHolder(itemView: View, mmContext: Context) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener, RewardCallback, View.OnAttachStateChangeListener {

        val batteryView: BatteryView = itemView.findViewById(R.id.battery_view)

        val uidTv: TextView = itemView.findViewById(R.id.uidTv)

        val cashRedTipsText: TextView = itemView.findViewById(R.id.clickCashRedTipsTv)
        val cashRedLottie: LottieAnimationView = itemView.findViewById(R.id.clickCashRedLav)

        // 左侧顶部
        val leftTopLayout: RelativeLayout = itemView.findViewById(R.id.task_lay_left_top)
        val leftTopNameText: TextView = itemView.findViewById(R.id.task_name_left_top)
        // 右侧顶部
        val rightTopLayout: RelativeLayout = itemView.findViewById(R.id.task_lay_right_top)
        val rightTopNameText: TextView = itemView.findViewById(R.id.task_name_right_top)
        // 左侧底部
        val leftBottomLayout: RelativeLayout = itemView.findViewById(R.id.task_lay_left_bottom)
        val leftBottomNameText: TextView = itemView.findViewById(R.id.task_name_left_bottom)
        // 手气红包
        val countDownLayout: RelativeLayout = itemView.findViewById(R.id.count_down_lay_1)
        val countDownView: CountdownView = itemView.findViewById(R.id.count_down_view_1)
        val countDownTipsText: TextView = itemView.findViewById(R.id.count_down_tips_1)
        // 提现按钮
        val withdrawText: TextView = itemView.findViewById(R.id.withdrawTv)
        val withdrawMoneyText: TextView = itemView.findViewById(R.id.withdrawMoneyTv)
        // 用户的总金币
        val userGoldText: TextView = itemView.findViewById(R.id.userGoldTv)
        val userMoneyText: TextView = itemView.findViewById(R.id.userMoneyTv)
        // 悬浮广告
        val adView: TuiAAdView? = itemView.findViewById(R.id.ta_ad)
        // 领取金币按钮
        val clickGetGoldLayout: View = itemView.findViewById(R.id.clickGetGoldLay)
        val clickGetGoldShouZhiLottie: LottieAnimationView = itemView.findViewById(R.id.clickGetGoldShouZhiTv)
        val clickGetGoldLottie: LottieAnimationView = itemView.findViewById(R.id.clickGetGoldTv)
        //  可领取的时间
        val unClickGetGoldText: TextView = itemView.findViewById(R.id.unClickGetGoldTv)

        val chbImage: ImageView = itemView.findViewById(R.id.chb_img)
        val qdImage: ImageView = itemView.findViewById(R.id.qd_img)
        val chargeImage: ImageView = itemView.findViewById(R.id.charge_img)

        val helpView: View = itemView.findViewById(R.id.helpTv)

        val moneyWithdrawIcon: ImageView = itemView.findViewById(R.id.money_withdraw_icon)
        val moneyWithdrawLayout: ShapeLinearLayout = itemView.findViewById(R.id.money_withdraw_lay)

        val stepClickGetGoldButton: View = itemView.findViewById(R.id.stepClickGetGoldBtn)

        val appFlipper: ViewFlipper = itemView.findViewById(R.id.vf_app_flow)
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.cl_main)

        /**
         * Sends the clicks of eleven views to onClick, and ties EventBus registration and
         * countdown saving to the countdown view's attach state.
         */
        init {
            stepClickGetGoldButton.setOnClickListener(this)
            chbImage.setOnClickListener(this)
            qdImage.setOnClickListener(this)
            chargeImage.setOnClickListener(this)
            withdrawText.setOnClickListener(this)
            withdrawMoneyText.setOnClickListener(this)
            countDownLayout.setOnClickListener(this)
            leftTopLayout.setOnClickListener(this)
            rightTopLayout.setOnClickListener(this)
            leftBottomLayout.setOnClickListener(this)
            helpView.setOnClickListener(this)

            countDownView.addOnAttachStateChangeListener(this)
            // Called every 1000 ms. It writes the remaining seconds back into the bound data, e.g.
            // 65400 ms left stores 65, so a rebind through startLuckCountDown resumes from there.
            countDownView.setOnCountdownIntervalListener(
                1000
            ) { cv, remainTime ->
                userInfo?.data?.sqhb_residuetime = remainTime.toInt() / 1000
                Logger2.logError(
                    "MainFlowTopItemViewBinder",
                    "mLuckCountDownView onInterval  SqhbResiduetime = $remainTime"
                )
            }

            // At zero the countdown is hidden and "立即领取" is shown. luckCountDownEnabled is set so
            // a tap on the countdown layout posts the claim event.
            countDownView.setOnCountdownEndListener { cv ->
                if (cv == null) return@setOnCountdownEndListener
                if (countDownView != null && countDownTipsText != null) {
                    Logger2.logError(
                        "MainFlowTopItemViewBinder",
                        "mLuckCountDownView end RemainTime = ${cv.remainTime}"
                    )

                    countDownView.visibility = View.GONE
                    countDownTipsText.visibility = View.VISIBLE
                    countDownTipsText.text = "立即领取"

                    luckCountDownEnabled = true
                    luckCountDownDisabled = false
                }
            }
        }

        /**
         * Both are set on every bind with data; listener receives reward, sign and help clicks.
         */
        var listener: FlowTopListener? = null
        var userInfo: NewHomeMainUserInfo? = null

        /** 手气红包: counts down the server's residue time; with none left it offers the claim. */
        fun startLuckCountDown(seconds: Int) {
            luckCountDownEnabled = seconds <= 0
            countDownView.visibility = if (luckCountDownEnabled) View.GONE else View.VISIBLE
            countDownTipsText.visibility = if (luckCountDownEnabled) View.VISIBLE else View.GONE
            if (luckCountDownEnabled) countDownTipsText.text = "立即领取" else countDownView.start(seconds * 1000L)
        }

        /**
         * Checked before luckCountDownEnabled in onClick; when true, the tap only shows the
         * daily-done toast.
         */
        private var luckCountDownDisabled = false
        /**
         * The countdown's remaining ms, saved on detach and used to restart the view on the next
         * attach.
         */
        private var countDownRemainTime: Long = 0L

        private var luckCountDownEnabled = false
        private var signTask: HomeSignTask? = null

        /**
         * Set per slot in onBindViewHolder from the task's times; false makes the slot's click
         * show the cooling toast.
         */
        var leftTopEnabled = true
        var rightTopEnabled = true
        var leftBottomEnabled = true
        var stepRewardEnabled = true

        // 抖动动画
        var shakeAnimation: Animation? = null
        /**
         * The task last shown in each slot. A null task makes its slot's click do nothing.
         */
        var leftTopTask: MainHeaderTaskBean? = null
        var rightTopTask: MainHeaderTaskBean? = null
        var leftBottomTask: MainHeaderTaskBean? = null

        /**
         * The effective type of each slot, with a null task type stored as "gold"; it picks the
         * background, the tag and the YunDongEvent position.
         */
        var leftTopType = "gold"
        var rightTopType = "gold"
        var leftBottomType = "gold"
        /**
         * Int.MIN_VALUE serves as "never shown", so the first bind always writes both texts.
         */
        var cashMoney = Int.MIN_VALUE
        var gold = Int.MIN_VALUE


        /**
         * Every click passes ClickThrottle.enablePlainClick first, so too-fast repeats are
         * dropped, guide-driven performClick calls included.
         */
        override fun onClick(v: View) {
            if (!ClickThrottle.enablePlainClick()) return

            val context = itemView.context ?: return
            when (val viewId = v.id) {
                R.id.withdrawTv -> {
                    // Each InnerSplashActivity start passes only an EXTRA_TYPE number; the three
                    // used here are 10, 3 and 4.
                    context.startActivity(Intent(context, InnerSplashActivity::class.java).apply {
                        putExtra(
                            InnerSplashActivity.EXTRA_TYPE, 10
                        )
                    })

                    UmengUtil.getInstance().reportEventByUserType(App.instance,"homepg_jbtx_click")
                }

                // The three slot branches follow the same steps. A slot with no task does nothing,
                // and a cooling slot toasts. A "zfblxj" task reports its click and then calls
                // listener.onRewardTask or shows the daily-limit toast, depending on remain_num;
                // it returns without posting YunDongEvent. Any other task posts YunDongEvent with
                // its task_id, using the money red position for "lmkhb".
                R.id.task_lay_left_top -> {
                    if (null == leftTopTask) return
                    if (!leftTopEnabled) {
                        ToastHelper.show("红包冷却中，请稍后再来!")
                        return
                    }
                    // This check reads the task's own type, while the lines below read
                    // leftTopType, where a null type has become "gold".
                    if ("zfblxj" == leftTopTask?.type) {
                        UmengUtil.getInstance().reportEventWithType(App.instance,"cashicon-click", "cashicon-click-count(点击次数)")
                        if (leftTopTask?.remain_num ?: 0 > 0) {
                            listener?.onRewardTask(leftTopTask)
                        } else {
                            ToastHelper.show("今日领取已达上限，请明日再来~")
                        }
                        return
                    }
                    EventBus.getDefault().post(
                        YunDongEvent(
                            "" + leftTopTask?.task_id,
                            false,
                            if ("lmkhb" == leftTopType) YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED
                        )
                    )
                    if ("lmkhb" == leftTopType) {
                        UmengUtil.getInstance().reportEventByUserType(App.instance,"homepg_flowhbicon_click")
                    } else {
                        UmengUtil.getInstance().reportEventByUserType(App.instance,"homepg_flowjbicon_click")
                    }
                }

                R.id.task_lay_left_bottom -> {
                    if (null == leftBottomTask) return
                    if (!leftBottomEnabled) {
                        ToastHelper.show("红包冷却中，请稍后再来!")
                        return
                    }
                    if ("zfblxj" == leftBottomTask?.type) {
                        UmengUtil.getInstance().reportEventWithType(App.instance,"cashicon-click", "cashicon-click-count(点击次数)")
                        if (leftBottomTask?.remain_num ?: 0 > 0) {
                            listener?.onRewardTask(leftBottomTask)
                        } else {
                            ToastHelper.show("今日领取已达上限，请明日再来~")
                        }
                        return
                    }
                    EventBus.getDefault().post(
                        YunDongEvent(
                            "" + leftBottomTask?.task_id,
                            false,
                            if ("lmkhb" == leftBottomType) YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED
                        )
                    )
                    if ("lmkhb" == leftBottomType) {
                        UmengUtil.getInstance().reportEventByUserType(App.instance,"homepg_flowhbicon_click")
                    } else {
                        UmengUtil.getInstance().reportEventByUserType(App.instance,"homepg_flowjbicon_click")
                    }
                }

                R.id.task_lay_right_top -> {
                    if (null == rightTopTask) return
                    if (!rightTopEnabled) {
                        ToastHelper.show("红包冷却中，请稍后再来!")
                        return
                    }

                    if ("zfblxj" == rightTopTask?.type) {
                        UmengUtil.getInstance().reportEventWithType(App.instance,"cashicon-click", "cashicon-click-count(点击次数)")
                        if (rightTopTask?.remain_num ?: 0 > 0) {
                            listener?.onRewardTask(rightTopTask)
                        } else {
                            ToastHelper.show("今日领取已达上限，请明日再来~")
                        }
                        return
                    }

                    EventBus.getDefault().post(
                        YunDongEvent(
                            "" + rightTopTask?.task_id,
                            false,
                            if ("lmkhb" == rightTopType) YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED
                        )
                    )

                    if ("lmkhb" == rightTopType) {
                        UmengUtil.getInstance().reportEventByUserType(App.instance,"homepg_flowhbicon_click")
                    } else {
                        UmengUtil.getInstance().reportEventByUserType(App.instance,"homepg_flowjbicon_click")
                    }
                }

                R.id.count_down_lay_1 -> {
                    // Order matters: the daily-done flag is checked before the ready flag, so it
                    // wins when both are true.
                    Log.e("MainFlowTopItemViewBinder", "手气红包 mDisableClickLuckCountDownImg = $luckCountDownDisabled mEnableClickLuckCountDownImg = $luckCountDownEnabled")
                    if (luckCountDownDisabled) {
                        ToastHelper.show("今日手气红包领取完毕，请明天再来")
                        return
                    }

                    if (luckCountDownEnabled) {
                        EventBus.getDefault().post(
                            EventCodes(
                                true, "limitSqhb", EventCodes.TYPE_LIMIT_SQHB, ""
                            )
                        )
                    } else {
                        ToastHelper.show("手气红包冷却中，请稍后再来")
                    }
                }

                R.id.chb_img -> {
                    context.startActivity(Intent(context, InnerSplashActivity::class.java).apply {
                        putExtra(
                            InnerSplashActivity.EXTRA_TYPE, 3
                        )
                    })
                }
                R.id.qd_img -> {
                    // signTask is never assigned in this class, so onSignTask receives null here.
                    listener?.onSignTask(signTask)
                }
                R.id.charge_img -> {
                    context.startActivity(Intent(context, InnerSplashActivity::class.java).apply {
                        putExtra(
                            InnerSplashActivity.EXTRA_TYPE, 4
                        )
                    })
                }
                // Refused while the step reward is cooling. Otherwise YunDongEvent's second
                // argument is true only when stepRewardAdSwitch is 1.
                R.id.stepClickGetGoldBtn -> {
                    if (!stepRewardEnabled) {
                        ToastHelper.show("你刚兑换了金币，请再积累步数后来领取吧!")
                        return
                    }
                    if (AppConfigLoader.appConfig.stepRewardAdSwitch == 1) {
                        EventBus.getDefault().post(YunDongEvent("", true, YunDongEvent.POSITION_STEP))
                    } else {
                        EventBus.getDefault().post(YunDongEvent("", false, YunDongEvent.POSITION_STEP))
                    }

                    UmengUtil.getInstance().reportEventByUserType(App.instance,"homepg_walkingreward_click")
                }

                R.id.helpTv -> {
                    listener?.onHelpClick()
                }

                R.id.withdrawMoneyTv -> {
                    UmengUtil.getInstance().reportEventByUserType(App.instance,"homepg_hbtx_click")
                    EventBus.getDefault().post(MoneyWithDrawEvent())
                }

            }
        }

        /**
         * Lets the guide layer tap parts of the card. It goes through performClick, so the normal
         * onClick checks and throttle still apply. Position 3 clicks the slot stored in the shared
         * stepIndex; with -1 nothing is clicked.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onGuideTouchEvent(event: GuideTouchEvent) {
            when (event.position) {
                1 -> {
                    stepClickGetGoldButton.performClick()
                }

                2 -> {
                    withdrawText.performClick()
                }

                3 -> {
                    when (stepIndex) {
                        0 -> {
                            leftTopLayout.performClick()
                        }
                        1 -> {
                            leftBottomLayout.performClick()
                        }
                        2 -> {
                            rightTopLayout.performClick()
                        }
                    }

                }

                4 -> {
                    withdrawMoneyText.performClick()
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onHomeGuideEvent(event: HomeGuideEvent?) {
            if (event == null) return
            if (GuideMainUtils.indexOfGuideType(GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) == event.position) {
                when (event.status) {
                    HomeGuideEvent.Status.START -> {
                        moneyWithdrawIcon.setImageResource(R.mipmap.ic_weixin_home)
                        moneyWithdrawLayout.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF28C445"))
                        moneyWithdrawLayout.shapeDrawableBuilder.intoBackground()
                    }
                    HomeGuideEvent.Status.END -> {
                        moneyWithdrawIcon.setImageResource(R.mipmap.ic_hongbao_home)
                        moneyWithdrawLayout.shapeDrawableBuilder.setSolidColor(Color.parseColor("#5c475d41"))
                        moneyWithdrawLayout.shapeDrawableBuilder.intoBackground()
                    }
                }
            }
            if (event.position == GuideMainUtils.indexOfGuideType(GuideMainUtils.GuideType.LMK_RED_PACKET_GUIDE)) {

                // With no "lmkhb" slot recorded the method returns here, after the withdraw guide
                // part has already run.
                val targetView = when (stepIndex) {
                    0 -> leftTopLayout
                    1 -> leftBottomLayout
                    2 -> rightTopLayout
                    else -> return
                }

                when (event.status) {
                    HomeGuideEvent.Status.START -> {
                        // Sets the shared flag, so the next bind hides this slot; here only its
                        // shake stops.
                        lmkGuideActive = true
                        // 如果视图已经在动画中，立即停止
                        targetView.clearAnimation()
                    }
                    HomeGuideEvent.Status.END -> {
                        // Clears the flag and shows the slot again at once, restarting the
                        // holder's shared shake on it.
                        lmkGuideActive = false
                        // 确保视图可见并开始动画
                        targetView.apply {
                            visibility = View.VISIBLE
                            clearAnimation() // 先清除现有动画
                            startAnimation(shakeAnimation)
                        }
                    }
                }
            }
        }

        /**
         * Runs when the countdown view attaches. The holder subscribes to EventBus and resumes the
         * countdown from the time saved on detach. It also restarts the shake on each visible slot
         * once an animation exists for this holder.
         */
        override fun onViewAttachedToWindow(v: View) {
            // The isRegistered check keeps repeated attaches from registering the holder twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }

            if (countDownRemainTime > 0) {
                countDownView.start(countDownRemainTime)
            }

            shakeAnimation?.run {
                if (rightTopLayout.visibility == View.VISIBLE) {
                    rightTopLayout.clearAnimation()
                    rightTopLayout.startAnimation(this)
                }
                if (leftTopLayout.visibility == View.VISIBLE) {
                    leftTopLayout.clearAnimation()
                    leftTopLayout.startAnimation(this)
                }
                if (leftBottomLayout.visibility == View.VISIBLE) {
                    leftBottomLayout.clearAnimation()
                    leftBottomLayout.startAnimation(this)
                }
            }

            Logger2.logError(
                "MainFlowTopItemViewBinder",
                "CountDown onViewAttachedToWindow  CountDownTime = $countDownRemainTime"
            )
        }

        /**
         * Stops guide events for an off-screen card and saves the remaining countdown for the next
         * attach.
         */
        override fun onViewDetachedFromWindow(v: View) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }

            countDownRemainTime = countDownView.remainTime
            Logger2.logError(
                "MainFlowTopItemViewBinder",
                "CountDown onViewDetachedFromWindow  CountDownTime = $countDownRemainTime"
            )
        }

        /**
         * A successful reward asks for a fresh task list 1200 ms later through GetTaskListEvent;
         * msg and goldBean are not used.
         */
        override fun onSuccess(goldBean: GoldBean, msg: String) {
            DelayedTaskUtil.postDelayed(object : NamedRunnable() {
                override fun run() {
                    EventBus.getDefault().post(GetTaskListEvent())
                }
            }, 1200)
        }

        override fun onError(errMsg: String) {
            Logger2.logError("MainFlowTopItemViewBinder", "errMsg = $errMsg")
        }
    }


    /**
     * Static state shared by every binder and holder in the process: the two flags and the index
     * of the first "lmkhb" slot, which starts at -1.
     */
    companion object {
        /**
         * No code in this class sets it to true; while false, the hide step in onBindViewHolder is
         * skipped.
         */
        private var hideCountDownViews = false
        /**
         * True between the red packet guide's START and END events; onBindViewHolder then keeps
         * the stepIndex slot hidden and still.
         */
        private var lmkGuideActive = false

        var stepIndex: Int = -1
    }
}
