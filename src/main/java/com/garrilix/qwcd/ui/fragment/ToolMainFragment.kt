/*
 * Shows the device battery level above a vertical list of tools, and opens the matching tool page
 * when an item is tapped. initView connects the binding to the view model and a click proxy, sizes
 * a spacer for the transparent status bar and sets up the list. initData then asks the view model
 * for the tool items. createObserver feeds two streams into the screen: charging changes from the
 * app-wide view model drive the title, the progress ring and the loading flag, and the view
 * model's item list replaces the adapter contents.
 */
package com.garrilix.qwcd.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.databinding.ToolFragmentMainBinding
import com.garrilix.qwcd.ui.adapter.ToolMainAdapter
import com.garrilix.qwcd.viewmodel.ToolMainViewModel
import com.garrilix.walk.utils.BatteryUtils
import me.hgj.jetpackmvvm.base.appContext
import unnamed.StatusBarUtil
import unnamed.ViewUtils

class ToolMainFragment :
    BaseDbFragment<ToolMainViewModel, ToolFragmentMainBinding>() {

    inner class ProxyClick {

    }

    /**
     * Created on first use and kept for the life of the fragment instance, so the same adapter is
     * attached again if the view is rebuilt.
     */
    private val toolMainAdapter by lazy { ToolMainAdapter() }

    // Opens the tool page that matches the clicked item's id
    private fun onItemClick(
        adapter: ToolMainAdapter,
        fragment: ToolMainFragment,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Routing goes by the item's id rather than its position, so reordering the list keeps
        // each tool's target; an id outside 1 to 4 makes the tap do nothing.
        when (adapter.data[position].id) {
            1 -> BaseReplaceFragmentActivity.startFragment(
                ToolDecideFragment(),
                fragment.mActivity
            )

            2 -> BaseReplaceFragmentActivity.startFragment(ToolBmiFragment(), fragment.mActivity)

            3 -> BaseReplaceFragmentActivity.startFragment(
                ToolMusicListFragment(),
                fragment.mActivity
            )

            4 -> BaseReplaceFragmentActivity.startFragment(
                ToolBirthdayPasswordFragment(),
                fragment.mActivity
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecycler() {
        mDatabind.rvMain.setupRecyclerView(
            LinearLayoutManager(context),
            toolMainAdapter,
            false,
        )
        toolMainAdapter.setOnItemClickListener { baseAdapter, view, position ->
            onItemClick(
                toolMainAdapter,
                this@ToolMainFragment,
                baseAdapter,
                view,
                position
            )
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The battery level is read again on every battery change the receiver reports (charging
        // or not), so the title and ring show the level as of the last change, not a live value.
        appViewModel.chargingLiveData.observe(viewLifecycleOwner) {
            val level = BatteryUtils.getBatteryLevel(appContext)
            mViewModel.title.value = "${level}%"
            mDatabind.circleProgress.progress = level
            mViewModel.loadingVisible.value = it
            // The ring animates up to the level only while charging; otherwise it keeps the value
            // set just above, with no animation.
            if (it) mDatabind.circleProgress.animateProgress(level, 5000)
        }
        mViewModel.shItems.observe(viewLifecycleOwner) {
            toolMainAdapter.setList(it)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickProxy(ProxyClick())
        StatusBarUtil.setStatusBarTransparent(mActivity)
        // The spacer takes the status bar's height so the content below it is not drawn under the
        // now transparent bar.
        ViewUtils.setViewHeight(
            mDatabind.flTranslucent,
            StatusBarUtil.getStatusBarHeight(mActivity)
        )
        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume rather than once in initView, so the light status bar style is
        // set again each time this screen returns to the foreground.
        StatusBarUtil.setLightStatusBar(activity)
    }

    override fun initData() {
        mViewModel.requestToolMain()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
