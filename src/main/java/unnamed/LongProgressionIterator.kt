/*
 * Iterates a long arithmetic progression from start by step and stops after it returns
 * finalElement.
 */
package unnamed

internal class LongProgressionIterator(start: Long, private val finalElement: Long, private val step: Long) : kotlin.collections.LongIterator() {
    private var hasNextFlag: Boolean = if (step > 0) start <= finalElement else start >= finalElement
    private var next = if (hasNextFlag) start else finalElement

    override fun hasNext(): Boolean = hasNextFlag

    override fun nextLong(): Long {
        val value = next
        // finalElement must be reachable from start in whole steps. On reaching it, the flag is
        // cleared instead of stepping, so start 1, final 7, step 3 yields 1, 4 and 7.
        if (value == finalElement) {
            if (!hasNextFlag) throw kotlin.NoSuchElementException()
            hasNextFlag = false
        }
        else {
            next += step
        }
        return value
    }
}
