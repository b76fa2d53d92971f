/*
 * Shows a year and month picker in a popup that can be as wide as the screen. It starts at the
 * given year and month and, on confirm, passes the picker's monthDay array to the caller before it
 * closes.
 */
package com.garrilix.qwcd.ui.dialog

import android.content.Context
import android.view.View
import com.hjq.shape.view.ShapeTextView
import com.garrilix.qwcd.R
import com.garrilix.qwcd.widget.BirthdayPickerView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtil
import unnamed.SingleArgCallback

/**
 * The year and month both default to 1 when the caller gives no starting selection.
 */
class SelectCalendarDialog(
    context: Context,
    private var year: Int = 1,
    private var month: Int = 1,
    private val confirmCallback: SingleArgCallback<Array<String>, Unit>
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_calendar
    }

    override fun onCreate() {
        super.onCreate()
        val selectCalendarView = findViewById<BirthdayPickerView>(R.id.timeTpv)
        // The maximum width is raised to the screen width, so the popup can span the whole
        // display.
        popupInfo.maxWidth = ScreenUtil.getScreenWidth(context)
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            onCancelClicked(it)
        }
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmClicked(selectCalendarView, it)
        }
        // The month range of 1 to 12 is set before setDate, so the starting selection is applied
        // after the range already exists.
        selectCalendarView.setMonthPosition(1,12)
        setDate(year, month)
    }

    /**
     * The safe call makes this do nothing while the picker view cannot be found, for example
     * before the layout is inflated in onCreate. So external calls only take effect once the popup
     * has been created.
     */
    fun setDate(year: Int, month: Int) {
        findViewById<BirthdayPickerView>(R.id.timeTpv)?.postSelection(year, month)
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    private fun onCancelClicked(it: View) {
        dismiss()
    }

    /**
     * The callback gets monthDay as it stands when confirm is clicked, and only then is the popup
     * dismissed, the reverse of the order in the logout dialogs.
     */
    private fun onConfirmClicked(
        selectCalendarView: BirthdayPickerView, it: View
    ) {
        confirmCallback.invoke(selectCalendarView.monthDay)
        dismiss()
    }
}
