package com.garrilix.mvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The root of the web pages of the tools: a LinearLayout. */
class CustomLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
