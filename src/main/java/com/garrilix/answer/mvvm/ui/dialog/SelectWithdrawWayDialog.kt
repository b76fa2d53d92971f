/*
 * Lets the user pick WeChat or Alipay as the withdrawal account, starts the binding flow for
 * whichever one is not yet bound, and then submits the withdrawal request through
 * AnswerHomeViewModel. The current choice lives in selectedWay and is pushed to the layout with
 * setSelectWay. It is first set from the home result's bind flags or from earlier auth results, is
 * changed by the click handler, and is corrected by LiveData observers when a bind attempt fails.
 * WeChat auth codes arrive as a BindWXEvent over EventBus, so the dialog registers when it is
 * created and unregisters when it is destroyed.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSelectWithdrawWayBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择提现方式弹窗
 * Dialog for selecting the withdrawal method (WeChat or Alipay)
 */
@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(
    mContext: Context,
    mVm: AnswerHomeViewModel
) : BaseCenterPopupView(mContext) {
    private val viewModel: AnswerHomeViewModel = mVm

    // 0 = WeChat, 1 = Alipay, -1 = nothing selected
    private var selectedWay = -1
    /**
     * Null until onPopupCreate binds popupImplView, which is why every use goes through a safe
     * call.
     */
    private var binding: DialogSelectWithdrawWayBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_select_withdraw_way

    override fun onPopupCreate() {
        super.onPopupCreate()
        // Registration happens before any WeChat login can start, so the auth code event that
        // reaches onBindWxEvent is not missed; onDestroy undoes it.
        EventBus.getDefault().register(this)
        observeBindState()
        binding = DataBindingUtil.bind<DialogSelectWithdrawWayBinding>(popupImplView)
        binding?.let {
            it.setClick(WayClickHandler())
            val hasBoundWechat = viewModel.getAnswerHomeResult().value?.data?.bind_wx == true
                || viewModel.wechatAuthResult.value == true
            val hasBoundAlipay = viewModel.getAnswerHomeResult().value?.data?.bind_ali == true
                || viewModel.alipayBindResult.value == true
            // WeChat wins when both accounts are bound; for example, bind_wx false and bind_ali
            // true gives 1, and neither bound gives -1.
            selectedWay = when {
                hasBoundWechat -> 0
                hasBoundAlipay -> 1
                else -> -1
            }
            it.setSelectWay(selectedWay)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        event?.let {
            // Only events with a non-empty code and this dialog's position constant are handled,
            // so WeChat auth meant for other screens is ignored.
            if (!TextUtils.isEmpty(it.code) && TextUtils.equals(it.position, "${EventCodes.POSITION_SELECT_WITHDRAW_WAY}")) {
                viewModel.weChatAfterAuth(it.code)
            }
        }
    }

    private fun observeBindState() {
        // observe(this) ties both observers to the dialog's lifecycle. When a bind fails, the
        // selection falls back to the other account if that one is bound, and otherwise to -1,
        // which blocks submit.
        viewModel.alipayBindResult.observe(this) { success ->
            if (!success) {
                val hasBoundWechat = viewModel.getAnswerHomeResult().value?.data?.bind_wx == true
                    || viewModel.wechatAuthResult.value == true
                selectedWay = if (hasBoundWechat) 0 else -1
                binding?.setSelectWay(selectedWay)
            } else {
                selectedWay = 1
            }
            ToastHelper.show(if (success) "绑定支付宝成功" else "绑定支付宝失败")
        }
        viewModel.wechatAuthResult.observe(this) { success ->
            if (!success) {
                val hasBoundAlipay = viewModel.getAnswerHomeResult().value?.data?.bind_ali == true
                    || viewModel.alipayBindResult.value == true
                selectedWay = if (hasBoundAlipay) 1 else -1
                binding?.setSelectWay(selectedWay)
                ToastHelper.show("绑定微信失败")
            } else {
                selectedWay = 0
            }
        }
    }

    inner class WayClickHandler {
        fun onCancelClick() {
            this@SelectWithdrawWayDialog.dismiss()
        }

        fun onWechatClick() {
            // The choice is set before the bound check, so an unbound tap still counts as chosen
            // until the auth observer reports a failure and resets it.
            selectedWay = 0
            val hasBoundWechat = viewModel.getAnswerHomeResult().value?.data?.bind_wx == true
                || viewModel.wechatAuthResult.value == true
            if (hasBoundWechat) {
                binding?.setSelectWay(selectedWay)
            } else {
                viewModel.loginWithWechat(context)
            }
        }

        fun onAlipayClick() {
            selectedWay = 1
            val hasBoundAlipay = viewModel.getAnswerHomeResult().value?.data?.bind_ali == true
                || viewModel.alipayBindResult.value == true
            if (hasBoundAlipay) {
                binding?.setSelectWay(selectedWay)
            } else {
                viewModel.requestAlipayAuth()
            }
        }

        fun onSubmitClick() {
            // -1 means nothing has been chosen, or a failed bind reset the choice; in that case
            // submission is refused with a toast.
            if (selectedWay == -1) {
                ToastHelper.show("请选择提现方式授权绑定")
                return
            }
            // withdraw type: "1" = WeChat, "2" = Alipay
            viewModel.requestApplyWithdraw(
                viewModel.labelText.value ?: "",
                if (selectedWay == 0) "1" else "2"
            )
        }
    }
}
