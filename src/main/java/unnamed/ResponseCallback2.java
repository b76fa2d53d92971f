package unnamed;

import androidx.annotation.Nullable;

/**
 * Result of a content API call: the parsed response, or an error code and message with whatever
 * response was parsed.
 */
public interface ResponseCallback2<T> {
    void onSuccess(T response);

    void onError(int code, String msg, @Nullable T response);
}
