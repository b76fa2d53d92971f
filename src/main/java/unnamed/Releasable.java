/*
 * Contract with one no-argument method, release, that returns nothing.
 */
package unnamed;

public interface Releasable {
    void release();
}
