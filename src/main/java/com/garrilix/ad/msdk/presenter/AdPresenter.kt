package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Plays a reward video for a page and tells the page when it was earned: the listener, if one is
 * set, hears success, and the page's event goes out on EventBus — a ContinueEvent(callBackType,
 * code) for the pages that wait on one (callBackType CONTINUE_TYPE), a MessageEvent(taskId, code)
 * for the others. The video itself is RewardSingleNewPresenter's; the walk home's task videos (9000,
 * 20000) go to RewardSinglePresenter, which plays them and posts their events.
 */
class AdPresenter private constructor(private val activity: Activity?) {
    private var code = 0
    private var taskId = ""
    private var listener: RewardSingleNewPresenter.RewardCallback? = null

    /** Makes sure a video is loading, so the next show finds one ready. */
    fun preload() {
        activity?.let { RewardSingleNewPresenter.get(it) }
    }

    /** The event the reward is reported under: its code, the task it pays, an extra value. */
    fun setRewardEvent(code: Int, taskId: String, extra: String) {
        this.code = code
        this.taskId = taskId
    }

    fun setRewardListener(listener: RewardSingleNewPresenter.RewardCallback?) {
        this.listener = listener
    }

    fun showRewardVideo(callBackType: Int, activity: Activity?) {
        val host = activity ?: this.activity ?: return
        if (callBackType == 9000 || callBackType == 20000) {
            // the walk home's task videos (9000 gold, 20000 video task): RewardSinglePresenter
            // posts the events the home waits on for them
            RewardSinglePresenter.get(host).run {
                setPositionAndTask(code, taskId, "")
                showRewardVideoByType(callBackType, host)
            }
            return
        }
        val code = code
        val taskId = taskId
        val listener = listener
        RewardSingleNewPresenter.get(host).showRewardVideo(host, callBackType, object : RewardSingleNewPresenter.RewardCallback {
            override fun success() {
                listener?.success()
                EventBus.getDefault().post(
                    if (callBackType == CONTINUE_TYPE) ContinueEvent(callBackType, code) else MessageEvent(taskId, code)
                )
            }
        })
    }

    companion object {
        /** The callback type of the pages that wait on a ContinueEvent. */
        const val CONTINUE_TYPE = 5000

        @JvmStatic
        fun getInstance(activity: Activity?) = AdPresenter(activity)
    }
}
