/*
 * A private closed float range that compares by its bounds and treats all empty ranges as equal.
 */
package unnamed

private class FloatRange(override val start: Float, override val endInclusive: Float) : ClosedRange<Float> {

    override fun equals(other: Any?): Boolean =
        other is FloatRange && (isEmpty() && other.isEmpty() ||
            start == other.start && endInclusive == other.endInclusive)

    /**
     * For 2.0..1.0 and 5.0..3.0, which are both empty, this gives -1 for each, which matches
     * equals.
     */
    override fun hashCode() =
        if (isEmpty()) -1 else  31 * start.hashCode() + endInclusive.hashCode()

    override fun toString() = "$start..$endInclusive"

    // Primitive comparison, so a NaN bound makes the range empty
    override fun isEmpty(): Boolean = !(start <= endInclusive)
}
