package unnamed

import kotlin.random.Random

/**
 * Keeps suppressed-exception recording and supplies ThreadLocalRandomSource as the default Random.
 */
public open class RandomExceptionStrategy : SuppressingExceptionStrategy() {

    /**
     * Provides the default [Random] source.
     */
    public override fun createRandom(): Random = ThreadLocalRandomSource()
}
