/*
 * Iterates ints from first toward last by step, stopping at the last value the step actually lands
 * on.
 */
package unnamed

class StepIntIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement = when {
        // e.g. first 1, last 10, step 4: 10 - (9 % 4) = 9, yielding 1, 5, 9; the Long subtraction
        // keeps last - first from overflowing.
        step > 0 && first <= last -> (last - (last.toLong() - first) % step).toInt()
        step < 0 && first >= last -> (last + (first.toLong() - last) % -step.toLong()).toInt()
        else -> last
    }
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stopping on finalElement instead of stepping past it avoids overflow at the ends of the
        // Int range.
        if (value == finalElement) {
            // An empty progression starts with next at finalElement and hasNext false, so a call
            // lands here and throws.
            if (!hasNext)
                throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
