/*
 * Records a secondary exception by attaching it to cause as suppressed.
 */
package unnamed

open class SuppressingExceptionStrategy : BaseExceptionStrategy() {

    override fun recordSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
