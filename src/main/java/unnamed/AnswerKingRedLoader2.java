/*
 * Loads an AnswerKingRedBean from a URL through HttpClient, registering itself as the network
 * callback and forwarding the outcome to the ResultCallback4 given at construction.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerKingRedBean;
import com.garrilix.common.network.HttpClient;

public class AnswerKingRedLoader2 implements HttpClient.NetworkCallback<AnswerKingRedBean> {
    private HttpClient client = new HttpClient();

    private ResultCallback4<AnswerKingRedBean> callback;

    public AnswerKingRedLoader2(ResultCallback4<AnswerKingRedBean> callback) {
        this.callback = callback;
    }


    public void load(String url) {
        if (client != null) {
            client.requestAnswerKingRed(url, this);
        }
    }


    @Override
    public void onSuccess(AnswerKingRedBean redBean, int code, String message) {
        if (callback != null) {
            callback.onSuccess(redBean, code);
        }
    }

    @Override
    public void onFailure(boolean isStatus, int code, String message) {
        if (callback != null) {
            // On failure only the message and code reach the callback, in reversed order, and the
            // status flag is dropped.
            callback.onError(message, code);
        }
    }
}
