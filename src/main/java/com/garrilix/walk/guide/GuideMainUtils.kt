/*
 * Shows a sequence of one-time coach-mark overlays on the home screen using GuideBuilder, each
 * anchored on a view looked up in a caller-supplied root. Each showGuideN call first checks that
 * the activity is alive and that no overlay is already up. It then reads an MMKV flag so a guide
 * that has been seen is not shown again, and in most cases posts HomeGuideEvent END so listeners
 * can move on. While an overlay is visible, guideActive blocks every other guide. Dismiss, skip or
 * touch handlers clear that flag, persist the seen flag and post END. guideReady is cleared by
 * registerForEvents and restored by GuideClosedEvent, and it gates guides 3 and 4.
 */
package com.garrilix.walk.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.event.GuideClosedEvent
import com.garrilix.common.event.Guide7Event
import com.garrilix.walk.R
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import kotlin.reflect.KFunction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.garrilix.common.utils.ActivityUtils
import unnamed.DimenUtils
import unnamed.MmkvStore

object GuideMainUtils {
    /**
     * The Guide most recently created by any showGuideN call. The skip and mask-touch handlers of
     * guides 4, 6 and 7 dismiss the overlay through this reference, not through a local.
     */
    var guideComponent: Guide? = null
        private set
    var guideSkipped = false
    /**
     * Set to true just after show() and back to false in the dismiss, skip and touch handlers.
     * Every showGuideN call returns early while it is true, so only one overlay is up at a time.
     */
    @JvmStatic
    var guideActive = false
    // Slot 0 stays empty, so guide indices start at 1
    private val guideTypes: ArrayList<GuideType?> = arrayListOf<GuideType?>(null,
        GuideType.LMK_RED_PACKET_GUIDE,
        GuideType.SINGLE_TASK_IDIOM_GUIDE,
        GuideType.SINGLE_TASK_VIDEO_GUIDE,
        GuideType.MONEY_FORCE_WITHDRAW_GUIDE)
    /**
     * Pairs each guide type with the function that shows it. The idiom and video types both go to
     * showGuide7, which tells them apart by its progress argument.
     */
    private val guideMap = mapOf<GuideType, KFunction<Unit>>(
        GuideType.LMK_RED_PACKET_GUIDE to ::showGuide3,
        GuideType.SINGLE_TASK_IDIOM_GUIDE to ::showGuide7,
        GuideType.SINGLE_TASK_VIDEO_GUIDE to ::showGuide7,
        GuideType.MONEY_WITHDRAW_GUIDE to ::showGuide4,
        GuideType.MONEY_FORCE_WITHDRAW_GUIDE to ::showGuide6
    )
    var guideEnabled = false
    /**
     * Starts out true. registerForEvents sets it to false and onGuideEnableEvent sets it back, and
     * only showGuide3 and showGuide4 read it.
     */
    private var guideReady = true

    enum class GuideType {
        LMK_RED_PACKET_GUIDE,
        SINGLE_TASK_IDIOM_GUIDE,
        SINGLE_TASK_VIDEO_GUIDE,
        MONEY_WITHDRAW_GUIDE,
        MONEY_FORCE_WITHDRAW_GUIDE
    }

    @JvmStatic
    public fun needsMainGuide(): Boolean {
        // Returns true until the flag is written. In this object that happens only when the
        // progress 1 (video) version of guide 7 is dismissed or its mask is touched.
        return MmkvStore.decodeBool("KEY_WALK_MAIN_SHOW_GUIDE", false) == false
    }

    public fun getGuideTypes(): ArrayList<GuideType?> {
        // Returns the live list, not a copy, so a caller that changes it also shifts every index
        // that indexOfGuideType puts into events.
        return guideTypes
    }

    public fun indexOfGuideType(type: GuideType): Int {
        // Returns the list position, so LMK_RED_PACKET_GUIDE maps to 1 and
        // MONEY_FORCE_WITHDRAW_GUIDE maps to 4. Slot 0 holds null, so no real type maps to 0, and
        // a type missing from the list gives -1.
        return guideTypes.indexOf(type)
    }

