/*
 * Stand-in for PickerLayoutManager (me.simple.picker, not served): the date helpers its pickers use.
 */
package me.simple.picker.utils

import java.util.Calendar

object PickerUtils {
    private val bigMonths = setOf(1, 3, 5, 7, 8, 10, 12)

    fun formatTwoChars(value: Int): String = String.format("%02d", value)

    /** Days in a month; February has 29 in years divisible by 4. */
    fun getDayCountInMonth(year: Int, month: Int): Int = when {
        month in bigMonths -> 31
        month == 2 -> if (year % 4 == 0) 29 else 28
        else -> 30
    }

    /** The current month, 1 to 12. */
    fun getEndMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1
}
