/*
 * Runs a timed count on a background coroutine, reporting elapsed milliseconds to updateListener
 * and state codes to stateListener, both on the main thread. start launches loop only while the
 * timer is neither running nor finished. cancel sets finished from the main thread, which ends the
 * loop at its next check. Since finished is never reset, later start calls do nothing after a
 * cancel.
 */
package com.garrilix.common.utils

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountDownTimer(private val millisInFuture: Long, private val countDownInterval: Long) {
    @Volatile
    private var running = false
    @Volatile
    private var finished = false

    /**
     * 参1毫秒为单位的总时长
     * 参2当前已运行多长毫秒
     */
    var updateListener: (Long, Long) -> Unit = { _, _ -> }

    /**
     *  回调程序运行状态
     *  0 开始
     *  1 结束
     *  2 已取消
     */
    var stateListener: (Int) -> Unit = {}

    private fun loop() {
        GlobalScope.apply {
            launch(Dispatchers.Default, start = CoroutineStart.DEFAULT) {
                var mCur: Long = 0
                // Ticks include both ends: with 3000 total and a 1000 interval, updates report 0,
                // 1000, 2000 and 3000, then the loop stops.
                while (mCur <= millisInFuture && !finished) {
                    withContext(Dispatchers.Main) {
                        updateListener.invoke(millisInFuture, mCur)
                    }
                    delay(countDownInterval)
                    mCur += countDownInterval
                }
                running = false
                withContext(Dispatchers.Main) {
                    stateListener.invoke(1)
                }
            }
        }
    }

    @Synchronized
    fun cancel() {
        if (running) {
            running = false
            GlobalScope.apply {
                launch(Dispatchers.Main, start = CoroutineStart.DEFAULT) {
                    finished = true
                    stateListener.invoke(2)
                    // Replacing the listener drops any later state callbacks for this timer.
                    stateListener = {}
                }
            }
        }
    }

    @Synchronized
    fun start() {
        if (!running && !finished) {
            running = true
            GlobalScope.apply {
                launch(Dispatchers.Main, start = CoroutineStart.DEFAULT) {
                    stateListener.invoke(0)
                }
            }
            loop()
        }
    }
}
