/*
 * Shows video categories as indicator tabs over a ViewPager2, with one ToolVideoTypeListFragment
 * per category. initView binds the pager and indicator to the titles and fragments lists once.
 * When the category request made in initData returns, the observer clears and refills those same
 * lists in place and notifies both views. Tab selections are recorded in currentPage.
 */
package com.garrilix.qwcd.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindIndicator
import com.garrilix.mvvm.ext.bindViewPager
import com.garrilix.qwcd.databinding.ToolFragmentVideoTypeBinding
import com.garrilix.qwcd.viewmodel.VideoTypeViewModel
import unnamed.StatusBarUtil
import unnamed.ViewUtils

/**
 * 视频分类 Fragment
 */
class ToolVideoTypeFragment : BaseDbFragment<VideoTypeViewModel, ToolFragmentVideoTypeBinding>() {

    private lateinit var titles: ArrayList<String>
    private lateinit var fragments: ArrayList<Fragment>
    private var currentPage = 0

    /**
     * The lists exist from construction so initView can bind these exact instances; replacing them
     * later would detach the pager and indicator.
     */
    init {
        titles = ArrayList()
        fragments = ArrayList()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        mViewModel.videoTypeResult.observe(viewLifecycleOwner,) { it: VideoTypeBean.Result ->
            val resultCls = it.data.data.cols
            // An empty category list leaves the tabs already shown in place.
            if (resultCls.size > 0) {
                titles.clear()
                fragments.clear()
                for (i in resultCls.indices) {
                    // Categories with an empty targetid get neither a title nor a page, which
                    // keeps titles and fragments the same length and index-aligned.
                    if (!TextUtils.isEmpty(resultCls[i].targetid)) {
                        titles.add(resultCls[i].name)
                        fragments.add(ToolVideoTypeListFragment.newInstance(resultCls[i].targetid))
                    }
                }
                // Both views read the refilled lists only when notified.
                mDatabind.magicIndicator.navigator.notifyDataSetChanged()
                mDatabind.viewPager.adapter?.notifyDataSetChanged()
                mDatabind.viewPager.offscreenPageLimit = 2
            }
        }
    }

    override fun initData() {
        // 请求视频分类数据
        mViewModel.requestVideoType("0","12")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxy(ClickHandler())
        // 设置状态栏占位高度
        activity?.let { activity ->
            ViewUtils.setViewHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(activity))
        }

        // 绑定 ViewPager2
        mDatabind.viewPager.bindViewPager(
            this,
            fragments
        )

        // 绑定 Indicator
        mDatabind.magicIndicator.bindIndicator(mDatabind.viewPager, titles, false, 3) { position ->
            currentPage = position
        }
    }


    override fun onResume() {
        super.onResume()
        StatusBarUtil.resetStatusBar(activity)
    }

    inner class ClickHandler {

    }
}
