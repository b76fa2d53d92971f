/*
 * A RecyclerView that passes touches on only while block is true, as it starts; after
 * setBlock(false), dispatchTouchEvent returns false and the list ignores every touch.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoTouchRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    private var block: Boolean

    init {
        block = true
    }

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        return if (block) super.dispatchTouchEvent(e) else false
    }

    fun setBlock(block: Boolean) {
        this.block = block
    }
}
