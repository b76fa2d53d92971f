/*
 * Stand-in for PickerLayoutManager (me.simple.picker, not served): a row of text pickers sharing
 * one text style; each child gets an equal share of the width by default.
 */
package me.simple.picker.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout

open class TextPickerLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var mSelectedTextColor = Color.BLACK
    var mUnSelectedTextColor = Color.LTGRAY
    var mSelectedTextSize = 16f
    var mUnSelectedTextSize = 14f
    var mSelectedIsBold = false

    init {
        orientation = HORIZONTAL
    }

    /** Gives the style of this row to the text pickers in it; call it after adding them. */
    open fun setAttrs() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextPickerView) {
                child.selectedTextColor = mSelectedTextColor
                child.unSelectedTextColor = mUnSelectedTextColor
                child.selectedTextSize = mSelectedTextSize
                child.unSelectedTextSize = mUnSelectedTextSize
                child.selectedIsBold = mSelectedIsBold
                child.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 1f }
}
