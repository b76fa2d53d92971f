/*
 * Shows the user tab: a one-column list of tool menu entries, the avatar, the nickname, a count of
 * days the app has been opened, and an on-demand version check. initData asks the view model for
 * the menu and bumps the day count, while createObserver sends the view model's menu, picture and
 * update results to the adapter, the avatar view and the update dialog. MmkvStore is the shared
 * state, and the avatar URL that updateAvatar caches there is what onResume reloads on every
 * return.
 */
package com.garrilix.qwcd.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.utils.AppInfoUtils
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.databinding.ToolFragmentUserBinding
import com.garrilix.qwcd.ui.adapter.ToolUserAdapter
import com.garrilix.qwcd.viewmodel.ToolUserViewModel
import unnamed.ImageLoader
import unnamed.MmkvStore
import unnamed.StatusBarUtil
import unnamed.TimeUtils
import unnamed.UpdateChecker
import unnamed.ViewUtils

class ToolUserFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentUserBinding>() {


    private val toolUserAdapter by lazy {
        ToolUserAdapter()
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.menuList.observe(viewLifecycleOwner) { menuList ->
            // 更新工具栏列表
            updateToolList(menuList)
        }

        mViewModel.userPic.observe(viewLifecycleOwner) { userPic ->
            // 更新用户头像
            updateAvatar(userPic)
        }

        mViewModel.updateInfo.observe(viewLifecycleOwner) {
            handleUpdateInfo(it)
        }
    }

    /**
     * The count rises by one on the first call of each day and is never reset, so missed days only
     * pause it. For example, a stored 3 with yesterday's timestamp saves the current time and
     * shows 4, and a second visit later the same day shows 4 again.
     */
    override fun initData() {
        mViewModel.requestToolSetting()
        // 获取持续守护电池天数
        val keepDayNum = MmkvStore.decodeInt("KEEP_DAY_NUM", 0)

        // 检查是否是新的一天
        if (!TimeUtils.isToday(MmkvStore.decodeLong("KEEP_DAY_TIMESTAMP", 0))) {

            // 更新时间戳到当前时间
            MmkvStore.encodeLong("KEEP_DAY_TIMESTAMP", System.currentTimeMillis())

            // 更新持续守护天数
            val newKeepDayNum = keepDayNum + 1
            MmkvStore.encodeInt("KEEP_DAY_NUM", newKeepDayNum)
            mViewModel.versionText.value = "趣味充电已持续守护电池${newKeepDayNum}天"
        } else {
            mViewModel.versionText.value = "趣味充电已持续守护电池${keepDayNum}天"
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(Placeholder())
        mDatabind.setViewModel(mViewModel)
        activity?.let {
            // The status bar height becomes the height of contentLayout, which reserves room under
            // the status bar that onResume makes transparent.
            StatusBarUtil.getStatusBarHeight(it).let { statusBarHeight ->
                ViewUtils.setViewHeight(mDatabind.contentLayout, statusBarHeight)
            }
        }
        initRecyclerView()
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // 使用通用的RecyclerView配置扩展函数
        mDatabind.recyclerView.setupRecyclerView(
            layoutManager = GridLayoutManager(context, 1),
            adapter = toolUserAdapter,
            includeSpacingItemDecoration = false
        )


        toolUserAdapter.setOnItemClickListener { adapter, view, position ->
            onToolItemClick(adapter, view, position)
        }
    }


    // 更新工具栏
    private fun updateToolList(menu: List<ToolWalkUserModel.Result.MyList>) {
        // An empty list is ignored, so the entries already shown stay instead of being cleared.
        if (menu.isNotEmpty()) {
            toolUserAdapter.setList(menu)
        }
    }


    // 更新用户头像
    private fun updateAvatar(userPicPath: String?) {
        userPicPath?.let {
            // Only the first picture is applied and cached. Once USER_HEAD_URL holds a value,
            // later pictures from the view model are skipped and onResume keeps showing the cached
            // one.
            if (TextUtils.isEmpty(MmkvStore.decodeString("USER_HEAD_URL"))) {
                ImageLoader.loadCircle(activity, it, mDatabind.avatarIv)
                MmkvStore.encodeString("USER_HEAD_URL", it)
            }

        }
    }

    /**
     * 点击事件
     */
    private fun onToolItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // Entries are told apart by their title text. The three fixed titles start the version
        // check or open a native page, and every other entry opens its own url in the web view
        // under its title.
        when (toolUserAdapter.data[position].title) {
            "版本更新" -> {
                showUpdateDialog()
                return
            }

            "关于我们" -> {
                BaseReplaceFragmentActivity.start(ToolAboutUsFragment(), mActivity)
                return
            }

            "注销账号" -> {
                BaseReplaceFragmentActivity.start(LogOutFragment(), mActivity)
                return
            }

            else -> {
                WebViewActivity.start(
                    mActivity,
                    toolUserAdapter.data[position].url,
                    toolUserAdapter.data[position].title,
                    true
                )
            }
        }

    }
    private fun showUpdateDialog() {
        // 调用检测更新接口
        mViewModel.requestNewVersion(AppInfoUtils.getVersionCode().toString())
    }
    private fun handleUpdateInfo(updateInfo: UpdateInfoBean?) {
        // A null result and a version equal to the installed version code both end in the same
        // toast. Any other value, higher or lower, opens the update dialog; for example, installed
        // 12 with reported 13 or 11.
        if (updateInfo == null) {
            ToastHelper.show("当前已是最新版本")
        }
        updateInfo?.let { info ->
            // 检查是否有新版本
            val currentVersionCode = AppInfoUtils.getVersionCode()
            if (info.version != currentVersionCode) {
                // 显示更新对话框，传递完整的更新信息
                UpdateChecker().check(this, info)
            } else {
                ToastHelper.show("当前已是最新版本")
            }
        }
    }


    override fun onResume() {
        super.onResume()
        StatusBarUtil.setStatusBarTransparent(activity)
        // Reloading from the cache on every resume shows a URL cached earlier even before the view
        // model reports a picture. The nickname falls back to the default when its key is unset.
        if (!TextUtils.isEmpty(MmkvStore.decodeString("USER_HEAD_URL"))) {
            ImageLoader.loadCircle(
                activity,
                MmkvStore.decodeString("USER_HEAD_URL"),
                mDatabind.avatarIv
            )
        }

        // 根据SP的值更新UI
        mViewModel.userName.value = MmkvStore.decodeString("昵称nav", "游客")
    }

    inner class Placeholder

}
