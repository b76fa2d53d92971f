package com.garrilix.mvvm.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/** Pages through [fragments], one a page, in the given activity. */
fun ViewPager2.initFragmentAdapter(activity: FragmentActivity, fragments: List<Fragment>) {
    adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
}
