/*
 * Stand-in for PickerLayoutManager (me.simple.picker, not served): a picker of days, "01" to "31"
 * unless narrowed; narrowing keeps the picked day when it is still in range.
 */
package me.simple.picker.datepicker

import android.content.Context
import android.util.AttributeSet
import me.simple.picker.utils.PickerUtils
import me.simple.picker.widget.TextPickerView

open class DayPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextPickerView(context, attrs, defStyleAttr) {

    init {
        setDayInterval()
    }

    fun setDayInterval(start: Int = 1, end: Int = 31) {
        val picked = getDayStr()
        setData((start..end).map { PickerUtils.formatTwoChars(it) })
        if (picked.isNotEmpty() && picked != getDayStr()) {
            selectedItem(if (picked in mItems) picked else mItems.lastOrNull() ?: return)
        }
    }

    fun setSelectedDay(day: Int) {
        selectedItem(PickerUtils.formatTwoChars(day))
    }

    fun getDayStr(): String = getSelectedItem()
}
