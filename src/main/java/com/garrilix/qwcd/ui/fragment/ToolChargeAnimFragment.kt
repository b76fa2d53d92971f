/*
 * Full-screen charging animation that can appear over the lock screen and plays a video whose
 * path, loop setting and muting come from MmkvStore. initView sets the window flags, starts the
 * video, and pauses GlobalMusicPlayer after noting whether it was playing. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy; a discharging battery event finishes the
 * activity. As a Player.Listener it reveals the surface once the video is ready and finishes the
 * activity when playback ends or fails. The keep-screen-on flag is added in onResume and cleared
 * in onPause.
 */
package com.garrilix.qwcd.ui.fragment

import android.os.BatteryManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.App
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.databinding.FragmentToolChargeAnimBinding
import com.garrilix.qwcd.player.music.GlobalMusicPlayer
import com.garrilix.qwcd.player.video.ExoPlayerWrapper
import com.garrilix.qwcd.viewmodel.ToolMainViewModel
import com.garrilix.walk.utils.BatteryUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Logger2
import unnamed.MmkvStore
import unnamed.StatusBarUtil

/***
 * 后台充电的动画
 */
class ToolChargeAnimFragment : BaseDbFragment<ToolMainViewModel, FragmentToolChargeAnimBinding>(),
    Player.Listener {

    /**
     * A shared instance obtained with the application context, so it outlives this fragment; that
     * is why the listener is removed in onDestroyView and release is done only when the activity
     * is going away.
     */
    private val videoPlayer = ExoPlayerWrapper.getInstance(App.mApp)
    /***
     *  当前是否有音乐在播放
     */
    private var musicPlaying = false


    /***
     *  播放充电的动画、主要是视频播放
     */
    private fun playChargeAnim() {
        val chargeAnimFile = MmkvStore.decodeString("KEY_BATTERY_CHARGE_ANIM_FILE", "")
        val chargingVoice = MmkvStore.decodeString("BATTERY_CHARGING_VOICE", "")
        // Defaults to looping; with REPEAT_MODE_ONE the player never reaches STATE_ENDED, so only
        // a false setting lets the video end the screen.
        val repeatMode = MmkvStore.decodeBool("KEY_BATTERY_VIDEO_ISLOOP", true)
        // With no file stored nothing is loaded and no listener is added, so the ready, ended and
        // error callbacks never run and only a discharging event closes the screen.
        if (!TextUtils.isEmpty(chargeAnimFile)) {
            videoPlayer.setVideoSurfaceView(mDatabind.surfaceView)
            videoPlayer.repeatMode = if (repeatMode) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            videoPlayer.addListener(this)
            videoPlayer.load(chargeAnimFile)
            videoPlayer.prepare()
            videoPlayer.play()
        }
        // Runs even when no video was loaded: an empty voice path gives volume 1f, any non-empty
        // path mutes the video with 0f.
        videoPlayer.setVolume(if (TextUtils.isEmpty(chargingVoice)) 1f else 0f)
    }


    override fun initView(savedInstanceState: Bundle?) {
        mActivity.window.run {
            // These two flags let the window show above the keyguard and dismiss it.
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        StatusBarUtil.setStatusBarTransparent(mActivity)
        playChargeAnim()

        //如果当前有音乐在播放停止播放
        musicPlaying = GlobalMusicPlayer.getPlayWhenReady()
        GlobalMusicPlayer.pause()
    }

    /**
     * MAIN_ORDERED delivers on the main thread and always queues the event, so finish() runs on
     * the UI thread even when posting from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        Logger2.logInfo("BatteryChanging", "onBatteryChangeEvent ---- ")
        // Null events, events with isBatteryChanging false, and events arriving after the fragment
        // is invalid are all ignored.
        if (event != null && !isFragmentInvalid() && event.isBatteryChanging) {
            Logger2.logDebug(
                "BatteryChanging",
                "getStatus==" + event.status + "PowerUtil.getLevel==" + BatteryUtils.getBatteryLevel(
                    mActivity
                )
            )
            when (event.status) {
                // Still charging: the animation keeps playing.
                BatteryManager.BATTERY_STATUS_CHARGING -> {

                }
                BatteryManager.BATTERY_STATUS_DISCHARGING -> {
                    //拔电源了关闭进入待机模式
                    if (!mActivity.isDestroyed && !mActivity.isFinishing) {
                        // The guard stops finish() from being called again on an activity that is
                        // already closing.
                        mActivity.finish()
                    }
                }
                else -> {

                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; EventBus finds onBatteryChangeEvent through its
        // @Subscribe annotation.
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // 进入时有音乐在播放，则退出时停止播放
        if (musicPlaying) {
            GlobalMusicPlayer.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        when (state) {
            // Only reached when a video was loaded in playChargeAnim.
            Player.STATE_READY -> {
                // 加载完成之后再显示视频
                mDatabind.surfaceView.visibility = View.VISIBLE
            }
            Player.STATE_ENDED -> {
                mActivity.finish()
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)

        // Any playback error closes the screen instead of leaving it on a blank surface.
        mActivity.finish()
    }


    override fun onResume() {
        super.onResume()
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        /**
         * 当前页面finish了或者isDestroyed时释放播放器
         */
        if (mActivity.isFinishing || mActivity.isDestroyed) {
            // If the activity only goes to the background the player is kept.
            videoPlayer.release()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this fragment from the shared player so later playback events do not touch the
        // destroyed view binding.
        videoPlayer.removeListener(this)

    }

}
