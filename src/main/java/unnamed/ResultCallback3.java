/*
 * Callback interface delivering an integer flag ordinal and a message string.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(int flagOrdinal, String message);
}
