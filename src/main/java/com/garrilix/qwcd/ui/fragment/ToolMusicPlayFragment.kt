/*
 * Shows a player screen for the MusicData passed in the fragment arguments, starts it through
 * GlobalMusicPlayer and mirrors the player's state into view-model fields bound to the layout.
 * Observers on the player's playing and play-mode LiveData call onPlayChange and updateModeUi.
 * These start or cancel two one-second coroutine tickers: one moves the progress view, the other
 * shows the remaining time in timed modes. initData starts playback only if initView has already
 * stored musicData. Layout clicks reach the player through ProxyClick.
 */
package com.garrilix.qwcd.ui.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentMusicPlayBinding
import com.garrilix.qwcd.player.music.GlobalMusicPlayer
import com.garrilix.qwcd.player.music.GlobalMusicPlayer.MusicPlayMode
import com.garrilix.qwcd.player.music.MusicData
import com.garrilix.qwcd.ui.dialog.SelectMusicKeepTimeDialog
import com.garrilix.qwcd.viewmodel.ToolMusicPlayViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ImageLoader
import unnamed.StatusBarUtil
import unnamed.ViewUtils

class ToolMusicPlayFragment : BaseDbFragment<ToolMusicPlayViewModel, ToolFragmentMusicPlayBinding>() {

    private var musicData: MusicData? = null
    private var progressJob: Job? = null
    private var seekTimingJob: Job? = null
    /**
     * Display labels of every MusicPlayMode, in declaration order, offered by the timing dialog;
     * toSetTiming maps the picked label back to a mode.
     */
    private val modeValues: Array<String> = MusicPlayMode.values().map { it.value }.toTypedArray()

    private val currentMode: MusicPlayMode
        get() = GlobalMusicPlayer.getPlayMode()


    /**
     * Percent played plus 0.9. For example, position 30000 of 60000 gives 50.9, which the ticker's
     * toInt truncates to 50, while 49.2 becomes 50.1 and shows as 50.
     */
    private fun computeProgress(): Float {
        return GlobalMusicPlayer.currentPosition * 1f / GlobalMusicPlayer.duration * 1f * 100 + 0.9f
    }

    /**
     * Formats as mm:ss with zero padding. For example, 125000 gives 125 seconds, minute 2 and
     * remainder 5, so "02:05". Minutes above 99 print with three or more digits.
     */
    private fun updateRemainTime(millisecond: Long) {
        val second = millisecond / 1000
        val minute = second / 60
        val srcond = second % 60
        val m = if (minute < 10) {
            "0$minute"
        } else {
            minute.toString()
        }
        val s = if (srcond < 10) {
            "0$srcond"
        } else {
            srcond.toString()
        }
        mDatabind.viewModel?.progressText?.value = "$m:$s"
    }

    /**
     * Reads the player's current mode, not the argument. Any mode other than Default enables the
     * mode display and puts its label in the time text until the countdown ticker overwrites it.
     */
    private fun updateModeUi(mode: MusicPlayMode) {
        mDatabind.viewModel?.modeEnabled?.value = (currentMode != MusicPlayMode.Default)
        if (currentMode != MusicPlayMode.Default) {
            mDatabind.viewModel?.progressText?.value = currentMode.value
        }
        // Restart or stop the tickers so the countdown matches the new mode.
        onPlayChange(GlobalMusicPlayer.isPlaying)
    }

