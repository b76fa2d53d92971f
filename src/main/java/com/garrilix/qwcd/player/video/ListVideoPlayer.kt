/*
 * Drives one list item's video by binding an ExoPlayerWrapper to the item's surface and URL and
 * coordinating with a shared ListControl. Lifecycle resume records the index and posts a delayed
 * MSG_PREPARE that plays the item if it is current; the first playback start after that posts
 * MSG_ADVANCE to restart the preload walk. A preloadingIndex value matching this item's offset
 * makes it prepare, and reaching READY calls advance so the next offset loads. Selection changes
 * drop the player once the item leaves the preload window, and player errors drop it and retry up
 * to five times.
 */
package com.garrilix.qwcd.player.video

import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import unnamed.Logger2

class ListVideoPlayer(mLifecycleOwner: LifecycleOwner, listControl: ListControl, config: PlayerConfig) :
    LifecycleEventObserver, Player.Listener, Handler.Callback {
    private var playPending = false
    private var retryCount = 0
    private val lifecycleOwner: LifecycleOwner

    private var player: ExoPlayerWrapper? = null
    private val listControl: ListControl

    private val config: PlayerConfig

    /**
     * soundOn is kept in config so a player created later starts with the same volume.
     */
    fun setMuted(mute: Boolean) {
        player?.setVolume(if (mute) 0f else 1f)
        config.soundOn = !mute
    }

    /**
     * Detaches this object and every config listener before handing the player to recycle.
     */
    private fun releasePlayer(player: ExoPlayerWrapper?) {
        player?.removeListener(this)
        for (listener in config.listeners) {
            player?.removeListener(listener)
        }
        player?.recycle()
    }


    /**
     * Listeners from config are re-added so any listener given to addListener survives a player
     * swap; REPEAT_MODE_ONE loops the clip.
     */
    private fun configurePlayer(player: ExoPlayerWrapper) {
        player.addListener(this)
        for (listener in config.listeners) {
            player.addListener(listener)
        }
        player.setVideoSurfaceView(config.surfaceView)
        player.setRepeatMode(Player.REPEAT_MODE_ONE)
        player.setVolume(if (this.config.soundOn) 1f else 0f)
        player.setMediaUrl(this.config.url)
    }

    /**
     * 开启自动播放时准备并开始播放
     */
    private fun playIfReady() {
        if (config.autoPlay) {
            if (null == player) {
                setPlayer(ExoPlayerWrapper.create(AppGlobals.globalContext))
            }
            prepareIfNeeded()
            player?.play()
        }
    }

    /**
     * Skipped while READY or BUFFERING, so a loading or loaded player is not prepared again.
     */
    private fun prepareIfNeeded() {
        if (!isReady() && !isBuffering()) {
            player?.prepare()
        }
    }

    /**
     * Returning early on the same instance avoids releasing and re-adding listeners; passing null
     * only releases the old player.
     */
    private fun setPlayer(player: ExoPlayerWrapper?) {
        if (this.player == player) {
            return
        }

        if (null != this.player) {
            releasePlayer(this.player)
        }

        player?.also {
            configurePlayer(it)
        }

        this.player = player
    }

    /**
     * Always drops the current player; a new one is made only while the item is in the preload
     * window and retryCount is at most 5, so the sixth error leaves it without a player.
     */
    private fun retryPlayback() {
        setPlayer(null)

        if (listControl.isInPreloadWindow(config.index)) {
            retryCount++
            if (retryCount <= maxRetries) {
                // 第二次重试时重置播放器
                if (retryCount == 2) {
                    ExoPlayerWrapper.reset()
                }

                setPlayer(ExoPlayerWrapper.create(AppGlobals.globalContext))
                // Only the current item resumes playback; other items just get a fresh player to
                // preload with.
                if (isCurrent()) {
                    prepareIfNeeded()
                    playIfReady()
                }
            }
        }
    }

    private val tag: String = ListVideoPlayer::class.java.simpleName

    private val MSG_PREPARE = 10011
    private val MSG_ADVANCE = 10022

    /**
     * Runs on the main looper, so callbacks touch LiveData and the player on the main thread.
     */
    private var handler = Handler(Looper.getMainLooper(), this)

    /**
     * Messages arriving after the owner is destroyed are ignored.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return false
        when (msg.what) {
            MSG_PREPARE -> {
                if (isCurrent()) {
                    playIfReady()
                    // onSelectChange is written only when it differs, since each LiveData write
                    // notifies every item's selection observer.
                    val selectIndex = listControl.onSelectChange.value
                    if (null == selectIndex  ||  selectIndex != config.index) listControl.onSelectChange.value = config.index
                }
            }
            MSG_ADVANCE -> {
                if (isCurrent()) {
                    // Restarts the preload walk from the first offset, relative to the newly
                    // current index.
                    listControl.reset()
                }
            }
        }
        return true
    }

    fun isCurrent(): Boolean {
        return listControl.currentIndex == config.index
    }

    /**
     * 是否为可见区域的预加载界面
     */
    fun isPreloadWindow(): Boolean {
        return listControl.isInPreloadWindow(config.index)
    }

    private fun logState(state: String) {
        Logger2.logDebug(
            tag,
            "${listControl.currentIndex}/${config.index} ${config.url} ${player} $state"
        )
    }

    private val maxRetries = 5

    /**
     * E.g. with this item at index 5, the current index 3 and preloadingIndex 2, diff is 2 and
     * matches; a ready player advances straight to the next offset, otherwise it prepares and
     * advance waits for STATE_READY.
     */
    private val indexObserver = Observer<Int> {
        val diff = config.index - listControl.currentIndex
        if (it != null && diff == it) {
            if (player == null)
                setPlayer(ExoPlayerWrapper.create(AppGlobals.globalContext))
            if (this.isPreloadWindow()) {
                if (this.isReady()) {
                    this.listControl.advance()
                } else {
                    this.prepareIfNeeded()
                }
            }
        }
    }

    init {
        lifecycleOwner = mLifecycleOwner
        this.listControl = listControl
        this.config = config
        (config.surfaceView?.holder)?.setFormat(PixelFormat.TRANSPARENT)
        // Registers for lifecycle events only while the owner is not yet destroyed.
        if (mLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) mLifecycleOwner.lifecycle.addObserver(
            this
        )
        // Each selection change re-checks the window: inside, it ensures a player and follows
        // preloadingIndex; outside, it drops the player and stops following.
        listControl.onSelectChange.observe(mLifecycleOwner, {
            if (isPreloadWindow()) {
                if (null == player)
                    setPlayer(ExoPlayerWrapper.create(AppGlobals.globalContext))
                listControl.preloadingIndex.observe(lifecycleOwner, indexObserver)
            } else {
                setPlayer(null)
                listControl.preloadingIndex.removeObserver(indexObserver)
            }
        })
    }

    /**
     * Stored in config as well, so the listener is reattached to any later player.
     */
    fun addListener(listener: Player.Listener) {
        player?.addListener(listener)
        config.listeners.add(listener)
    }

    /**
     * Inactive items, and active items outside the preload window, are paused instead.
     */
    fun setActive(active: Boolean) {
        config.autoPlay = active
        if (active && isPreloadWindow()) {
            prepareIfNeeded()
            if (isCurrent()) {
                playIfReady()
            }
        } else {
            pausePlayer()
        }
    }

    private fun pausePlayer() {
        player?.pause()
    }

    fun isReady(): Boolean {
        return null != player && Player.STATE_READY == (player as ExoPlayerWrapper).getPlaybackState()
    }

    fun isBuffering(): Boolean {
        return null != player && Player.STATE_BUFFERING == (player as ExoPlayerWrapper).getPlaybackState()
    }

    fun destroy() {
        setPlayer(null)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                onResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                onPause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                destroy()
            }
            else -> {}
        }
    }

    /**
     * Delay is 0 ms when already ready, else 500 ms while fast scrolling or 300 ms otherwise;
     * playPending lets the next playback start schedule MSG_ADVANCE.
     */
    fun onResume() {
        playPending = true
        listControl.onIndexChanged(config.index)
        val delayMillis =
            if (isReady()) 0L else if (listControl.fastScroll) 500L else 300L
        if (!handler.hasMessages(MSG_PREPARE)) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_PREPARE).apply {
                isAsynchronous = true
            }, delayMillis)
        }
    }

    /**
     * Pending messages are dropped so a paused item neither starts playing nor resets preloading
     * later.
     */
    fun onPause() {
        playPending = false
        if (handler.hasMessages(MSG_PREPARE)) {
            handler.removeMessages(MSG_PREPARE)
        }
        if (handler.hasMessages(MSG_ADVANCE)) {
            handler.removeMessages(MSG_ADVANCE)
        }
        pausePlayer()
    }

    /**
     * Fires once per resume, and only when no MSG_PREPARE is queued; the delay is 800 ms, or 1500
     * ms after fast scrolling.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying && playPending) {
            playPending = false
            if (!handler.hasMessages(MSG_PREPARE)) {
                handler.sendMessageDelayed(handler.obtainMessage(MSG_ADVANCE).apply {
                    isAsynchronous = true
                }, listControl.getDelayMillis())
            }
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        when (state) {
            Player.STATE_IDLE -> {
                logState("初始化")
            }
            Player.STATE_BUFFERING -> {
                if (isCurrent()) logState("正在加载数据") else logState("正在预加载数据")
            }
            Player.STATE_READY -> {
                logState("加载完成准备播放")
                // Once this item is loaded, the walk moves on so the next offset in the sequence
                // starts loading.
                if (isPreloadWindow()) {
                    listControl.advance()
                }
            }
            Player.STATE_ENDED -> {
                logState("结束")
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // Retry runs before logging, so the logged player is the new one or null.
        retryPlayback()
        Logger2.logError(
            tag, "${this} ${config.index} ${config.url} ${player} onPlayerError ${error.message}"
        )
    }

    /**
     * Index, surface and URL are fixed at construction, while autoPlay, soundOn and listeners
     * persist across every player this item creates.
     */
    class PlayerConfig(index: Int, surfaceView: SurfaceView?, url: String) {
        var index: Int = 0
            private set
        var autoPlay: Boolean = true
        var soundOn: Boolean = true
        var surfaceView: SurfaceView? = null
            private set
        var url: String = ""
            private set
        val listeners: ArrayList<Player.Listener> = ArrayList()


        init {
            this.index = index
            this.surfaceView = surfaceView
            this.url = url
        }
    }
}
