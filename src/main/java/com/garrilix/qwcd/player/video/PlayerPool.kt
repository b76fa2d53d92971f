package com.garrilix.qwcd.player.video

import java.util.LinkedList

class PlayerPool(private var capacity: Int) {
    private val pool: LinkedList<ExoPlayerWrapper> = LinkedList()

    fun acquire(): ExoPlayerWrapper? {
        return pool.poll()
    }

    /**
     * When the pool is full the given player is released, not stored. Otherwise it is pushed to the head
     * once, and acquire() polls the head, so the most recently recycled player is reused first.
     */
    fun recycle(player: ExoPlayerWrapper) {
        if (pool.contains(player)) return
        if (pool.size >= capacity) {
            val release = pool.size - capacity
            for (i in 0 until release) {
                pool.removeLastOrNull()?.also { wrapper -> wrapper.release() }
            }
            player.release()
            Runtime.getRuntime().gc()
            return
        }

        if (!pool.contains(player)) {
            pool.push(player)
        }
    }

    fun releaseAll() {
        for (item in pool) {
            item.release()
        }
        pool.clear()
    }

}
