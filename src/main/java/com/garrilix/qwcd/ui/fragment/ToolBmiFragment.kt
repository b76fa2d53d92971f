/*
 * Works out BMI from a height in centimetres and a weight in kilograms typed into two fields. Each
 * text change stores the raw field text in height or weight. It then turns on the action button's
 * selected state and the view model's bmiVisible flag, but only while both fields are non-empty.
 * The BmiCalculator is bound as the layout's handler. Its calculate() reads the stored strings,
 * sorts the value into one of four bands and shows the result in a popup dialog.
 */
package com.garrilix.qwcd.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.databinding.ToolFragmentBmiBinding
import com.garrilix.qwcd.ui.dialog.BMIResultDialog
import com.garrilix.qwcd.viewmodel.ToolBmiViewModel
import com.lxj.xpopup.XPopup
import unnamed.NumberFormatUtils

/// BMI 计算器
class ToolBmiFragment: BaseDbFragment<ToolBmiViewModel, ToolFragmentBmiBinding>() {

    /**
     * Raw text from etHeight and etWeight, kept in sync by the text watchers in initView().
     * calculate() parses these strings.
     */
    private var height = ""
    private var weight = ""

    private fun updateButtonState() {
        // If either field is empty, the button is deselected and bmiVisible is set to false.
        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
           mDatabind.actionText.isSelected = false
            mViewModel.bmiVisible.value = false
        } else {
            mDatabind.actionText.isSelected = true
            mViewModel.bmiVisible.value = true
        }
    }

    inner class BmiCalculator {

        fun calculate() {
            // Centimetres are turned into metres. For example, 170 and 65 give 1.7 m, so BMI = 65
            // / 2.89 ≈ 22.49, which falls in the 正常 band.
            val nHeight = height.toFloat() / 100
            val bmi = weight.toFloat() / (nHeight * nHeight)
            // The rounded value is only used for display. The band below is chosen from the
            // unrounded bmi.
            val bmiStr = NumberFormatUtils.format(bmi).toFloat()
            // The bands are: below 18.5 is 偏瘦, 18.5 up to but not including 24 is 正常, 24 up to but
            // not including 28 is 超重, and everything else is 肥胖.
            val desc = if (bmi < 18.5) {
                "偏瘦"
            } else if (bmi >= 18.5 && bmi < 24.0) {
                "正常"
            } else if (bmi >= 24.0 && bmi < 28.0) {
                "超重"
            } else {
                "肥胖"
            }

            val dialog = BMIResultDialog(mActivity, bmiStr.toString(), desc)
            // Sets up the dialog with a dimmed shadow background before it is shown.
            XPopup.Builder(mActivity).run {
                hasShadowBg(true)
                asCustom(dialog)
            }
            dialog.show()
        }

    }

    /** 初始化布局控件以及设置数据监听 */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(BmiCalculator())

        mDatabind.titleBar.titleBarView.setTitle("BMI计算")
        mDatabind.titleBar.titleBarView.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(bar: TitleBar) {
                activity?.finish()
            }
        })

        mDatabind.etHeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Reads the text again from the field itself rather than from s. The button state is
            // updated on every keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                height = mDatabind.etHeight.text.toString()
                updateButtonState()

            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mDatabind.etWeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                weight = mDatabind.etWeight.text.toString()
                updateButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
