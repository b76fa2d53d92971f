/*
 * Shows a two-column staggered grid of videos for one type id, paged through pull-to-refresh and
 * load-more. The refresh layout's listeners call loadData, which asks the view model for a list
 * and passes "20" as the last argument. The observer feeds each result into the adapter and
 * records its page number. A tap hands that page number, the position and the loaded items to the
 * video list screen.
 */
package com.garrilix.qwcd.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.databinding.ToolFragmentVideoTypeListBinding
import com.garrilix.qwcd.ui.adapter.ToolVideoTypeListAdapter
import com.garrilix.qwcd.viewmodel.VideoTypeListViewModel
import unnamed.StatusBarUtil

class ToolVideoTypeListFragment :
    BaseDbFragment<VideoTypeListViewModel, ToolFragmentVideoTypeListBinding>() {

    private val videoTypeListAdapter by lazy { ToolVideoTypeListAdapter() }
    /**
     * Page number taken from the latest result rather than counted from requests; it stays 0 until
     * the first result arrives.
     */
    private var currentPage = 0
    /**
     * Type id used when no arguments were set or the TYPE key is missing; newInstance stores the
     * caller's id under TYPE.
     */
    private var type = "315873"


    companion object {
        /**
         * @param type 类型id
         */
        fun newInstance(type: String): ToolVideoTypeListFragment {
            val args = Bundle()
            val fragment = ToolVideoTypeListFragment()
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 初始化 recyclerview
     */
    private fun initRecyclerView() {
        mDatabind.recyclerView.setupRecyclerView(
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            videoTypeListAdapter,
            false
        )

        // Passes a new list copied from the adapter's data, so later changes to the adapter do not
        // reach the list the next screen received.
        videoTypeListAdapter.setOnItemClickListener { _, _, position ->
            BaseReplaceFragmentActivity.start(
                ToolVideoListFragment.newInstance(
                    type, currentPage, position, videoTypeListAdapter.data.toMutableList()
                ), mActivity
            )
        }
    }

    /**
     * 加载数据
     */
    private fun loadData(isRefresh: Boolean) {
        // A refresh and a load-more each close their own indicator, both with 8000, before the
        // view model is asked for data.
        if (isRefresh) {
            mDatabind.refreshLayout.finishRefresh(8000)
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        // The answer comes back through resultLiveData, which is observed in createObserver.
        mViewModel.getVideoTypeList(isRefresh, type, "20")
    }

    override fun createObserver() {
        mViewModel.resultLiveData.observe(viewLifecycleOwner) {
            // Saved before loadListData so a tap made after this result forwards the matching
            // page.
            currentPage = it.currentPage
            loadListData(it, videoTypeListAdapter, mDatabind.refreshLayout)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        //获取参数
        arguments?.let {
            type = it.getString("TYPE", "315873")
        }
        initRecyclerView()
        // Both listeners are set here, but the first load is left to onResume.
        mDatabind.refreshLayout.setOnRefreshListener { loadData(true) }
        mDatabind.refreshLayout.setOnLoadMoreListener { loadData(false) }
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setStatusBarTransparent(mActivity)
        // The first load, and a reload only when nothing is shown, so coming back from the list
        // screen keeps the pages already loaded.
        if ((videoTypeListAdapter.data.isEmpty())) {
            loadData(true)
        }
    }
}
