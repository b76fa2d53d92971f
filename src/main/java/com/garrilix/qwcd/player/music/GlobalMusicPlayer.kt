/*
 * A single shared music player that wraps an ExoPlayerWrapper, listens to its events and publishes
 * the playing state and play mode as LiveData. play creates the wrapper on first use and loads a
 * new track, while pause, resume, stop and togglePlayPause drive playback and track playWhenReady.
 * Timed modes start a CountDownTimer whenever playback begins. The timer's updates are saved in
 * pendingDuration, so the next timer continues from that value instead of the full length. Player
 * errors rebuild the player and replay the current track until retryCount passes MAX_RETRY_COUNT.
 */
package com.garrilix.qwcd.player.music

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.App
import com.garrilix.common.utils.CountDownTimer
import com.garrilix.qwcd.player.video.ExoPlayerWrapper

object GlobalMusicPlayer : Player.Listener {

    private const val MAX_RETRY_COUNT = 5
    /**
     * Incremented on each retry that has a current track, then compared with MAX_RETRY_COUNT.
     */
    private var retryCount = 0

    /**
     * Kept in a singleton; it is created from the application context, never from the caller's own
     * context.
     */
    @SuppressLint("StaticFieldLeak")
    private var exoPlayer: ExoPlayerWrapper? = null

    private val mutableIsPlaying = MutableLiveData(false)
    val isPlayingLiveData: LiveData<Boolean> = mutableIsPlaying

    private var playMode: MusicPlayMode = MusicPlayMode.Default

    private val mutablePlayMode = MutableLiveData(playMode)
    val playModeLiveData: LiveData<MusicPlayMode> = mutablePlayMode

    private var currentMusic: MusicData? = null

    /**
     * Set true by resume and false by pause; retryPlayback restarts playback only while it is
     * true.
     */
    private var playWhenReady = false

    /**
     * Written from the timer's update listener. A value of 0 makes the next timer use the full
     * mode duration.
     */
    @Volatile
    private var pendingDuration = 0L

    /**
     * True for Loop and the three timed modes, all of which repeat the single track.
     */
    fun isLooping(): Boolean {
        return playMode != MusicPlayMode.Default && playMode != MusicPlayMode.PlayOnce
    }

    fun setPendingDuration(l: Long) {
        pendingDuration = l
    }

    fun getPlayWhenReady(): Boolean {
        return playWhenReady
    }

    val isPlaybackReady: Boolean
        get() = exoPlayer?.playbackState == Player.STATE_READY


    /**
     * Passing the current track again does nothing, so it is not restarted; stop clears
     * currentMusic so the same track can start over.
     */
    fun play(context: Context, data: MusicData) {
        if (data == currentMusic) {
            return
        }
        if (exoPlayer == null) {
            setPlayer(ExoPlayerWrapper.getInstance(context.applicationContext))
        }
        if (data != currentMusic) {
            currentMusic = data
            currentMusic?.let { exoPlayer?.play(it.musicUrl) }
        }
        if (!isPlaybackReady) {
            exoPlayer?.prepare()
        }
    }

    fun getPlayMode(): MusicPlayMode {
        return playMode
    }

    fun getPendingDuration(): Long {
        return pendingDuration
    }

    /**
     * These getters lock on the object and return 0 or false when there is no player.
     */
    @get:Synchronized
    val isPlaying: Boolean
        get() = exoPlayer?.isPlaying ?: false
    @get:Synchronized
    val duration: Long
        get() = exoPlayer?.duration ?: 0

    //获取当前的播放进度
    @get:Synchronized
    val currentPosition: Long
        get() = exoPlayer?.currentPosition ?: 0


    enum class MusicPlayMode(val value: String) {
        Default("默认"), PlayOnce("播放一次"), Loop("循环播放"), Play30Min("30分钟"), Play60Min("60分钟"), Play90Min("90分钟")
    }

    /**
     * Every mode change discards the saved time and the running timer. Example: picking Play30Min
     * during playback starts a fresh 1,800,000 ms timer immediately.
     */
    fun setPlayMode(value: MusicPlayMode) {
        when (value) {
            MusicPlayMode.Default, MusicPlayMode.PlayOnce -> {
                exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
            }
            MusicPlayMode.Loop, MusicPlayMode.Play60Min, MusicPlayMode.Play90Min, MusicPlayMode.Play30Min -> {
                exoPlayer?.repeatMode = Player.REPEAT_MODE_ONE
            }
        }
        pendingDuration = 0L
        countDownTimer?.cancel()
        countDownTimer = null
        playMode = value
        // This must come after pendingDuration is cleared and playMode is set, otherwise the old
        // mode or saved time would size the timer.
        onIsPlayingChanged(isPlaying)
        mutablePlayMode.value = value
    }

