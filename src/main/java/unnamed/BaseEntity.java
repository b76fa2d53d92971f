/*
 * Empty abstract base type declaring no fields or methods.
 */
package unnamed;

public abstract class BaseEntity {
}
