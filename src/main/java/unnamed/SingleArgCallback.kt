/*
 * Aliases a one-argument function type from P1 to R.
 */
package unnamed

typealias SingleArgCallback<P1, R> = (P1) -> R
