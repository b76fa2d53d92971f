/*
 * Builds a month and day picker as one row: a MonthPickerView and a DayPickerView, each followed
 * by a bold label. A month change resizes the day range for that month. Month and day changes both
 * post the current month and day strings to the single listener set through
 * setOnDateSelectedListener. postSelection preselects values by posting to the child pickers, the
 * month first and then the day in a nested post.
 */
package com.garrilix.qwcd.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import me.simple.picker.datepicker.DayPickerView
import me.simple.picker.datepicker.MonthPickerView
import me.simple.picker.utils.PickerUtils
import me.simple.picker.widget.TextPickerLinearLayout

/**
 * @Description 选择出生年月
 *
 */
class BirthdayPickerView constructor(context: Context,attrs:AttributeSet?=null,defStyleAttr:Int=0):TextPickerLinearLayout(context,attrs,defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val monthPickerView: MonthPickerView = MonthPickerView(context)
    val dayPickerView: DayPickerView = DayPickerView(context)
    /**
     * Only one listener is kept, so setting a new one replaces the old one.
     */
    private var dateSelectedListener: ((String, String) -> Unit)? = null


    /**
     * Reads the current strings on each access, month first and then day.
     */
    val monthDay
        get() = arrayOf(monthPickerView.getMonthStr(),dayPickerView.getDayStr())

    /**
     * Ignores the value it is passed and reads the month back from the picker to size the day
     * range.
     */
    private val monthSelectedListener = { month: Int ->
        // 更新天的区间
        val newMonth = monthPickerView.getMonth()
        setDayInterval(newMonth)

        notifySelected()
    }

    private val daySelectedListener = { day: Int ->
        notifySelected()
    }

    init {

        PickerUtils.getEndMonth()
        // 设置权重
        setWeightSum(3f)

        val monthLabel = createLabel("月")
        val dayLabel = createLabel("日")

        // 添加子view
        addViewInLayout(
            monthPickerView,
            0,
            generateDefaultLayoutParams(),
            true
        )
        // Indices 0 to 3 place the month, the month label, the day and the day label.
        // addViewInLayout does not request a layout for each child, so a single requestLayout
        // follows.
        addViewInLayout(monthLabel, 1, createLayoutParams(), true)
        addViewInLayout(
            dayPickerView,
            2,
            generateDefaultLayoutParams(),
            true
        )
        addViewInLayout(dayLabel, 3, createLayoutParams(), true)

        requestLayout()

        // 监听变化
        setAttrs()

        // By default the month interval starts at position 1, with its size taken from
        // PickerUtils.getEndMonth().
        setMonthPosition()
    }


    private fun setDayInterval(month:Int){
        // Passes 0 as the first argument; the day range ends at the count returned for that month.
        dayPickerView.setDayInterval(end = PickerUtils.getDayCountInMonth(0, month))
    }



    /**
     * Posting defers the callback to the view's message queue, so the pickers' strings are read
     * after the current selection change has finished.
     */
    private fun notifySelected() {
        val notifyRunnable = Runnable {
            dateSelectedListener?.invoke(
                monthPickerView.getMonthStr(),
                dayPickerView.getDayStr()
            )
        }
        post(notifyRunnable)
    }

    private fun selectMonth(month: Int) {
        monthPickerView.setSelectedMonth(month)
    }

    private fun selectDay(day: Int) {
        dayPickerView.setSelectedDay(day)
    }


    /**
     * The nested posts make the day selection run after the month selection on the view's queue.
     */
    fun postSelection(month: Int, day: Int) {
        monthPickerView.post {
            selectMonth(month)
            dayPickerView.post {
                selectDay(day)
            }
        }
    }




    fun setOnDateSelectedListener(onSelected: (String, String) -> Unit) {
        this.dateSelectedListener = onSelected
    }

    /**
     * The defaults are applied in init; callers can change the month interval later.
     */
    fun setMonthPosition(position:Int=1,size:Int=PickerUtils.getEndMonth()){
        monthPickerView.setMonthInterval(position,size)
    }




     /**
      * Used for both labels: wrap-content size, centred in the row.
      */
     fun createLayoutParams():LinearLayout.LayoutParams{
        val lp= LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.gravity=Gravity.CENTER
        return lp
    }

    private fun bindListeners() {
        monthPickerView.addOnSelectedItemListener(monthSelectedListener)
        dayPickerView.addOnSelectedItemListener(daySelectedListener)
    }


    private fun createLabel(text: String): TextView {
        val textView = TextView(context)
        textView.setTextColor(Color.parseColor("#505050"))
        textView.setTypeface(Typeface.DEFAULT_BOLD)
        textView.text = text
        textView.textSize = 16f
        return textView
    }



    /**
     * Runs from init after both pickers exist, so the selection listeners bind to real views.
     */
    override fun setAttrs() {
        super.setAttrs()
        bindListeners()
    }


}
