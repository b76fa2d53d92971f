/*
 * Shows a vertical, swipe-paged feed of video detail pages for one video category, paging more
 * items in from ToolVideoDetailViewModel as the user nears the end. initView sets up the shared
 * ListControl player config, the SmartRefreshLayout and the ViewPager2 adapter. initData then
 * either requests a first page (mode 0) or seeds the adapter with the caller's list and jumps to
 * the chosen item (mode 1). Refresh, load-more and near-end preloading all go through loadVideos.
 * The listResult observer then replaces or appends adapter data and ends the matching refresh
 * animation. ProxyClick holds the layout's button handlers.
 */
package com.garrilix.qwcd.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentVideoListBinding
import com.garrilix.qwcd.player.video.ListControl
import com.garrilix.qwcd.ui.adapter.VideoListFragmentAdapter
import com.garrilix.qwcd.viewmodel.ToolVideoDetailViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import androidx.viewpager2.widget.ViewPager2
import unnamed.MmkvStore
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.StatusBarUtil

class ToolVideoListFragment : BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoListBinding>() {

    private var mode: Int = 0  // 模式: 0=列表模式, 1=指定视频模式
    private var videoType: String = "315873"
    private var dataList: ArrayList<VideoTypeListBean.Result.Data.Data_2> = arrayListOf()
    private var initialPosition: Int = 0
    private var adapter: VideoListFragmentAdapter<VideoTypeListBean.Result.Data.Data_2>? = null
    private var typeId: Int = 0
    /**
     * One ListControl instance is handed to every detail page the adapter creates, so settings
     * made on it in initView apply to all pages.
     */
    private var playerConfig = ListControl()
    private val mainHandler = Handler(Looper.getMainLooper())
    //xml文件传递方法和数据放到此类
    private val proxyClick by lazy { ProxyClick() }

    companion object {
        /**
         * @param videoType 视频分类
         * @param typeId 当前页码
         * @param position 初始播放位置
         * @param dataList 直接传递数据列表
         */
        fun newInstance(
            videoType: String,
            typeId: Int,
            position: Int,
            dataList: List<VideoTypeListBean.Result.Data.Data_2>, // 直接传递数据列表
        ): Fragment {
            // This factory is the only shown path that sets mode, and it always sets it to 1; the
            // list is copied into dataList rather than kept by reference.
            val fragment = ToolVideoListFragment()
            fragment.mode = 1
            fragment.videoType = videoType
            fragment.dataList.addAll(dataList)
            fragment.initialPosition = position
            fragment.typeId = typeId
            return fragment
        }
    }