    fun pause() {
        exoPlayer?.pause()
        playWhenReady = false
    }

    fun togglePlayPause() {
        if (isPlaying) pause() else resume()
    }

    /** Pauses and forgets the track, so playing it again starts it over. */
    fun stop() {
        pause()
        currentMusic = null
    }

    fun resume() {
        // A track that has ended (played once) starts again from its beginning.
        if (exoPlayer?.playbackState == Player.STATE_ENDED) {
            exoPlayer?.seekTo(0)
        }
        if (!isPlaybackReady) {
            exoPlayer?.prepare()
        }
        exoPlayer?.play()
        playWhenReady = true
    }

    /**
     * The listener is added only for a different player, so the same wrapper is not registered
     * twice. The repeat mode is then set to match the current mode.
     */
    private fun setPlayer(player: ExoPlayerWrapper?) {
        if (player != null && exoPlayer != player) {
            player.addListener(this)  //这样GlobalMusicPlayer就能监听到状态变化了（监听播放状态等）
            player.repeatMode = if (isLooping()) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        }
        exoPlayer = player
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        val playModeDuration = getPlayModeDuration()
        // 播放状态和模式均正常才开始倒计时
        if (isPlaying && playModeDuration > 0) {
            // Example: in Play60Min with pendingDuration 0 the timer runs 3,600,000 ms; after a
            // pause it resumes from the saved value.
            val duration = if (pendingDuration > 0) pendingDuration else playModeDuration
            countDownTimer = CountDownTimer(duration, 1000).apply {
                updateListener = { l1, l2 -> setPendingDuration(l1 - l2) }
                stateListener = { state ->
                    if (state == 1) {
                        // Pausing and then switching to Default turns repeat off and clears the
                        // saved time.
                        GlobalMusicPlayer.pause()
                        GlobalMusicPlayer.setPlayMode(MusicPlayMode.Default)
                    }
                }
            }
            countDownTimer?.start()
        } else {
            countDownTimer?.cancel()
        }
        mutableIsPlaying.value = isPlaying
    }

    /**
     * Returns 0 for untimed modes, which skips the timer; for example, Play30Min gives 30*60*1000
     * = 1,800,000 ms.
     */
    private fun getPlayModeDuration(): Long {
        return when (playMode) {
            MusicPlayMode.Default, MusicPlayMode.PlayOnce, MusicPlayMode.Loop -> 0L
            MusicPlayMode.Play30Min -> 30 * 60 * 1000L
            MusicPlayMode.Play60Min -> 60 * 60 * 1000L
            MusicPlayMode.Play90Min -> 90 * 60 * 1000L
        }
    }

    /**
     * When the track ends, playback continues if the mode loops; otherwise pause clears
     * playWhenReady.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_ENDED) {
            if (isLooping()) {
                exoPlayer?.play()
            } else {
                pause()
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        retryPlayback()
    }

    /**
     * Releases the wrapper, fetches a new one with the app context and reloads the track. Retries
     * up to the fifth prepare and play only if playback was wanted, and the second retry also
     * calls releaseInstance. Example: on the sixth error retryCount becomes 6, so only a failure
     * toast is shown.
     */
    private fun retryPlayback() {
        exoPlayer?.release()
        val context = App.mApp
        setPlayer(ExoPlayerWrapper.getInstance(context))
        currentMusic?.let {
            exoPlayer?.play(it.musicUrl)
            if (++retryCount <= MAX_RETRY_COUNT) {
                if (retryCount == 2) {
                    ExoPlayerWrapper.releaseInstance()
                }
                if (currentMusic != null && playWhenReady) {
                    exoPlayer?.prepare()
                    exoPlayer?.play()
                }
            } else {
                Toast.makeText(context, "音乐播放失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The active mode timer, replaced in onIsPlayingChanged and cleared by setPlayMode.
     */
    private var countDownTimer: CountDownTimer? = null
}
