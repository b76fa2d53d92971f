/*
 * Stand-in for PickerLayoutManager (me.simple.picker, not served): a picker of months, "01" to "12"
 * unless narrowed.
 */
package me.simple.picker.datepicker

import android.content.Context
import android.util.AttributeSet
import me.simple.picker.utils.PickerUtils
import me.simple.picker.widget.TextPickerView

open class MonthPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextPickerView(context, attrs, defStyleAttr) {

    init {
        setMonthInterval()
    }

    fun setMonthInterval(start: Int = 1, end: Int = 12) {
        setData((start..end).map { PickerUtils.formatTwoChars(it) })
    }

    fun setSelectedMonth(month: Int) {
        selectedItem(PickerUtils.formatTwoChars(month))
    }

    fun getMonthStr(): String = getSelectedItem()

    fun getMonth(): Int = getMonthStr().toInt()
}