    private fun initViewPager() {
        // Until this runs, adapter is null and every adapter?. call elsewhere is skipped silently.
        adapter = VideoListFragmentAdapter(this) { position, data ->
            ToolVideoDetailFragment.newInstance(position, data, playerConfig)
        }
        val viewPager = mDatabind.viewPager
        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var lastPosition = -1

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Guards against handling the same page twice in a row; lastPosition starts at -1
                // so the first selection always counts.
                if (lastPosition != position) {
                    lastPosition = position
                    val count = adapter?.itemCount ?: -1
                    val threshold = playerConfig.preloadThreshold
                    // 只在有足够数据时才进行预加载
                    if (count > threshold) {
                        // 预加载阈值检查
                        if ((count - viewPager.currentItem <= playerConfig.preloadThreshold) || viewPager.currentItem == count - 1) {
                            loadVideos(isRefresh = false) // 使用默认页面大小
                        }
                    }
                    val isLastPage = position == count - 1 // 检查是否是最后一页
                    // Pull-to-refresh is only allowed on the first page and only when side drag is
                    // on, which initView ties to mode 0.
                    val isFirstPage = position == 0 && playerConfig.enableSideDrag
                    // 更新 SmartRefreshLayout 的状态
                    mDatabind.refreshLayout.setEnableLoadMore(isLastPage)  // 设置是否启用底部加载
                    mDatabind.refreshLayout.setEnableRefresh(isFirstPage) // 设置是否启用顶部刷新
                }

            }
        })
        // 设置预加载页面数量
        viewPager.offscreenPageLimit = 7
    }

    private fun createHeader(context: Context, layout: RefreshLayout): ClassicsHeader {
        // 设置颜色
        layout.setPrimaryColorsId(com.garrilix.common.R.color.transparent, com.garrilix.common.R.color.color_F8F8F8)
        return ClassicsHeader(context)
    }

    private fun createFooter(context: Context, layout: RefreshLayout): ClassicsFooter {
        layout.setPrimaryColorsId(com.garrilix.common.R.color.transparent, com.garrilix.common.R.color.color_F8F8F8)
        return ClassicsFooter(context).apply {
            setDrawableSize(20f)
        }
    }


    private fun displayResultDialog(result: Boolean) {
        val view = LayoutInflater.from(mActivity)
            .inflate(R.layout.dialog_toast_result, null)

        if (result) {
            view.findViewById<TextView>(R.id.hintTv).text = "设置成功"
            view.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_success)
        } else {
            view.findViewById<TextView>(R.id.hintTv).text = "设置失败"
            view.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_fail)
        }
        // 显示 Toast
        ToastHelper.showView(mActivity, view)
    }

    inner class ProxyClick {
        fun onBack() {
            // The throttle is keyed by the ProxyClick class name with a window of 500, so rapid
            // repeated taps only finish the activity once.
            if (!ClickThrottle.enableClick(ProxyClick::class.java.getName(), 500)) {
                return
            }
            mActivity.finish()
        }

        fun onToggleSound() {
            if (!ClickThrottle.enableShortClick()) {
                return
            }
            // Flips the flag. A null value compares unequal to false and is therefore set to
            // false, like true.
            appViewModel.soundEnabled.value = appViewModel.soundEnabled.value == false
        }

        fun setBatteryChargeAnim() {
            if (!ClickThrottle.enableShortClick()) {
                return
            }
            val videoPath = playerConfig.label
            // With no label there is nothing to save, so the tap is ignored and no result dialog
            // is shown.
            if(videoPath.isNullOrEmpty()) return
            MmkvStore.encodeBool(
                "KEY_BATTERY_VIDEO_ISLOOP",
                false,
            )
            MmkvStore.encodeString(
                "KEY_BATTERY_CHARGE_ANIM_FILE",
                videoPath,
            )
            // The success dialog is shown unconditionally once both values are written.
            displayResultDialog(true)
        }
    }

    private fun initRefreshLayout() {
        mDatabind.refreshLayout.apply {
            // Refresh asks for 10 items, while load-more falls back to loadVideos' default of 20.
            setOnRefreshListener { loadVideos(isRefresh = true, pageSize = "10") }  // 刷新时使用小页面大小
            setOnLoadMoreListener { loadVideos(isRefresh = false) }                // 加载更多使用默认大小
            setRefreshHeader(createHeader(this.context, this))
            setRefreshFooter(createFooter(this.context, this))
        }
    }

    override fun createObserver() {
        super.createObserver()
        appViewModel.soundEnabled.observeInFragment(this) {
            mDatabind.backButton.isSelected = it == true
        }

        mViewModel.listResult.observe(this) {
            // Drops results that arrive after the fragment has become invalid, so the binding is
            // not touched.
            if (isFragmentInvalid()) return@observe
            it?.let { state ->
                if (state.isSuccess) {
                    if (state.isRefresh) {
                        // A refresh replaces the whole list, while load-more appends; a null
                        // listData is treated as empty in both cases.
                        adapter?.setData(state.listData ?: emptyList())
                        mDatabind.refreshLayout.finishRefresh()
                    } else {
                        adapter?.addData(state.listData ?: emptyList())
                        mDatabind.refreshLayout.finishLoadMore()
                    }
                } else {
                    // On failure the data is left unchanged and only the pending animation for
                    // that request type is ended.
                    if (state.isRefresh) {
                        mDatabind.refreshLayout.finishRefresh()
                    } else {
                        mDatabind.refreshLayout.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        when(mode){
            0->{
                loadVideos(false, "10")
            }
            1->{
                // Later load-more calls continue after the caller's page (typeId is the page it
                // loaded last).
                mViewModel.page = typeId + 1
                // 直接设置传入的数据列表
                adapter?.setData(dataList)
                // 设置初始位置
                val itemCount = adapter?.itemCount ?: 0
                if (initialPosition in 0 until itemCount) {
                    // The jump is made without animation and is skipped when initialPosition falls
                    // outside the seeded list.
                    mDatabind.viewPager.setCurrentItem(initialPosition, false)
                }
            }
        }
        // Normalizes a null sound flag to false while leaving true unchanged.
        appViewModel.soundEnabled.value = appViewModel.soundEnabled.value == true
        // 检查底部加载
        val count = adapter?.itemCount ?: 0
        // With no items, no page is ever selected, so onPageSelected never enables refresh;
        // enabling it here lets the user pull to retry.
        if (count <= 0) {
            mDatabind.refreshLayout.setEnableRefresh(true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.hideStatusBar(mActivity)
        mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(proxyClick)
        // Mode 1, the only mode newInstance produces, turns side drag off, which also disables
        // pull-to-refresh on page 0.
        playerConfig.enableSideDrag = (mode == 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            playerConfig.sequence = arrayOf(
                1
            )
        } else {
            playerConfig.sequence = arrayOf(
                1,2,-1,-2,3
            )
        }
        initRefreshLayout()
        initViewPager()
        // Sets loading to true in mode 1 and false in mode 0.
        mViewModel.loading.value = !playerConfig.enableSideDrag
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing with a null token clears every pending callback and message on mainHandler.
        mainHandler.removeCallbacksAndMessages(null)
        appViewModel.soundEnabled.removeObservers(this)
    }

    override fun onPause() {
        super.onPause()
        // The screen is kept on only while the fragment is resumed; onResume adds the flag back.
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.hideStatusBar(mActivity)
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun loadVideos(isRefresh: Boolean, pageSize: String = "20") {
        // 停止刷新/加载动画
        if (isRefresh) {
            // Schedules the animation to end as a failure after 8000, so it stops even if no
            // result arrives; the observer's own finishRefresh/finishLoadMore ends it earlier on a
            // response.
            mDatabind.refreshLayout.finishRefresh(8000,false,null)
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000,false,false)
        }
        mViewModel.requestVideoTypeList(videoType,pageSize, isRefresh)
    }

}
