/*
 * Sends one settings request per user through its own HttpClient and relays the outcome to a
 * ResultCallback4 that may be null.
 */
package unnamed;

import com.garrilix.common.network.HttpClient;

/**
 * Asks for the idiom game's settings (the ad and guide switches of the answer page).
 */
public class AnswerConfigLoader implements HttpClient.NetworkCallback<Object> {
    private final ResultCallback4<Object> callback;
    private final HttpClient client = new HttpClient();

    public AnswerConfigLoader(ResultCallback4<Object> callback) {
        this.callback = callback;
    }

    public void load(String userId) {
        client.requestAnswerConfig(userId, this);
    }

    /**
     * The server's message is dropped; only the data and the code reach the callback.
     */
    @Override
    public void onSuccess(Object data, int code, String msg) {
        if (callback != null) {
            callback.onSuccess(data, code);
        }
    }

    /**
     * Whether the failure was a network error is dropped; only the message and the code pass on.
     */
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) {
            callback.onError(msg, code);
        }
    }
}