    private fun onPlayChange(play: Boolean) {
        if (play) {
            if (progressJob?.isActive == true) {
                progressJob?.cancel()
            }
            // Any earlier progress ticker was just cancelled, so only one loop runs. It lives in
            // lifecycleScope, and it switches to Main for each view write.
            progressJob = lifecycleScope.launch(Dispatchers.Default) {
                delay(1000L)
                while (true) {
                    withContext(Dispatchers.Main) {
                        mDatabind.musicProgressView.setProgress(computeProgress().toInt())
                    }
                    delay(1000L)
                }
            }

            if (seekTimingJob?.isActive == true) {
                seekTimingJob?.cancel()
            }

            // Only the 30, 60 and 90 minute modes get a countdown. In other modes the seek job
            // stays cancelled, and the label set by updateModeUi remains.
            if (currentMode == MusicPlayMode.Play90Min || currentMode == MusicPlayMode.Play60Min || currentMode == MusicPlayMode.Play30Min) {
                seekTimingJob = lifecycleScope.launch(Dispatchers.Default) {
                    delay(1000L)
                    while (true) {
                        withContext(Dispatchers.Main) {
                            updateRemainTime(GlobalMusicPlayer.getPendingDuration())
                        }
                        delay(1000L)
                    }
                }
            }
        } else {
            if (progressJob?.isActive == true) {
                progressJob?.cancel()
            }
            if (seekTimingJob?.isActive == true) {
                seekTimingJob?.cancel()
            }
            // Cleared so the next play call starts from a clean state.
            progressJob = null
            seekTimingJob = null
        }
        mDatabind.viewModel?.playing?.value = play
    }

    override fun createObserver() {
        super.createObserver()
        // Observing with the fragment as owner stops updates once its lifecycle ends.
        GlobalMusicPlayer.isPlayingLiveData.observe(this) {
            onPlayChange(it)
        }

        GlobalMusicPlayer.playModeLiveData.observe(this) {
            updateModeUi(it)
        }
    }

    override fun initData() {
        val data = musicData
        if (data != null) {
            ImageLoader.loadCircle(mActivity, data.imageUrl, mDatabind.musicIv)
            mDatabind.viewModel?.musicData?.value = data
            // Set before play, so it shows the earlier state until the playing observer reports
            // the change.
            mDatabind.viewModel?.playing?.value = GlobalMusicPlayer.isPlaying
            GlobalMusicPlayer.play(mActivity, data)
        }
        // Runs even without data, so reopening the screen syncs tickers and mode with music
        // already playing.
        onPlayChange(GlobalMusicPlayer.isPlaying)
        updateModeUi(currentMode)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(ProxyClick())
        mDatabind.setViewModel(mViewModel)
        activity?.let {
            StatusBarUtil.setStatusBarTransparent(it)
            ViewUtils.setViewHeight(mDatabind.translucentLayout, StatusBarUtil.getStatusBarHeight(it))
        }
        arguments?.let {
            // A missing "MusicData" entry leaves musicData null, so initData skips playback.
            musicData = it.getSerializable("MusicData") as MusicData?
            mViewModel.musicData.value = musicData
        }
        mDatabind.componentBar.tvTitle.text = musicData?.musicName ?: ""
        mDatabind.componentBar.tvTitle.setTextColor(Color.parseColor("#0C0F1E"))
        mDatabind.componentBar.ivBack.setImageResource(R.mipmap.ic_left_back)
        mDatabind.componentBar.ivBack.setOnClickListener {
            activity?.finish()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ProxyClick {
        fun onPlayPauseClick() {
            GlobalMusicPlayer.togglePlayPause()

        }

        fun onStopClick() {
            // Stop only pauses the player. The pause then reaches onPlayChange through the playing
            // LiveData.
            GlobalMusicPlayer.pause()

        }

        fun toSetTiming() {
            XPopup.Builder(mActivity)
                .asCustom(
                    SelectMusicKeepTimeDialog(
                        mActivity,
                        modeValues
                    ) {
                        // Matches on label strings. Any other string, including Default's label,
                        // falls through to PlayOnce.
                        val mode = when (it) {
                            MusicPlayMode.Loop.value -> MusicPlayMode.Loop
                            MusicPlayMode.Play30Min.value -> MusicPlayMode.Play30Min
                            MusicPlayMode.Play60Min.value -> MusicPlayMode.Play60Min
                            MusicPlayMode.Play90Min.value -> MusicPlayMode.Play90Min
                            else -> {
                                MusicPlayMode.PlayOnce
                            }
                        }
                        GlobalMusicPlayer.setPlayMode(mode)
                    }
                )
                .show()
        }
    }
}
