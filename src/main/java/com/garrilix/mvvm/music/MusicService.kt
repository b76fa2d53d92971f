/*
 * A bound Android service that creates a MediaPlayer and an inner MusicBinder in onCreate and
 * returns that binder from onBind. Through the binder, clients can pause the player and ask
 * whether it is playing. onDestroy stops and releases the player, then clears the shared holder's
 * binder.
 */
package com.garrilix.mvvm.music

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder

class MusicService : Service() {
    private var mediaPlayer: MediaPlayer? = null
    private var binder: MusicBinder? = null

    override fun onBind(intent: Intent): IBinder? = binder

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayer()
        binder = MusicBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.apply {
            stop()
            release()
            mediaPlayer = null
            // This runs only when a player still exists, because it sits inside the null-safe
            // apply block.
            MusicBinderHolder.setBinder(null)
        }
    }

    inner class MusicBinder : Binder() {
        fun pause() {
            mediaPlayer?.pause()
        }

        /**
         * Reports false once onDestroy has released the player and set it to null.
         */
        fun isPlaying(): Boolean = mediaPlayer?.isPlaying ?: false
    }
}
