/*
 * Lists music entries in a two-column grid and opens a player page for the tapped entry. initView
 * installs the click proxy and sets up the status bar padding, the toolbar and the grid. initData
 * requests the music data, and the observer set in createObserver replaces the grid contents with
 * the result's ylist each time it changes. A tap turns the adapter item into MusicData and hands
 * it to the proxy, which starts the player page.
 */
package com.garrilix.qwcd.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.model.walk.ToolMainMusicModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentMusicListBinding
import com.garrilix.qwcd.player.music.MusicData
import com.garrilix.qwcd.ui.adapter.ToolMainTopMusicAdapter
import com.garrilix.qwcd.viewmodel.ToolMainMusicViewModel
import unnamed.StatusBarUtil
import unnamed.ViewUtils

class ToolMusicListFragment :
    BaseDbFragment<ToolMainMusicViewModel, ToolFragmentMusicListBinding>() {

    inner class ProxyClick {
        fun openPlayer(data: MusicData) {
            val fragment: Fragment = ToolMusicPlayFragment()
            // The entry is stored as a Serializable under the key "MusicData"; the same bundle is
            // set as the fragment's arguments and is also passed to startFragmentWithBundle.
            val bundle = Bundle().apply { putSerializable("MusicData", data) }
            fragment.arguments = bundle
            BaseReplaceFragmentActivity.startFragmentWithBundle(
                fragment,
                mActivity,
                bundle
            )
        }
    }

    private val topMusicAdapter by lazy { ToolMainTopMusicAdapter() }

    private fun initRecycler() {
        mDatabind.musicListRv.setupRecyclerView(
            GridLayoutManager(context, 2),
            topMusicAdapter,
            false,
        )
        topMusicAdapter.setOnItemClickListener { baseAdapter, view, position ->
            onMusicItemClick(
                this,
                topMusicAdapter,
                baseAdapter, view, position
            )
        }
    }

    private fun onBackClick(fragment: ToolMusicListFragment, view: View) {
        // Finishes the whole host activity rather than popping a fragment, so back leaves this
        // page entirely.
        fragment.activity?.finish()
    }

    private fun initStatusBar() {
        // Runs only while the fragment is attached to an activity; when it is detached, neither
        // the transparent bar nor the spacer height is applied.
        activity?.let {
            StatusBarUtil.setStatusBarTransparent(it)
            ViewUtils.setViewHeight(
                mDatabind.flTranslucent,
                StatusBarUtil.getStatusBarHeight(it)
            )
        }
    }

    private fun initToolbar() {
        mDatabind.componentBarView.tvTitle.setTextColor(Color.parseColor("#0C0F1E"))
        mDatabind.componentBarView.ivBack.setImageResource(R.mipmap.ic_left_back)
        mDatabind.componentBarView.ivBack.setOnClickListener { onBackClick(this, it) }
    }

    private fun onResultChanged(fragment: ToolMusicListFragment, result: ToolMainMusicModel.Result) {
        fragment.topMusicAdapter.setList(result.ylist)
    }

    /**
     * Relies on initView having set clickProxy to a ProxyClick first; the cast throws if it holds
     * anything else. The title, audio source and image come from the item's mb3Txt1, mb3 and
     * mb3Img1, in that order.
     */
    private fun onMusicItemClick(
        fragment: ToolMusicListFragment,
        adapter: ToolMainTopMusicAdapter,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        (fragment.mDatabind.clickProxy as ProxyClick).openPlayer(
            MusicData(
                adapter.data[position].mb3Txt1,
                adapter.data[position].mb3,
                adapter.data[position].mb3Img1
            )
        )
    }

    override fun createObserver() {
        mViewModel.musicResult.observe(viewLifecycleOwner) { result ->
            onResultChanged(this, result)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.clickProxy = ProxyClick()
        mDatabind.setViewModel(mViewModel)
        initStatusBar()
        initToolbar()
        initRecycler()
    }

    override fun initData() {
        super.initData()
        mViewModel.requestMainMusic()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
