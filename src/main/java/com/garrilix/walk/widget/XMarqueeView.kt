package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper
import com.garrilix.walk.home.adapter.MarqueeAdapter

/** Lines of text that take turns, one at a time, from a [MarqueeAdapter]. */
class XMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    private var adapter: MarqueeAdapter? = null

    fun setAdapter(adapter: MarqueeAdapter) {
        this.adapter = adapter
        adapter.attach(this)
        refresh()
    }

    /** Shows the adapter's lines again; they turn every few seconds while there are two or more. */
    fun refresh() {
        removeAllViews()
        val lines = adapter ?: return
        for (i in 0 until lines.count) addView(lines.getView(i))
        flipInterval = 3000
        if (lines.count > 1) startFlipping() else stopFlipping()
    }
}
