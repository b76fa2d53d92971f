/*
 * Aliases a two-argument function type from P1 and P2 to R.
 */
package unnamed

typealias TwoArgCallback<P1, P2, R> = (P1, P2) -> R
