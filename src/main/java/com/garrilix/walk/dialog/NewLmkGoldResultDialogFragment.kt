/*
 * Shows the coin reward result dialog, whose main button changes role with the data given to
 * setData. setData must run before the view is built, because initView reads the stored bean and
 * did to pick the button image, its animation and the caption. onClick then repeats the same test
 * to decide what a tap does. The three cases are a balance of at least 0.01, which hands off to
 * the listener; an empty did, which just closes; and a did with a smaller balance, which requests
 * a reward video. Every close path posts a RefreshHomeEvent with the stored position.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.DelayedTaskUtil
import unnamed.NamedRunnable
import unnamed.OnRewardListener
import unnamed.UmengUtil

class NewLmkGoldResultDialogFragment: BaseDialogFragment(), View.OnClickListener {
    private var hongbao: String? = null
    private var money: String? = null
    private var taskId: String? = null
    /**
     * Empty when the bean had no did or held the text "null". An empty value hides the video
     * option in both initView and onClick.
     */
    private var did: String? = null
    private var position: Int = 0
    private var listener:OnRewardListener? = null
    private var bean:GoldBean?= null
    companion object {
        fun newInstance(): NewLmkGoldResultDialogFragment {
            val args = Bundle()
            val fragment = NewLmkGoldResultDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Reached from onClick only when the balance is under 0.01 and did is non-empty, so the did
     * sent here is never empty.
     */
    private fun requestDoubleReward() {
        val rewardVideoParam = RewardVideoParam()
        rewardVideoParam.type = 23001
        rewardVideoParam.taskId = taskId
        rewardVideoParam.position = EventCodes.POSITION_GOLD_RESULT
        rewardVideoParam.did = did
        requestRewardVideo(rewardVideoParam)
    }

    /**
     * Shared by every close path in onClick, so the home refresh event always carries the position
     * given to setData. The dismiss is issued before the event is posted.
     */
    private fun closeDialog() {
       dismissWithState(true)
        EventBus.getDefault().post(RefreshHomeEvent(true,position))

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                closeDialog()

                // GoldCloseEvent is posted only when setData supplied a non-empty type, since
                // pageName comes from there.
                if (!TextUtils.isEmpty(pageName)) {
                    EventBus.getDefault().post(GoldCloseEvent(pageName, true))
                }
            }
            R.id.doubleBtnIv -> {
                // A null bean counts as a balance of 0.0 and falls through to the did test.
                // Example: user_money 0.005 with a non-empty did requests the video, while 0.01
                // goes straight to the listener with 1.
                if ((bean?.user_money ?: 0.0) >= 0.01) {
                    listener?.onReward(1)
                    closeDialog()
                } else {
                      if (TextUtils.isEmpty(did)) {
                          // 不显示奖励视频，直接关闭弹窗
                          closeDialog()
                          if (!TextUtils.isEmpty(pageName)) {
                              EventBus.getDefault().post(GoldCloseEvent(pageName, true))
                          }
                      } else {
                          // 请求奖励视频类型
                          requestDoubleReward()
                          UmengUtil.getInstance().reportEventByUserType(
                              mActivity,
                              "count_click_lmk_hb_double"
                          )
                          closeDialog()
                      }
                  }
            }
        }
    }

    override fun initView(view: View) {
        dialog?.window?.setDimAmount(0.85f)
        logTag = "ShowGoldDialogFragment"
        val goldTv = view.findViewById<TextView>(R.id.goldTv)
        val doubleBtnLay = view.findViewById<View>(R.id.doubleBtnLay)
        val doubleBtnIv = view.findViewById<View>(R.id.doubleBtnIv)
        val doubleRewardTv = view.findViewById<TextView>(R.id.doubleRewardTv)
        val userGoldTv = view.findViewById<TextView>(R.id.userGoldTv)
        closeView = view.findViewById(R.id.closeIv)
        val userMoneyTv = view.findViewById<View>(R.id.userMoneyTv) as TextView
        closeView.setOnClickListener(this)
        doubleBtnIv.setOnClickListener(this)
        // Same thresholds as onClick. A balance of at least 0.01 shows the hbpop_tx_btn image with
        // no caption. An empty did shows the default image with the animation cleared. Otherwise
        // the double image shows, with fanbei_text as its caption.
        if ((bean?.user_money ?: 0.0) >= 0.01) {
            doubleBtnLay.animation = AnimationUtils.loadAnimation(
                mActivity,
                R.anim.dialog_double_btn_anim
            )
            doubleBtnIv.setBackgroundResource(R.mipmap.hbpop_tx_btn)
            doubleRewardTv.visibility = View.INVISIBLE
        } else {

                if (TextUtils.isEmpty(did)) {
                    // 不显示奖励视频
                    doubleBtnLay.clearAnimation()
                    doubleBtnIv.setBackgroundResource(R.mipmap.hbpop_default_btn)
                    doubleRewardTv.visibility = View.INVISIBLE

                } else {
                    // 显示奖励翻倍视频
                    doubleBtnLay.animation = AnimationUtils.loadAnimation(
                        mActivity,
                        R.anim.dialog_double_btn_anim
                    )
                    doubleBtnIv.setBackgroundResource(R.mipmap.hbpop_double_btn)
                    doubleRewardTv.visibility = View.VISIBLE
                    doubleRewardTv.text = bean?.fanbei_text

                }
            }
        // 赋值金币数量

        if (!TextUtils.isEmpty(money)) {
            goldTv.text =
                Html.fromHtml(getString(R.string.dialog_money, "" + hongbao), Html.FROM_HTML_MODE_COMPACT)
        } else {
            goldTv.text =
                Html.fromHtml(getString(R.string.dialog_money, "1"), Html.FROM_HTML_MODE_COMPACT)
        }
        // A missing user_hongbao or user_money shows an empty value instead of the text null.
        val gold = if (bean?.user_hongbao == null) "" else bean?.user_hongbao.toString()
        userGoldTv.text = gold
        val u = if (bean?.user_money == null) "" else bean?.user_money.toString()

        userMoneyTv.text = getString(R.string.dialog_user_money, u)
        // GoldUpdateEvent is posted 300 ms after setup, whichever button state was chosen.
        DelayedTaskUtil.postDelayed(object : NamedRunnable() {
            override fun run() {
                EventBus.getDefault().post(GoldUpdateEvent())
            }
        }, 300L)
    }

    fun setData(bean: GoldBean, position: Int, type: String?) {
        // The literal string "null" is treated like a missing did, so it also hides the video
        // option.
        val did = if("null" == bean.did) "" else bean.did
        val hongbao = bean.hongbao.toString() + ""
        val money = bean.money.toString() + ""

        this.hongbao = hongbao
        this.money = money
        this.did = did
        this.position = position
        this.bean = bean
        // type becomes pageName, which gates the GoldCloseEvent posts in onClick.
        this.pageName = type

    }

    override fun getLayoutId(): Int = R.layout.dialog_hong_bao_gold
    fun setListener(listener: OnRewardListener) {
        this.listener = listener
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
