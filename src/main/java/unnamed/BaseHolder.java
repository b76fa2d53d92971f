/*
 * Abstract base type with no members of its own; subclasses supply everything.
 */
package unnamed;

public abstract class BaseHolder {
}
