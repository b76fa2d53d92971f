/*
 * Tracks the selected list index and drives preloading: advance walks the sequence of offsets,
 * publishing each to preloadingIndex in turn, and reset starts the walk over. onIndexChanged
 * measures how fast the index moves to set fastScroll and the delay it reports.
 */
package com.garrilix.qwcd.player.video

import androidx.lifecycle.MutableLiveData
import kotlin.math.abs

class ListControl(
    enabled: Boolean = false,
    val preloadingIndex: MutableLiveData<Int> = MutableLiveData(0),
    val onSelectChange: MutableLiveData<Int> = MutableLiveData(0)
) {

    private var sequencePosition: Int = 0
    var maxIndex: Int = 0
        private set

    private var lastChangeTime: Long = 0
    private var previousChangeTime: Long = 0
    var fastScroll: Boolean = false
        private set

    var enabled: Boolean = enabled
        set(value) {
            field = value
        }

    var label: String = ""
        set(value) {
            field = value
        }

    /** Load more once this few pages are left. */
    var preloadThreshold: Int = 3

    /** Pull to refresh on the first page (a list that loads itself). */
    var enableSideDrag: Boolean = false

    private val fastThresholdMs = 400L
    private var delayMs: Long = 800L

    /**
     * maxIndex takes the first element, or 0 when the array is empty.
     */
    var sequence: Array<Int> = arrayOf(1)
        set(value) {
            field = value
            maxIndex = value.firstOrNull() ?: 0
            value.lastOrNull()?.also {
            }
        }
    var currentIndex: Int = 0
        private set

    fun getDelayMillis(): Long {
        return delayMs
    }

    fun reset() {
        sequencePosition = 0
        advance()
    }

    /**
     * The position is post-incremented, so once it passes the last entry nothing more is published
     * until reset.
     */
    fun advance() {
        val target = sequence.getOrNull(sequencePosition++)
        if (target != null) {
            preloadingIndex.value = target
        }
    }

    /**
     * Average time per step is elapsed ms divided by distance+1, e.g. 600 ms from index 2 to 4
     * gives 600/3=200, which is at most 400, so fastScroll is true and the delay becomes 1500 ms.
     */
    fun onIndexChanged(index: Int) {
        previousChangeTime = lastChangeTime
        lastChangeTime = System.currentTimeMillis()
        val diff = lastChangeTime - previousChangeTime
        val distance = abs(currentIndex - index)
        val avgDuration = diff / (distance + 1)
        fastScroll = avgDuration <= fastThresholdMs
        delayMs = if (fastScroll) 1500L else 800L
        currentIndex = index
    }

    fun isInPreloadWindow(index: Int): Boolean {
        return index == currentIndex || sequence.contains(index - currentIndex)
    }
}
