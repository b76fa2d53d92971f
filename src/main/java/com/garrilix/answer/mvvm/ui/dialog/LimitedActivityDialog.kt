/*
 * Shows a centred popup for a limited-time activity and forwards its play, close and rules taps to
 * an ActionListener. onCreate binds the layout, attaches an animation to the bottom image and
 * requests the rolling broadcast list. A successful result builds one ViewFlipper page per entry
 * and starts flipping; a failure hides the flipper. onShow reveals the top image either at once or
 * after delayMillis, depending on App.shouldDelayShow.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogLimitedTimeActivityBinding
import com.garrilix.answer.databinding.ItemRollingInfoDialogBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.App
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.utils.ClickThrottle
import me.hgj.jetpackmvvm.ext.util.layoutInflater
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.CallbackPair
import unnamed.UmengUtil

@SuppressLint("ViewConstructor")
class LimitedActivityDialog(mActivity: Activity, private val listener: ActionListener) :
    BaseCenterPopupView(mActivity) {
    private var binding: DialogLimitedTimeActivityBinding? = null
    private var flipAnimation: Animation? = null
    /**
     * Delay in milliseconds before the top image appears when showing is deferred.
     */
    private val delayMillis = 3000L

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_limited_time_activity
    }

    override fun onShow() {
        super.onShow()
        if (App.instance.shouldDelayShow()){
            binding?.root?.postDelayed({
                binding?.topImage?.visible()
            }, delayMillis)
        }else{
            binding?.topImage?.visible()
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.listener = ClickHandler()
        flipAnimation =
            AnimationUtils.loadAnimation(context, R.anim.dialog_double_btn_anim)
        binding?.bottomImage?.animation = flipAnimation

        requestRollingList()
    }

    /**
     * 获取滚屏信息
     */
    private fun requestRollingList() {
        val callback1 = { result: AnswerRollingBean.Result? -> showRollingList(result) }
        // A failed request passes null, which takes the branch that hides the flipper.
        val callback2 = { errorResponse: RequestFailModel -> showRollingList(null) }
        RequestHelper.get(this).requestAnswerRollingList(CallbackPair(callback1, callback2))
    }

    /**
     * 显示滚屏信息
     */
    private fun showRollingList(rolling: AnswerRollingBean.Result?) {
        rolling?.let { model ->
            binding?.activityFlipper?.apply {
                // Clearing existing pages and stopping the flipper first means a repeated result
                // replaces the pages instead of adding to them.
                removeAllViews()
                if (isFlipping){
                    stopFlipping()
                }

                //如果列表为空则不展示
                val broadcastList = model.broadcastList
                // An empty list leaves the flipper cleared and stopped but still visible. A null
                // list gives a count of 0, so no pages are added before startFlipping.
                if (broadcastList != null && broadcastList.isEmpty()){
                    return
                }

                val inflater = context.layoutInflater ?: return
                val count = model.broadcastList?.size ?: 0
                for (i in 0 until count) {
                    // Each entry is wrapped in its own vertical LinearLayout, which becomes one
                    // flipper page.
                    val layout = LinearLayout(context)
                    layout.orientation = LinearLayout.VERTICAL

                    val layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                    // Inflated without a parent; its layout params are supplied by addView below.
                    val binding = ItemRollingInfoDialogBinding.inflate(inflater)
                    binding.item = model.broadcastList?.get(i)

                    // 将条目视图添加到 LinearLayout
                    layout.addView(binding.root, layoutParams)

                    // 将 LinearLayout 添加到 ViewFlipper
                    addView(layout)
                }
                startFlipping()
            }
        } ?: run {
            binding?.activityFlipper?.gone()
        }
    }

    inner class ClickHandler {
        fun onPlayClick() {
            if (!ClickThrottle.enableDobberClick5()) return
            //埋点
            UmengUtil.getInstance().reportEventByUserType(
                App.instance,
                "qycg_play_click"
            )
            // Play notifies the listener before dismissing, while close dismisses first; the rules
            // tap leaves the popup open.
            listener.onPlay()
            dismiss()
        }

        fun onCloseClick() {
            if (!ClickThrottle.enableDobberClick5()) return
            dismiss()
            listener.onClose()
        }

        fun onCancelClick() {
            if (!ClickThrottle.enableDobberClick5()) return
            listener.onRulesClick()
        }
    }

    interface ActionListener {
        fun onPlay()
        fun onClose()
        fun onRulesClick()
    }
}
