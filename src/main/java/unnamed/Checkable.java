/*
 * Single-method contract for asking whether an object is ready.
 */
package unnamed;

public interface Checkable {
    /**
     * 是否准备就绪
     */
    boolean isReady();
}
