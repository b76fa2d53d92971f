/*
 * Open base class whose fail ignores size and always throws NullPointerException.
 */
package unnamed

open class Placeholder3 {
    fun fail(size: Int) {
        throw NullPointerException()
    }
}
