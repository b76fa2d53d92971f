package com.garrilix.qwcd.player.video

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/** The one cache of downloaded videos (in the app's cache dir, at most 512 MB), made on first use. */
object CacheHolder {
    private const val MAX_BYTES = 512L * 1024 * 1024
    private var cache: Cache? = null

    @Synchronized
    fun getCache(context: Context): Cache? {
        if (cache == null) {
            val application = context.applicationContext
            cache = SimpleCache(
                File(application.cacheDir, "videos"),
                LeastRecentlyUsedCacheEvictor(MAX_BYTES),
                ExoDatabaseProvider(application)
            )
        }
        return cache
    }
}
