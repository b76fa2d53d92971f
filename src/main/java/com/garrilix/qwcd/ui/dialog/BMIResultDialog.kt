/*
 * Shows a centered popup with a BMI value and its result text, both passed in by the caller, and
 * closes it from either of two close controls.
 */
package com.garrilix.qwcd.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.garrilix.qwcd.R
import com.lxj.xpopup.core.CenterPopupView

class BMIResultDialog(context: Context,private val bmiNum: String,private val bmiResult: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.tool_dialog_bmi_result
    }

    override fun onCreate() {
        super.onCreate()
        // The view ids are named for medal details, but here they hold the BMI number and the
        // result text.
        findViewById<TextView>(R.id.tvMedalDetailTitle).text = bmiNum
        findViewById<TextView>(R.id.tvMedalDetailStatus).text = bmiResult
        // The close icon and the close text button both end in dismiss(), so they behave the same
        // way.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onCloseIconClick(it)
        }
        findViewById<ShapeTextView>(R.id.tvClose).setOnClickListener {
            onCloseTextClick(it)
        }
    }

    private fun onCloseTextClick(view: View) {
        dismiss()
    }

    private fun onCloseIconClick(view: View) {
        dismiss()
    }

    /**
     * Zero is returned for both width and height instead of a fixed pixel size, so the popup size
     * is left to the library and the layout.
     */
    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }


}
