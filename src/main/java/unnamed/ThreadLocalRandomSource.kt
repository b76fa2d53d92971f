/*
 * A random source in which each overridden method calls the current thread's ThreadLocalRandom, so
 * threads share no generator state.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A [Random] implementation using [java.util.concurrent.ThreadLocalRandom].
 */
class ThreadLocalRandomSource : kotlin.random.u1634() {
  override val impl : Random get() = ThreadLocalRandom.current()

  override fun nextDouble(until: Double) = ThreadLocalRandom.current().nextDouble(until)

  /**
   * The bounds are half-open, and ThreadLocalRandom throws IllegalArgumentException unless from is
   * below until.
   */
  override fun nextInt(from: Int, until: Int) = ThreadLocalRandom.current().nextInt(from, until)

  override fun nextLong(until: Long) = ThreadLocalRandom.current().nextLong(until)

  override fun nextLong(from: Long, until: Long) = ThreadLocalRandom.current().nextLong(from, until)
}
