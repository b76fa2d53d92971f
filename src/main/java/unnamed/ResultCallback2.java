/*
 * Generic callback delivering either a typed result with a string, or a failure string.
 */
package unnamed;

public interface ResultCallback2<T> {
    void onResult(T result, String str);

    void onFailure(String str);
}
