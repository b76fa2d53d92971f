/*
 * Queues ExoPlayer downloads of video URLs and runs them in a download service that shows a
 * progress notification with foreground id 10086. The companion keeps its own DownloadManager,
 * taken from DownloadUtil with the application object, to answer completion checks without the
 * service. startDownload builds a request keyed by the URL and sends it to this service. The
 * framework then drives the download through getDownloadManager, getForegroundNotification and
 * getScheduler.
 */
package com.garrilix.qwcd.player.video

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.garrilix.common.app.App
import com.garrilix.qwcd.R

class VideoDownloadService : DownloadService(10086) {


    companion object {

        private val downloadManager: DownloadManager

        init {
            downloadManager = DownloadUtil.getDownloadManager(App.mApp)
        }

        /**
         * The request id is the URL itself, so sending the same URL again refers to the same
         * download entry.
         */
        fun startDownload(context: Context, url: String): DownloadRequest {
            return buildRequest(url).apply {
                // The false argument asks the library to start the service without a foreground
                // start.
                DownloadService.sendAddDownload(context, VideoDownloadService::class.java, this, false)
            }
        }


        fun buildRequest(url: String): DownloadRequest {
            return DownloadRequest.Builder(url, Uri.parse(url)).build()
        }

        /**
         * This matches stored downloads only because buildRequest uses the URL as the id. A URL
         * that was never added gives a null entry, so the result is false.
         */
        fun isDownloadCompleted(url: String): Boolean {
            val request = buildRequest(url)
            return downloadManager.downloadIndex.getDownload(request.id)?.state ==
                    Download.STATE_COMPLETED
        }

    }

    override fun getDownloadManager(): DownloadManager {
        return DownloadUtil.getDownloadManager(this)
    }

    override fun getForegroundNotification(downloads: MutableList<Download>): Notification {
        // Notification channels exist only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "10086",
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = getString(R.string.app_name)
            }
            getSystemService(NotificationManager::class.java).run {
                createNotificationChannel(notificationChannel)
            }
        }


        // The channel id must equal the "10086" channel created above, or the progress
        // notification has no channel on API 26 and up.
        return DownloadNotificationHelper(this, "10086").buildProgressNotification(
            this,
            R.mipmap.ic_launcher,
            null,
            null,
            downloads
        )
    }

    override fun getScheduler(): Scheduler {
        // The work name is the service's simple class name, and the scheduler restarts the service
        // when download requirements are met.
        return WorkManagerScheduler(this, VideoDownloadService::class.java.simpleName)
    }


}
