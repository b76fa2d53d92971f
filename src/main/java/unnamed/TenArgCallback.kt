/*
 * Aliases a ten-argument function type that returns R.
 */
package unnamed

typealias TenArgCallback<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> = (P1, P2, P3, P4, P5, P6, P7, P8, P9, P10) -> R
