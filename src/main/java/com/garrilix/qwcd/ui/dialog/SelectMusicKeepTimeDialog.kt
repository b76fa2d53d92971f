/*
 * Centered popup that shows contentList in a wheel picker and passes the chosen string to
 * confirmCallback when tvConfirm is tapped; tvCancel only closes it. The selection starts at the
 * middle entry and the picker listener updates it, so contentList must not be empty.
 */
package com.garrilix.qwcd.ui.dialog

import android.content.Context
import com.hjq.shape.view.ShapeTextView
import com.garrilix.qwcd.R
import com.lxj.xpopup.core.CenterPopupView
import me.simple.picker.widget.TextPickerView
import unnamed.SingleArgCallback

/**
 * 音乐持续时间选择弹框
 */
class SelectMusicKeepTimeDialog(
    context: Context,
    private val contentList: Array<String>,
    private val confirmCallback: SingleArgCallback<String, Unit>,
) : CenterPopupView(context) {

    // 默认选中列表中间的一项
    private var selectedTime: String = contentList[contentList.size / 2]

    override fun getImplLayoutId(): Int = R.layout.dialog_select_music_keep_time

    override fun onCreate() {
        super.onCreate()

        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            confirmCallback(selectedTime)
            dismiss()
        }

        findViewById<TextPickerView>(R.id.musicTimeTpv).apply {
            setData(contentList.toList())
            // Matches selectedTime's initial middle entry, so confirming without scrolling returns
            // it; e.g. five entries give index 5 / 2 = 2.
            selectedItem(selectedTime)
            addOnSelectedItemListener {
                // it is an index into contentList, the same list given to setData; the stored
                // value has its surrounding whitespace trimmed.
                selectedTime = contentList[it].trim()
            }
        }
    }

    override fun getPopupHeight(): Int = 0

    override fun getPopupWidth(): Int = 0
}
