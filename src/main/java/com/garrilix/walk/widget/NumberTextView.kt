/*
 * Each setter keeps the last value of the other part and rebuilds the full text, so the two can be
 * called in any order; a null counts as empty.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows a number followed by its unit ("12.5" and "元" show "12.5元"). */
class NumberTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private var number = ""
    private var postfix = ""

    fun setNumberString(value: String?) {
        number = value ?: ""
        text = number + postfix
    }

    fun setPostfixString(value: String?) {
        postfix = value ?: ""
        text = number + postfix
    }
}
