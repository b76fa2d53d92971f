/*
 * Full-screen popup that tracks an ExoPlayer download and reports whether it finished. A coroutine
 * polls the DownloadIndex every 500 ms until the download is missing or in a terminal state, then
 * sets downloadProgress to 100 or -1. Meanwhile a 2-second animator moves the bar and text from 0
 * to 100 %, pausing at 95 % while the download is still running. Both paths end in dispatchResult,
 * which calls onResult and dismisses only while the popup is shown.
 */
package com.garrilix.qwcd.ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadIndex
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.garrilix.common.widget.bar.StripeProgressBar
import com.garrilix.qwcd.R
import com.garrilix.qwcd.player.video.DownloadUtil
import com.lxj.xpopup.impl.FullScreenPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger2
import unnamed.SingleArgCallback

/**
 * 下载视频
 */
class VideoDownloadDialog(
    context: Context,
    private var downloadRequest: DownloadRequest,
    private var onResult: SingleArgCallback<Boolean, Unit>,
) : FullScreenPopupView(context), Interpolator {

    // 下载进度
    private var downloadProgress: Long = 0

    /**
     * Kept so the polling coroutine can resume it after pausing at 95 %.
     */
    private var progressAnimator: ValueAnimator? = null

    /**
     * True from animation start to end or cancel; tells the coroutine whether the animator will
     * deliver the result itself.
     */
    private var animating: Boolean = false

    protected override fun getImplLayoutId(): Int {
        return R.layout.dialog_download_video
    }

    protected override fun onCreate() {
        super.onCreate()
        // Back press and outside touches are disabled, so the popup closes only through closeTv or
        // dispatchResult.
        this.popupInfo.isDismissOnBackPressed = false
        this.popupInfo.isDismissOnTouchOutside = false

        this.findViewById<StripeProgressBar>(R.id.progress).setProgress(0)
        this.findViewById<TextView>(R.id.contentTv).setText("视频下载中…0%")
        this.findViewById<View>(R.id.resultLay).setVisibility(View.GONE)
        this.findViewById<View>(R.id.downloadLay).setVisibility(View.VISIBLE)


        val downloadManager: DownloadManager = DownloadUtil.getDownloadManager(this.getContext())

        this.findViewById<View>(R.id.closeTv).setOnClickListener {
            dismiss()
        }

        startProgressAnimation()

        this.lifecycleScope.launch(Dispatchers.IO) {
            var download: Download?
            do {
                delay(500)

                val downloadIndex: DownloadIndex = downloadManager.downloadIndex
                download = downloadIndex.getDownload(this@VideoDownloadDialog.downloadRequest.id)

                // When no download is found, both values fall back to 1, so the formula gives 100
                // / 2 = 50.
                val downloaded: Long = if (download != null) download.bytesDownloaded else 1
                val contentLength: Long =
                    if (download != null) download.contentLength else 1

                // Unknown length (-1) counts as 0 %. Otherwise, e.g. 500 of 999 bytes gives 50000
                // / 1000 = 50.
                var progress =
                    if (contentLength == -1L) 0L else ((downloaded * 100) / (contentLength + 1))

                // 兜底 把 progress 限制在0 - 100 之间
                if (progress < 0 || progress > 100) {
                    progress = if (progress < 0) 0L else 100L
                }

                // Not drawn directly; the animator reads it to decide whether to pause and which
                // result to send.
                this@VideoDownloadDialog.downloadProgress = progress

                Logger2.logError(
                    "VideoDownloadDialog", " $download ${progress.toInt()}% ${download?.isTerminalState}"
                )
            } while (download != null && !download.isTerminalState())

            // A missing download ends the loop and counts as failure; only STATE_COMPLETED counts
            // as success.
            val downloadSuccess = (download != null && download.state == Download.STATE_COMPLETED)

            // 100 and -1 are the two values that keep the animator from pausing at 95 %.
            this@VideoDownloadDialog.downloadProgress = if (downloadSuccess) 100 else -1

            withContext(Dispatchers.Main) {
                if (this@VideoDownloadDialog.animating) {
                    // 动画进行中
                    val animator = this@VideoDownloadDialog.progressAnimator
                    // A paused animator is resumed so it runs to 100 and reports from
                    // onAnimationEnd.
                    if (animator != null && animator.isPaused()) {
                        animator.resume()
                    } else {
                        // Not paused means the animator will still reach its end and report, so
                        // this call and that one can both arrive.
                        dispatchResult(this@VideoDownloadDialog.downloadProgress == 100L)
                    }
                } else {
                    dispatchResult(this@VideoDownloadDialog.downloadProgress == 100L)
                }
            }
        }
    }

    /**
     * Returns input unchanged, giving linear progress over the 2000 ms duration.
     */
    override fun getInterpolation(input: Float): Float {
        return input
    }

    override fun getPopupHeight(): Int = 0

    override fun getPopupWidth(): Int = 0

    private fun startProgressAnimation() {
        // 获取控件
        val progressBar = this.findViewById<StripeProgressBar>(R.id.progress)
        val contentTv = this.findViewById<TextView>(R.id.contentTv) // 可选

        progressBar?.let {

            progressAnimator = ValueAnimator.ofInt(0, 100).apply {
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Int
                    it.setProgress(progress)
                    contentTv?.text = "视频下载中…${progress}%"
                    // Pauses only while the download is still running; e.g. at 96 with
                    // downloadProgress 40 it stops until the coroutine resumes it.
                    if (progress >= 95 && this@VideoDownloadDialog.downloadProgress != 100L && this@VideoDownloadDialog.downloadProgress != -1L) {
                        this@VideoDownloadDialog.progressAnimator?.pause()
                    }
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        this@VideoDownloadDialog.animating = true
                    }

                    // Sends success only if polling has already set 100; otherwise it reports
                    // failure.
                    override fun onAnimationEnd(animation: Animator) {
                        this@VideoDownloadDialog.animating = false
                        dispatchResult(this@VideoDownloadDialog.downloadProgress == 100L)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        this@VideoDownloadDialog.animating = false
                        dispatchResult(this@VideoDownloadDialog.downloadProgress == 100L)
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // 不用实现
                    }
                })

                // 设置插值器
                interpolator = this@VideoDownloadDialog

                // 动画时长
                duration = 2000

                // 开始执行
                start()
            }
        }
    }

    /**
     * onResult is sent and the popup closed only while isShow() is true; it is not sent otherwise.
     */
    private fun dispatchResult(isSuccess: Boolean) {
        if (this@VideoDownloadDialog.isShow()) {
            this@VideoDownloadDialog.onResult.invoke(isSuccess)
            this@VideoDownloadDialog.dismiss()
        }
    }
}
