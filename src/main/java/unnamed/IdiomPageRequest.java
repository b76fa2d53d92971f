/*
 * Fetches the idiom question for a user through HttpClient, acting as that request's own network
 * callback, and forwards the outcome to a ResultCallback4.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerIdiomPageBean;
import com.garrilix.common.network.HttpClient;

/** Asks for the idiom question to play and hands it, or the failure, to the callback. */
public class IdiomPageRequest implements HttpClient.NetworkCallback<AnswerIdiomPageBean> {
    private final HttpClient client = new HttpClient();
    private final ResultCallback4<AnswerIdiomPageBean> callback;

    public IdiomPageRequest(ResultCallback4<AnswerIdiomPageBean> callback) {
        this.callback = callback;
    }

    public void request(String userId) {
        client.requestIdiomPage(userId, this);
    }

    @Override
    public void onSuccess(AnswerIdiomPageBean data, int code, String msg) {
        // The callback must not be null, since it is called without a check; the server's message
        // text is dropped.
        callback.onSuccess(data, code);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        // The message and code are passed on, but not whether it was a network error.
        callback.onError(msg, code);
    }
}
