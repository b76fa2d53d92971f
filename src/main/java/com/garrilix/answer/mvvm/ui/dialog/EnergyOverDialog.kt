package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.utils.ClickThrottle

/**
 * 能量用完弹窗: no lives are left to start the idiom game. The button takes the free energy through
 * onTake (the home closes the popup when the answer arrives); the cross only closes it.
 */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(activity: Activity, private val onTake: () -> Unit) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_energy_over

    override fun onPopupCreate() {
        super.onPopupCreate()
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_take_energy).setOnClickListener {
            if (ClickThrottle.enableDobberClick5()) onTake()
        }
    }
}
