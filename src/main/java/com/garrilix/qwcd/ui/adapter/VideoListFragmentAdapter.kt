package com.garrilix.qwcd.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One page per item, each made by [createPage]. setData replaces the items (the pages are made
 * again), addData appends to them.
 */
class VideoListFragmentAdapter<T>(
    fragment: Fragment,
    private val createPage: (position: Int, data: T?) -> Fragment
) : FragmentStateAdapter(fragment) {

    private val items = mutableListOf<T?>()
    /** Bumped by setData, so the pages of the old items are not taken for the new ones. */
    private var generation = 0L

    fun setData(list: List<T?>) {
        items.clear()
        items.addAll(list)
        generation++
        notifyDataSetChanged()
    }

    fun addData(list: List<T?>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = createPage(position, items[position])

    override fun getItemId(position: Int): Long = generation * ID_RANGE + position

    override fun containsItem(itemId: Long): Boolean =
        itemId / ID_RANGE == generation && itemId % ID_RANGE < items.size

    private companion object {
        const val ID_RANGE = 1_000_000L
    }
}
