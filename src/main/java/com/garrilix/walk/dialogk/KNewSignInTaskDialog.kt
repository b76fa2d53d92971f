/*
 * Shows a sign-in popup with a four-column grid of daily gold entries, a calendar-reminder switch
 * and a sign-in button. onCreate finds today's entry, tells every entry which day is today, gives
 * the last entry a different item type and hands the list to the adapter. These changes modify the
 * caller's SignInDataHomeBean items in place. The sign-in button passes today's entry to
 * goldCallback and dismisses. The close button calls cancelCallback and then dismisses.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.App
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.CalendarReminderUtils
import com.garrilix.walk.widget.SmallTrackSwitch

import unnamed.DimenUtils
import unnamed.UmengUtil

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog(  private val activity: Activity, private val signInData: SignInDataHomeBean, private val goldCallback: (SignInDataHomeBean.DailyGold)->Unit, private val cancelCallback: ()->Unit
) : BaseCenterPopupView(activity) {

    private val itemAdapter by lazy { SignInTaskNewAdapter() }
    private var selectedGold: SignInDataHomeBean.DailyGold? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun onCreate() {
        super.onCreate()
        val rmdSwitch = findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)
        rmdSwitch?.apply {
            setShowText(false)
            // The switch starts from the stored reminder state, and the listener is attached
            // afterwards, so this initial assignment does not trigger onSwitchChanged.
            isChecked = CalendarReminderUtils.isReminderEnabled(activity)
            setOnCheckedChangeListener { _, isChecked->onSwitchChanged(this,isChecked) }
        }
        val signInRv = findViewById<RecyclerView>(R.id.signInRv)
        signInRv?.apply {
            // Four columns, with spacings of 4dp and 10dp converted to pixels.
            addItemDecoration(GridSpacingItemDecoration(4, DimenUtils.dpToPx(4f),
                DimenUtils.dpToPx(10f),false))
            adapter = itemAdapter
        }
        if (signInData.daily_gold.isNotEmpty()) {
            // 设置今日状态
            var selectedDay = 0
            // If several entries are flagged as today, the last one wins. If none is, selectedDay
            // stays 0 and selectedGold stays null.
            signInData.daily_gold.forEach {
                if (it.is_today) {
                    selectedDay = it.day
                    selectedGold = it
                }
            }
            signInData.daily_gold.forEach {
                it.setToday(selectedDay)
            }
            // 最后一条使用另一种条目样式
            signInData.daily_gold[signInData.daily_gold.size - 1].setItemType(1)
            itemAdapter.setData(signInData.daily_gold)

        }
        val closeIv = findViewById<ImageView>(R.id.closeIv)
        closeIv?.setOnClickListener { onCloseClick(it) }
        val signInBtn = findViewById<ImageView>(R.id.signInBtn)
        signInBtn?.apply {
            val btnAnimation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            animation = btnAnimation
            // No selected entry counts as zero, so the plain button image is used.
            val jlspNum = selectedGold?.jlsp_num ?: 0
            if (jlspNum > 0) {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            setOnClickListener { onSignInClick(it)}
        }
    }

    private fun onSwitchChanged(sts: SmallTrackSwitch, isOn: Boolean) {
        // Compares with the stored reminder state rather than the switch, and ignores changes that
        // already match it.
        val prevChecked = CalendarReminderUtils.isReminderEnabled(activity)
        if (isOn == prevChecked) return
        if (isOn) {
            UmengUtil.getInstance().reportEventByUserType(App.context,"homepg_signbegin_click")
        }
        // Writes the reminder state requested by the switch.
        CalendarReminderUtils().setReminder(39321, activity, isOn)
        sts.isChecked = !isOn
    }

    private fun onCloseClick(v: View) {
        cancelCallback.invoke()
        dismiss()
    }

    private fun onSignInClick(v: View) {
        // With no entry for today, or one no longer flagged as today, the tap does nothing and the
        // dialog stays open.
        selectedGold?.let {
            if (it.is_today) {
                // 上报 homepage_sign_click
                UmengUtil.getInstance().reportEventByUserType(activity,"homepage_sign_click")
                goldCallback.invoke(it)
                dismiss()
            }
        }
    }

}
