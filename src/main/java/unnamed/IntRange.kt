/*
 * A closed integer range built as a progression with step 1, exposing first and last as its
 * bounds; all empty ranges are equal to each other.
 */
package unnamed

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
  override val endInclusive: Int get() = last

  override val start: Int get() = first

  override fun isEmpty(): Boolean = first > last

  override fun equals(other: Any?): Boolean =
      other is IntRange && (isEmpty() && other.isEmpty() ||
          first == other.first && last == other.last)

  /**
   * For 2..5 this gives 31*2+5 = 67, and every empty range gives -1.
   */
  override fun hashCode(): Int =
      if (isEmpty()) -1 else (31 * first + last)

  override fun toString(): String = "$first..$last"

  companion object {
    /** An empty range of values of type Int. */
    val EMPTY = IntRange(1, 0)
  }
}
