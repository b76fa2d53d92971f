package com.garrilix.mvvm.ext

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * Pages through [fragments], one a page, inside [fragment]. The list is read live: fill it later
 * and notify the adapter.
 */
fun ViewPager2.bindViewPager(fragment: Fragment, fragments: List<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
    return this
}

/**
 * Shows [titles] as tabs of [viewPager]: the selected tab follows the pages and a click on a tab
 * turns to its page; [onSelected] hears each page selected. With [adjustMode] the tabs share the
 * width; otherwise [visibleCount] of them fit it and the row scrolls. The list is read live: fill
 * it later and call the navigator's notifyDataSetChanged.
 */
fun MagicIndicator.bindIndicator(
    viewPager: ViewPager2,
    titles: List<String>,
    adjustMode: Boolean,
    visibleCount: Int,
    onSelected: (Int) -> Unit = {}
) {
    navigator = TitleNavigator(context, viewPager, titles, adjustMode, visibleCount)
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@bindIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@bindIndicator.onPageSelected(position)
            onSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@bindIndicator.onPageScrollStateChanged(state)
        }
    })
}

/** A row of tab titles; the selected one is bold and dark. */
private class TitleNavigator(
    context: Context,
    private val viewPager: ViewPager2,
    private val titles: List<String>,
    private val adjustMode: Boolean,
    private val visibleCount: Int
) : HorizontalScrollView(context), IPagerNavigator {

    private val row = LinearLayout(context)
    private var selected = 0

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = adjustMode
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) post { notifyDataSetChanged() }
    }

    override fun notifyDataSetChanged() {
        row.removeAllViews()
        val tabWidth = if (adjustMode || width == 0) 0 else width / visibleCount.coerceAtLeast(1)
        titles.forEachIndexed { index, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tab.setPadding(24, 0, 24, 0)
            tab.setOnClickListener { viewPager.currentItem = index }
            val params = if (adjustMode) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(if (tabWidth > 0) tabWidth else LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            row.addView(tab, params)
        }
        selected = selected.coerceIn(0, (titles.size - 1).coerceAtLeast(0))
        showSelected()
    }

    private fun showSelected() {
        for (i in 0 until row.childCount) {
            val tab = row.getChildAt(i) as TextView
            val on = i == selected
            tab.setTextColor(if (on) Color.parseColor("#0C0F1E") else Color.parseColor("#999999"))
            tab.typeface = if (on) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        row.getChildAt(selected)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        selected = position
        showSelected()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onAttachToMagicIndicator() {
        notifyDataSetChanged()
    }

    override fun onDetachFromMagicIndicator() {}
}