    /**
     * Runs on the main thread. guideReady is restored for any event, even a null one, but the
     * chain is restarted with a MainGuideEvent of step 0 only when the event reports it is
     * enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEnableEvent(event: GuideClosedEvent?) {
        guideReady = true
        if (event != null && event.isEnabled()) {
            EventBus.getDefault().post(MainGuideEvent(0, "引导开始"))
        }
    }

    fun registerForEvents() {
        // Clearing guideReady first holds back guides 3 and 4 until a GuideClosedEvent arrives.
        // The isRegistered check lets this be called repeatedly, because EventBus throws when the
        // same subscriber registers twice.
        guideReady = false
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun showGuide3(root: ViewGroup, activity: FragmentActivity?) {
        if (activity == null || !ActivityUtils.isActivityAlive(activity)) {
            return
        }
        // Unlike guides 6 and 7, this guide also waits for guideReady.
        if (guideActive || !guideReady) {
            return
        }


        // If the guide was already seen, END is still posted so whoever drives the sequence
        // advances past this step.
        if (MmkvStore.decodeBool("KEY_WALK_MAIN_GUIDE_3", false)) {
            EventBus.getDefault()
                .post(
                    HomeGuideEvent(
                        indexOfGuideType(GuideType.LMK_RED_PACKET_GUIDE),
                        HomeGuideEvent.Status.END)
                )
            return
        }
        // The step index picks which of three task tiles to highlight, for example 2 selects
        // task_lay_right_top. Any other value leaves the target null, and the method returns
        // without posting any event.
        val index = NewMainStepItemViewBinder.stepIndex
        var targetView: View? = null
        when (index) {
            0 -> targetView =
                root.findViewById(R.id.task_lay_left_top)

            1 -> targetView =
                root.findViewById(R.id.task_lay_left_bottom)

            2 -> targetView =
                root.findViewById(R.id.task_lay_right_top)
        }
        if (targetView == null) {
            return
        }
        // This layer is both added to the builder and, further down, given a callback that closes
        // the guide.
        val component1 = GuideMainWalk3(targetView)
        val component2 = GuideBuilder()
        component2.setTargetView(targetView)
        component2.setAlpha(180)
        component2.setOverlayTarget(true)
        component2.setHighTargetPadding(0)
        component2.setShowCloseButton(true)
            .setOnVisibilityChangedListener(object : GuideVisibilityAdapter() {
                override fun onDismiss() {
                    guideActive = false
                    EventBus.getDefault()
                        .post(
                            HomeGuideEvent(
                                indexOfGuideType(GuideType.LMK_RED_PACKET_GUIDE),
                                HomeGuideEvent.Status.END
                            )
                        )
                    MmkvStore.encodeBool("KEY_WALK_MAIN_GUIDE_3", true)
                }

                override fun onShown() {
                    EventBus.getDefault()
                        .post(
                            HomeGuideEvent(
                                indexOfGuideType(GuideType.LMK_RED_PACKET_GUIDE),
                                HomeGuideEvent.Status.START
                            )
                        )
                }

                override fun onSkip() {
                    MmkvStore.encodeBool("KEY_WALK_MAIN_GUIDE_3", true)
                }
            })

        component2.addComponent(component1)
        // The guide is created before the callback is assigned, because the callback captures it
        // in order to dismiss it.
        val guide = component2.createGuide()

        // When the layer reports an action, this clears guideActive and posts END with a third
        // argument of false. It then marks the guide seen, posts GuideTouchEvent(3) for listeners,
        // and finally dismisses the overlay.
        component1.callback = {
            guideActive = false
            EventBus.getDefault()
                .post(
                    HomeGuideEvent(
                        indexOfGuideType(GuideType.LMK_RED_PACKET_GUIDE),
                        HomeGuideEvent.Status.END,
                        false
                    )
                )
            MmkvStore.encodeBool("KEY_WALK_MAIN_GUIDE_3", true)
            EventBus.getDefault().post(GuideTouchEvent(3))
            guide.dismiss(false)
        }

        guideComponent = guide
        guideComponent?.show(activity)
        // guideActive is set only after show(), so the early returns above leave it untouched.
        guideActive = true
    }

    fun showGuide4(root: ViewGroup, activity: FragmentActivity?) {
        if (activity == null || !ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (guideActive || !guideReady) {
            return
        }

        if (MmkvStore.decodeBool("KEY_WALK_MAIN_GUIDE_4", false)) {
            EventBus.getDefault()
                .post(
                    HomeGuideEvent(
                        indexOfGuideType(GuideType.MONEY_WITHDRAW_GUIDE),
                        HomeGuideEvent.Status.END)
                )
            return
        }
        val targetView =
            root.findViewById<View>(R.id.money_withdraw_lay)
                ?: return
        val component = GuideBuilder()
        component.setTargetView(targetView)
        component.setAlpha(180)
        component.setShowCloseButton(true)
        // The padding and corner radius are given in dp and converted to pixels, so the cutout
        // around the withdraw area scales with screen density.
        component.setHighTargetPadding(DimenUtils.dpToPx(8f))
        component.setHighTargetCorner(DimenUtils.dpToPx(35f))
        component.setOnVisibilityChangedListener(object : GuideVisibilityAdapter() {
            override fun onDismiss() {
                guideActive = false
                EventBus.getDefault()
                    .post(
                        HomeGuideEvent(
                            indexOfGuideType(GuideType.MONEY_WITHDRAW_GUIDE),
                            HomeGuideEvent.Status.END
                        )
                    )
                MmkvStore.encodeBool("KEY_WALK_MAIN_GUIDE_4", true)
            }

            override fun onShown() {
                EventBus.getDefault()
                    .post(
                        HomeGuideEvent(
                            indexOfGuideType(
                                GuideType.MONEY_WITHDRAW_GUIDE
                            ), HomeGuideEvent.Status.START
                        )
                    )
            }

            // The skip path does the same as dismissal but passes false as the third END argument.
            // It also posts GuideTouchEvent(4) and dismisses the overlay through guideComponent.
            override fun onSkip() {
                super.onSkip()
                guideActive = false
                EventBus.getDefault()
                    .post(
                        HomeGuideEvent(
                            indexOfGuideType(GuideType.MONEY_WITHDRAW_GUIDE),
                            HomeGuideEvent.Status.END,
                            false
                        )
                    )
                MmkvStore.encodeBool("KEY_WALK_MAIN_GUIDE_4", true)
                EventBus.getDefault().post(GuideTouchEvent(4))
                guideComponent?.dismiss(false)
            }
        })
        component.addComponent(GuideMainWalk4())
        guideComponent = component.createGuide()
        guideComponent?.show(activity)
        guideActive = true
    }

    fun needsGuide6(): Boolean {
        return MmkvStore.decodeBool("KEY_WALK_MAIN_GUIDE_6", false) == false
    }

    fun showGuide6(root: ViewGroup, activity: FragmentActivity?) {
        Log.d(
            "Guide GoldCloseEvent333",
            "${if (activity != null) ActivityUtils.isActivityAlive(activity) else null}   $guideActive  $guideReady"
        )
        if (activity == null || !ActivityUtils.isActivityAlive(activity)) {
            return
        }
        // Unlike guides 3 and 4, this guide ignores guideReady. When already seen, it returns
        // without posting END.
        if (guideActive) {
            return
        }

        if (MmkvStore.decodeBool("KEY_WALK_MAIN_GUIDE_6", false)) {
            return
        }
        val targetView =
            root.findViewById<View>(R.id.money_withdraw_lay)
                ?: return
        val targetVisible = false
        Log.d("Guide GoldCloseEvent333", targetVisible.toString())
        val walk6 = GuideMainWalk6()
        val component = GuideBuilder()
        component.setTargetView(targetView)
        component.setAlpha(180)
        // Auto-dismiss is turned off, so the overlay stays up until the skip handler or other code
        // dismisses it.
        component.setAutoDismiss(false)
        component.setShowCloseButton(true)
        component.setHighTargetCorner(DimenUtils.dpToPx(16f))
        component.setOnVisibilityChangedListener(object : GuideVisibilityAdapter() {
            override fun onDismiss() {
                guideActive = false
                MmkvStore.encodeBool("KEY_WALK_MAIN_GUIDE_6", true)
                EventBus.getDefault()
                    .post(
                        HomeGuideEvent(
                            indexOfGuideType(GuideType.MONEY_FORCE_WITHDRAW_GUIDE),
                            HomeGuideEvent.Status.END
                        )
                    )
            }

            override fun onShown() {
                super.onShown()
                // After the overlay appears, the finger Lottie view fades to full opacity over
                // 1000 ms and then starts its animation. Playback starts from both the cancel and
                // end callbacks, so it still runs if the fade is interrupted.
                walk6.layerView?.let { layerView ->
                    val shouzhiView = layerView.findViewById<LottieAnimationView>(R.id.guide_shouzhi)
                    shouzhiView.animate()
                        .alpha(1f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationCancel(animation: Animator) {
                                shouzhiView.playAnimation()
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                shouzhiView.playAnimation()
                            }
                        }).setDuration(1000)
                    // The listener and duration were set on the view's ViewPropertyAnimator above;
                    // this call starts it right away.
                    shouzhiView.animate().start()
                }
            }

            override fun onSkip() {
                super.onSkip()
                guideActive = false
                MmkvStore.encodeBool("KEY_WALK_MAIN_GUIDE_6", true)
                EventBus.getDefault()
                    .post(
                        HomeGuideEvent(
                            indexOfGuideType(
                                GuideType.MONEY_FORCE_WITHDRAW_GUIDE
                            ), HomeGuideEvent.Status.END,
                            false
                        )
                    )
                // Besides END, skipping posts MoneyWithDrawEvent so listeners can react to the
                // withdraw area.
                EventBus.getDefault().post(MoneyWithDrawEvent())
                guideComponent?.dismiss(false)
            }
        })
        component.addComponent(walk6)
        guideComponent = component.createGuide()
        guideComponent?.show(activity)
        guideActive = true
        // This guide posts START right after show() instead of from onShown, which here only
        // drives the finger animation.
        EventBus.getDefault()
            .post(
                HomeGuideEvent(
                    indexOfGuideType(GuideType.MONEY_FORCE_WITHDRAW_GUIDE),
                    HomeGuideEvent.Status.START
                )
            )
    }

    /**
     * 首页卡片看视频引导
     */
    fun showGuide7(
        root: ViewGroup, activity: FragmentActivity?, progress: Int,
        money: Int
    ) {
        Log.d(
            "Guide 1010", "$guideActive   $guideReady  " +
                    if (activity != null) ActivityUtils.isActivityAlive(activity) else null
        )
        if (activity == null || !ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (guideActive) {
            return
        }

        val guideType: GuideType
        // Progress 0 selects the idiom guide and 1 the video guide. Any other value falls back to
        // the idiom type and the idiom key, so progress 5 is tracked under
        // KEY_WALK_MAIN_GUIDE_IDIOM_7.
        when (progress) {
            0 -> guideType = GuideType.SINGLE_TASK_IDIOM_GUIDE
            1 -> guideType = GuideType.SINGLE_TASK_VIDEO_GUIDE
            else -> guideType = GuideType.SINGLE_TASK_IDIOM_GUIDE
        }
        val key =
            if (progress == 0) "KEY_WALK_MAIN_GUIDE_IDIOM_7"
            else if (progress == 1) "KEY_WALK_MAIN_GUIDE_VIDEO_7" else "KEY_WALK_MAIN_GUIDE_IDIOM_7"

        if (MmkvStore.decodeBool(key, false)) {
            EventBus.getDefault()
                .post(
                    HomeGuideEvent(
                        indexOfGuideType(guideType),
                        HomeGuideEvent.Status.END
                    )
                )
            return
        }
        val foldTargetView =
            root.findViewById<View>(R.id.shape_rl)
        Log.d("Guide 11111111", (foldTargetView == null).toString())

        val gc = GuideBuilder()
        gc.setTargetView(foldTargetView)
        gc.setAlpha(180)
        gc.setHighTargetCorner(20)
        gc.setShowCloseButton(true)
        gc.setOnVisibilityChangedListener(object : GuideVisibilityAdapter() {
            override fun onDismiss() {
                guideActive = false
                MmkvStore.encodeBool(key, true)
                // Finishing the video step also records the main-guide flag, after which
                // needsMainGuide returns false.
                if (progress == 1) {
                    MmkvStore.encodeBool("KEY_WALK_MAIN_SHOW_GUIDE", true)
                }
                // The third END argument is true only for progress 0. That case also passes a
                // non-empty label, while other progress values pass an empty string.
                val key2 = progress == 0
                EventBus.getDefault()
                    .post(
                        HomeGuideEvent(
                            indexOfGuideType(guideType),
                            HomeGuideEvent.Status.END, key2, if (progress == 0) "每日任务视频引导" else ""
                        )
                    )
            }

            override fun onShown() {
                EventBus.getDefault()
                    .post(
                        HomeGuideEvent(
                            indexOfGuideType(guideType),
                            HomeGuideEvent.Status.START
                        )
                    )
            }

            // A mask touch does nothing unless both the touch event and the rectangle are present.
            // It then does the dismissal bookkeeping with a false third argument, posts
            // Guide7Event carrying the progress so listeners know which card was tapped, and
            // closes the overlay.
            override fun onMaskTouch(rectF: RectF?, ev: MotionEvent?) {
                super.onMaskTouch(rectF, ev)
                if (ev == null || rectF == null) {
                    return
                }
                guideActive = false
                MmkvStore.encodeBool(key, true)
                if (progress == 1) {
                    MmkvStore.encodeBool("KEY_WALK_MAIN_SHOW_GUIDE", true)
                }
                EventBus.getDefault()
                    .post(
                        HomeGuideEvent(
                            indexOfGuideType(guideType),
                            HomeGuideEvent.Status.END, false
                        )
                    )
                EventBus.getDefault().post(Guide7Event(progress))
                guideComponent?.dismiss(false)
            }
        })
        // The overlay layer receives the highlighted card view together with progress and money,
        // so its content follows the current task step.
        gc.addComponent(
            GuideWithdrawUnlockLayer(
                foldTargetView,
                progress,
                money
            )
        )
        guideComponent = gc.createGuide()
        guideComponent?.show(activity)
        guideActive = true
    }

}
