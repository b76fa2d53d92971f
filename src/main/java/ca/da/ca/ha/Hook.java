/*
 * Declares an empty interface with no methods and no behavior.
 */
package ca.da.ca.ha;

public interface Hook {
}
