/*
 * Holds one process-wide MusicBinder reference, which MusicService clears to null when it is
 * destroyed with a live player.
 */
package com.garrilix.mvvm.music

object MusicBinderHolder {
    private var binder: MusicService.MusicBinder? = null
    fun setBinder(binder: MusicService.MusicBinder?) {
        this.binder = binder
    }
    fun getBinder(): MusicService.MusicBinder? {
        return binder
    }
}
