/*
 * Contract for objects that can be told to refresh.
 */
package unnamed;

/**
 * 可刷新的对象
 */
public interface Refreshable {
    void refresh();
}
