package unnamed

/**
 * Kotlin's % keeps the sign of the dividend, so a negative remainder is shifted up by b; e.g. -7 %
 * 3 = -1 gives 2.
 */
private fun intMod(a: Int, b: Int): Int {
  val mod = a % b
  return if (mod >= 0) mod else mod + b
}

private fun longModDifference(a: Long, b: Long, step: Long): Long {
  // Each operand is reduced before subtracting, so the difference stays within (-step, step) and
  // cannot overflow even for extreme bounds.
  return longMod(longMod(a, step) - longMod(b, step), step)
}

private fun intModDifference(a: Int, b: Int, step: Int): Int {
  return intMod(intMod(a, step) - intMod(b, step), step)
}

/**
 * Calculates the final element of a bounded arithmetic progression.
 *
 * If `start < end` for a positive [step] (or `start > end` for a negative one), the result `last`
 * satisfies:
 *   * `(last - start) % step == 0`
 *   * `last` lies between [start] and [end], both inclusive
 *   * `|end - last| < |step|`
 *
 * Otherwise [end] is returned unchanged.
 *
 * @throws IllegalArgumentException if [step] is zero.
 */
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
  // E.g. start 0, end 10, step 3: the difference is 1, so the last element is 9.
  step > 0 -> if (start >= end) end else end - intModDifference(end, start, step)
  // E.g. start 10, end 0, step -3: the difference is 1, so the last element is 1.
  step < 0 -> if (start <= end) end else end + intModDifference(start, end, -step)
  else -> throw IllegalArgumentException("Step is zero.")
}

private fun longMod(a: Long, b: Long): Long {
  val mod = a % b
  return if (mod >= 0) mod else mod + b
}

/**
 * Calculates the final element of a bounded arithmetic progression.
 *
 * See the `getProgressionLastElement` that takes `Int` arguments above.
 */
fun getProgressionLastElement(start: Long, end: Long, step: Long): Long = when {
  step > 0 -> if (start >= end) end else end - longModDifference(end, start, step)
  step < 0 -> if (start <= end) end else end + longModDifference(start, end, -step)
  else -> throw IllegalArgumentException("Step is zero.")
}
