/*
 * Bridges HttpClient's network callback to a ResultCallback4 listener. request sends through its
 * own HttpClient with this object as the callback. The body and code go to onSuccess, and the
 * message and code go to onError. A null listener makes both results no-ops.
 */
package unnamed;

import com.garrilix.common.network.HttpClient;

public class NetworkCallbackAdapter implements HttpClient.NetworkCallback<Object> {

    private HttpClient network = new HttpClient();

    private ResultCallback4<Object> listener;

    public NetworkCallbackAdapter(ResultCallback4<Object> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object responseBody, int originCode, String message) {
        if (listener != null) listener.onSuccess(responseBody, originCode);
    }

    @Override
    public void onFailure(boolean isNetworkError, int statusCode, String errorMessage) {
        if (listener == null) return;
        // Only the message and status code reach the listener; isNetworkError is not forwarded.
        listener.onError(errorMessage, statusCode);
    }

    public void request(String url) {
        if (network != null) {
            network.requestIdiomStatus(url, this);
        }
    }
}
