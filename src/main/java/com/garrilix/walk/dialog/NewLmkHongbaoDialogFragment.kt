/*
 * Shows an entry dialog whose open button requests a reward video of type 23000 and then closes.
 * The caller passes taskId and position through show, and requestReward forwards both in the video
 * request. Tapping close posts a GoldCloseEvent with its flag set to false. Depending on a config
 * switch and a random roll, the actual dismiss may be deferred.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.AdWrongClickRoller
import unnamed.AppConfigLoader
import unnamed.DelayedTaskUtil
import unnamed.Logger2
import unnamed.NamedRunnable
import unnamed.UmengUtil

class NewLmkHongbaoDialogFragment:BaseDialogFragment(), View.OnClickListener {
    /**
     * Set only by show; stays null if the dialog is shown through the base show instead.
     */
    private var taskId:String?=null
    private var position = 0

    companion object {
        fun newInstance(): NewLmkHongbaoDialogFragment {
            val args = Bundle()
            val fragment = NewLmkHongbaoDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun requestReward() {
        val rewardVideoParam = RewardVideoParam()
        rewardVideoParam.type = 23000
        rewardVideoParam.taskId = taskId
        rewardVideoParam.position = position
        requestRewardVideo(rewardVideoParam)
    }

    private fun closeDialog() {
      dismissWithState(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                // The dismiss is deferred by 1500 ms only when the switch equals 1 and the roll
                // returns exactly 111. The GoldCloseEvent below is posted at once either way, so
                // listeners receive it before a deferred close.
                if (AppConfigLoader.appConfig.xxlWrongClickSwitch == 1&&AdWrongClickRoller.rollWrongClickRate() == 111) {
                    DelayedTaskUtil.postDelayed(object : NamedRunnable() {
                        override fun run() {
                            closeDialog()
                        }
                    }, 1500L)
                } else {
                    closeDialog()
                }
                EventBus.getDefault().post(GoldCloseEvent("零门槛红包领取", false))
             }
            R.id.btnLay -> {
                // The request is built before closeDialog runs, from the taskId and position
                // stored by show.
                requestReward()
                closeDialog()
                UmengUtil.getInstance().reportEventByUserType(mActivity, "homepg_flowhbopen_click")
            }
        }

    }

    override fun initView(view: View) {
        logTag = "NewLmkHongbaoDialogFragment"
        val btnOpen = view.findViewById<View>(R.id.btnLay)
        closeView = view.findViewById(R.id.closeIv)
        closeView.setOnClickListener(this)
        btnOpen.setOnClickListener(this)
        btnOpen.visibility = View.VISIBLE
        // The open button pulses with the same animation the result dialog uses on its double
        // button.
        btnOpen.animation = AnimationUtils.loadAnimation(mActivity, R.anim.dialog_double_btn_anim)


    }

    override fun getLayoutId(): Int = R.layout.dialog_new_lmk_hong_bao

    /**
     * taskId and position are stored before super.show, so requestReward sees them. A null manager
     * throws here. pageName is only set after show returns.
     */
    fun show(manager: FragmentManager?, tag: String?, taskId: String?, position: Int) {
           this.taskId = taskId
           this.position = position
           Logger2.logError(logTag, "taskId = $taskId")
           super.show(manager!!, tag)
           pageName ="零门槛红包弹窗"
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
