/*
 * Aliases a function type that takes no arguments and returns R.
 */
package unnamed

typealias NoArgCallback<R> = () -> R
