/*
 * Centered popup with a wheel of drink amounts; confirming saves the chosen amount in MmkvStore
 * under SELECT_DRINK_WATER, then calls confirmCallback. The callback gets no argument, so it must
 * read the store to learn the value. Cancel closes without saving.
 */
package com.garrilix.qwcd.ui.dialog

import android.content.Context
import com.hjq.shape.view.ShapeTextView
import com.garrilix.qwcd.R
import com.lxj.xpopup.core.CenterPopupView
import me.simple.picker.widget.TextPickerView
import unnamed.MmkvStore
import unnamed.NoArgCallback

/**
 * 喝水量选择弹框
 */
class SelectWaterDialog(
    context: Context,
    private val confirmCallback: NoArgCallback<Unit>,
) : CenterPopupView(context) {

    /**
     * Equals the first wheel entry.
     */
    private var selectedWater: String = "50"

    override fun getImplLayoutId(): Int = R.layout.dialog_select_water

    override fun onCreate() {
        super.onCreate()
        val textPickerView: TextPickerView = findViewById(R.id.textPickerView)

        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            // Written before the callback runs, so the callback already sees the new value.
            MmkvStore.encodeString("SELECT_DRINK_WATER", selectedWater)
            confirmCallback()
            dismiss()
        }

        val list = mutableListOf<String>()
        (50..200 step 10).forEach {
            list.add(it.toString())
        }
        textPickerView.setData(list)
        textPickerView.addOnSelectedItemListener {
            // it indexes the same list passed to setData.
            selectedWater = list[it].trim()
        }
    }

    override fun getPopupHeight(): Int = 0

    override fun getPopupWidth(): Int = 0
}
