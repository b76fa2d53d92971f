/*
 * Plays one video of a paged list on its own page, tied to a shared ListControl. newInstance
 * supplies the position, item and control before initView, which loads the preview image, fills
 * the view model's labels and builds a ListVideoPlayer with this fragment as its Player.Listener.
 * Playback follows refreshEnabled, which the bound VideoPlayStateListener sets and an observer
 * forwards to the player, while the app-wide soundEnabled flag decides muting.
 */
package com.garrilix.qwcd.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.databinding.ToolFragmentVideoDetailBinding
import com.garrilix.qwcd.player.music.GlobalMusicPlayer
import com.garrilix.qwcd.player.video.ListControl
import com.garrilix.qwcd.player.video.ListVideoPlayer
import com.garrilix.qwcd.viewmodel.ToolVideoDetailViewModel

class ToolVideoDetailFragment :
    BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoDetailBinding>(), Player.Listener {

    /**
     * 播放状态处理类
     */
    inner class VideoPlayStateListener {

        fun onPlayingChanged(isPlaying: Boolean) {
            // When ClickThrottle refuses this call for the class-name key within its 500 ms
            // window, the state change is dropped and refreshEnabled keeps its value.
            if (!ClickThrottle.enableClick(
                    VideoPlayStateListener::class.java.name,
                    500
                )
            ) return
            // 切换播放状态
            mViewModel.refreshEnabled.value = isPlaying
        }
    }

    // 视频项数据
    private var videoItem: VideoTypeListBean.Result.Data.Data_2? = null

    // 播放位置
    private var position = -1

    // 视频控制接口
    private var videoControl: ListControl? = null

    // 列表播放器实例
    private var listPlayer: ListVideoPlayer? = null


    override fun createObserver() {
        super.createObserver()
        appViewModel.soundEnabled.observeInFragment(this) { soundOn ->
            applyMuted(soundOn)  // 应用静音状态
        }

        mViewModel.refreshEnabled.observe(this) {
            applyPlaying(it)  // 应用播放状态
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 绑定视图模型和事件处理类
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(VideoPlayStateListener())

        // Without both a control and an item, as when the fragment is not made through
        // newInstance, no player is built and the later calls on listPlayer do nothing.
        videoControl?.let { control ->
            videoItem?.let { item ->
                // 加载视频预览图
                Glide.with(mDatabind.controlView).load(item.pvurl).into(mDatabind.controlView)

                mViewModel.typeId.value = item.nm
                mViewModel.pageSize.value = item.store_num + "w"

                // 创建并配置列表播放器
                listPlayer =
                    ListVideoPlayer(
                        this@ToolVideoDetailFragment,
                        control,
                        ListVideoPlayer.PlayerConfig(
                            position,
                            mDatabind.progress,
                            item.url
                        )
                    ).apply {
                        addListener(this@ToolVideoDetailFragment)  // 添加播放状态监听
                        // Only an explicit false mutes; a null soundEnabled plays with sound,
                        // matching applyMuted.
                        setMuted(appViewModel.soundEnabled.value == false)  // 设置静音状态
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        videoControl?.let { control ->
            val url = videoItem?.url ?: ""
            // Each resume publishes this item's url through the control's label, or an empty
            // string when there is no item.
            control.label = url  // 通知视频控制接口当前播放的视频
        }

    }

    /**
     * 播放状态变化回调
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Starting the video pauses the app-wide music so the two do not play together; stopping
        // the video does not resume the music.
        if (isPlaying && GlobalMusicPlayer.isPlaying) {
            GlobalMusicPlayer.pause()  // 视频播放时暂停 APP 全局的音乐播放
        }
    }

    /**
     * 播放状态回调
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_READY) {
            // STATE_READY means the player can play at once, so the loading indicator tied to
            // hasMore is turned off.
            mViewModel.hasMore.value = false  // 隐藏加载指示器
        }
    }

    /**
     * 应用播放状态
     */
    private fun applyPlaying(enablePlaying: Boolean?) {
        // Only an explicit true makes the player active; false and an unset value both leave it
        // inactive.
        listPlayer?.setActive(enablePlaying == true)  // 设置播放状态
    }

    /**
     * 应用静音状态
     */
    private fun applyMuted(soundOn: Boolean?) {
        listPlayer?.setMuted(soundOn == false)  // 设置静音状态
    }

    companion object {
        /**
         * 创建视频详情 Fragment 实例
         */
        fun newInstance(
            position: Int,
            videoItem: VideoTypeListBean.Result.Data.Data_2?,
            control: ListControl
        ): Fragment {
            return ToolVideoDetailFragment().apply {
                this.videoControl = control
                this.position = position
                // A null item is replaced with an empty default, so initView still takes the path
                // that builds the player.
                this.videoItem = videoItem ?: VideoTypeListBean.Result.Data.Data_2()
            }
        }
    }
}
