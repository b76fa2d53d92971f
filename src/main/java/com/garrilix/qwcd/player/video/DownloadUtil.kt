/*
 * Lazily builds one ExoPlayer DownloadManager and returns that same instance on every later call,
 * wired to the cache from CacheHolder and an HTTP source using the given user agent, which
 * defaults to the app name.
 */
package com.garrilix.qwcd.player.video

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.util.Util
import com.garrilix.qwcd.R
import java.util.concurrent.Executor

object DownloadUtil {
    private var downloadManager: DownloadManager? = null
    fun getDownloadManager(context: Context, userAgentString: String = context.getString(R.string.app_name)): DownloadManager {
        val application = context.applicationContext
        // Only the first call's context and user agent are used; later calls return the stored
        // manager unchanged.
        if (downloadManager == null) {
            val databaseProvider = ExoDatabaseProvider(application)
            val cache: Cache? = CacheHolder.getCache(application)
            val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(application, userAgentString))
            val requirements = DownloadManager.DEFAULT_REQUIREMENTS
            // Tasks given to this executor run synchronously on the calling thread.
            val executor = Executor {
                runDirectly(it)
            }
            // The !! throws a NullPointerException if CacheHolder returns no cache.
            downloadManager = DownloadManager(application, databaseProvider, cache!!, dataSourceFactory, executor)
            downloadManager?.maxParallelDownloads = 1
        }
        return downloadManager!!
    }

    private fun runDirectly(task: Runnable) {
        task.run()
    }
}
