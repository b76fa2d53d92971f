/*
 * Shows a bottom popup listing tasks in two tabs, with each tab's list cached in the view model's
 * taskMap under key 1 or 2. onCreate binds the layout, sets up the list and observers, then
 * requests the list for the current tab. Each list response is stored in taskMap and shown in the
 * adapter. The item button either closes the popup and hands off to a navigation callback, or asks
 * for a reward; the reward observer marks that item claimed in both the cache and the adapter.
 * onShow and switchTab use needsRefresh and the per-tab flags to choose between fetching again and
 * reusing the cache.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickThrottle
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DimenUtils
import unnamed.UmengUtil

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit
) : BottomPopupView(mContext), Retryable {
    /**
     * Null until onCreate binds it, so every access goes through a safe call.
     */
    private var binding: DialogGameTaskBinding? = null
    private val gameTaskAdapter by lazy { GameTaskAdapter() }

    /**
     * Starts true and is set again by the sign-in path or by onShow; onShow consumes it and
     * triggers one fetch.
     */
    private var needsRefresh = true

    // 记录当前选中的项
    private var selectedPosition: Int = -1
    /**
     * Captured when a claim starts, so the reward observer updates the right entry even if the tab
     * changes before the response arrives.
     */
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null
    private var selectedType: Int = 1

    // 标记两个tab切换时是否需要刷新
    private var tab1Loaded = false
    /**
     * Set by onShow when the other tab's cached tasks still have status 0. Switching to a flagged
     * tab fetches again and clears both flags.
     */
    private var tab2Loaded = false

    override fun getImplLayoutId() = R.layout.dialog_game_task
    /**
     * Retrying reloads whichever tab is currently selected.
     */
    override fun retry() {
        getData()
    }

    override fun onShow() {
        super.onShow()

        // 检查当前数据是否有需要刷新的项
        val needRefresh = gameTaskAdapter.data.any { it.status == 0 }
        if (needRefresh) {
            needsRefresh = true
        }

        if (needsRefresh) {
            needsRefresh = false

            // 刷新当前选中的tab
            getData()
        }

        // A type of 1 means the second tab is checked; any other value, including a null binding,
        // means the first tab is checked.
        val notRefreshedType = when (binding?.type) {
            1 -> 2  // 如果当前是第一个tab，返回检查第二个
            else -> 1  // 默认检查第一个tab
        }

        if (mVm.taskMap.isNotEmpty()) {
            // Example: with tab 1 showing and taskMap[2] holding an item with status 0, tab2Loaded
            // becomes true, so the next switch to tab 2 fetches instead of using the cache.
            val notRefreshedTasks = mVm.taskMap[notRefreshedType]?.filter { it.status == 0 }
            // 如果有数据且有需要刷新的任务
            if (!notRefreshedTasks.isNullOrEmpty()) {
                // 根据不同类型标记为需要刷新
                when (notRefreshedType) {
                    1 -> tab1Loaded = true
                    else -> tab2Loaded = true
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        //绑定控件
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            taskData = this@GameTaskDialog
            type = 1
            viewModel = this@GameTaskDialog.mVm
            listener = TabSwitchListener()

            pullRefreshLayout.setOnRefreshListener {
                getData()
                // Clears the spinner after 4000 ms even if no response arrives; the list observer
                // clears it sooner on any response.
                root.postDelayed({
                    pullRefreshLayout.isRefreshing = false
                }, 4000)
            }
        }

        initRecyclerView()
        observeData()
        getData()
    }

    /**
     * 获取数据
     */
    private fun getData() {
        mVm.requestGameTaskList(binding?.type.toString())
    }

    inner class TabSwitchListener {
        fun onFirstTabClick() {
            switchTab(1)
        }

        fun onSecondTabClick() {
            switchTab(2)
        }
    }

    /**
     * 初始化适配器
     */
    private fun initRecyclerView() {
        binding?.taskList?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(DimenUtils.dpToPx(8f), 0, false))
            adapter = gameTaskAdapter
        }

        gameTaskAdapter.apply {
            addChildClickViewIds(R.id.stv_btn)
            setOnItemChildClickListener { _, view, position ->
                if (!ClickThrottle.enableDobberClick5()) return@setOnItemChildClickListener
                val item = getItem(position)
                if (view.id == R.id.stv_btn) {
                    // For status 0, the item type picks the callback: 2, 4 or 7 goes to answering,
                    // 1 goes to sign-in and forces a refresh on the next show, and 8 goes to
                    // withdrawal. Other types, and statuses other than 0 or 1, do nothing.
                    when (item.status) {
                        0 -> {
                            when (item.type) {
                                2, 4, 7 -> {
                                    dismiss()
                                    goAnswerListener()
                                }
                                1 -> {
                                    dismiss()
                                    needsRefresh = true
                                    goSignInListener()
                                }
                                8 -> {
                                    dismiss()
                                    goAnswerWithdraw()
                                }
                            }
                        }
                        1 -> {
                            selectedTask = getItem(position)
                            selectedPosition = position
                            selectedType = binding?.type ?: 1
                            // 埋点
                            UmengUtil.getInstance().reportEventByUserType(App.instance, "cgtasklist_dlqbutton_click")
                            mVm.requestGameTaskRed(selectedTask?.id.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * 管理不同tab的数据
     */
    private fun observeData() {
        //获取任务列表
        mVm.gameTaskListResult.observe(this@GameTaskDialog) {
            binding?.apply {
                pullRefreshLayout.isRefreshing = false
                // Every response, including failures, reaches setPageState so the page state
                // follows the request.
                setPageState(it)
            }

            when (it.status) {
                Status.SUCCESS -> {
                    binding?.taskList?.visible()
                    val taskList = it.data?.taskList
                    // The result is cached under the current tab, and a null list is stored as an
                    // empty list.
                    mVm.taskMap[binding?.type ?: 1] = taskList ?: mutableListOf()
                    gameTaskAdapter.setList(it.data?.taskList)
                }
                Status.EMPTY -> {
                    // On an empty response, the cached list for this tab stays on screen if it has
                    // items.
                    val taskList = mVm.taskMap[binding?.type ?: 1]
                    if (!taskList.isNullOrEmpty()) {
                        gameTaskAdapter.setList(taskList)
                        binding?.taskList?.visible()
                    }
                }
                else -> {}
            }
        }

        //领取红包
        mVm.gameTaskResult.observe(this@GameTaskDialog) {
            if (it != null) {
                selectedTask?.status = 2
                val list = mVm.taskMap[selectedType]
                val listSelectedTask = list?.get(selectedPosition)
                listSelectedTask?.status = 2
                // The adapter is updated only when the visible tab is the one the claim came from;
                // otherwise only the cache changes.
                if (binding?.type == selectedType) {
                    gameTaskAdapter.setData(selectedPosition,selectedTask!!)
                }
                // Resetting to null makes any later delivery of this value skip the block.
                mVm.gameTaskResult.value = null
                ToastHelper.show("恭喜您领了${it.red}元")

                // When no claimable (status 1) items remain, the popup closes and the callback
                // gets true; otherwise it gets false.
                val taskList = gameTaskAdapter.data.filter { item -> item.status == 1 }
                if (taskList.isEmpty()){
                    dismiss()
                    takeSuccessListener(true)
                }else{
                    takeSuccessListener(false)
                }
            }
        }
    }

    /**
     * 切换tab
     */
    private fun switchTab(newTab: Int) {
        // Tapping the tab that is already selected does nothing.
        if (binding?.type == newTab) return

        binding?.type = newTab

        // 检查目标tab是否需要刷新
        val hasLoaded = when (newTab) {
            1 -> tab1Loaded
            2 -> tab2Loaded
            else -> false
        }

        // 目标tab需要刷新，则重置标记并刷新当前tab数据
        if (hasLoaded) {
            tab1Loaded = false
            tab2Loaded = false
            getData()
        } else {
            // 尝试从缓存获取数据
            val cachedData = mVm.taskMap[newTab]
            if (!cachedData.isNullOrEmpty()) {
                // 直接使用缓存数据
                mVm.gameTaskListResult.value =
                    ApiResponse.success(GameTaskBean.Result(cachedData))
            } else {
                // 没有缓存数据，隐藏列表并请求网络
                binding?.taskList?.gone()
                getData()
            }
        }
    }
}
