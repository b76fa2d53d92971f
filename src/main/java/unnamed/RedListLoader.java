/*
 * Requests the day's red packet list for a user, with this object as the network callback. It
 * passes the list and code, or the failure's message and code, to the callback given at
 * construction; with no callback the answer is dropped.
 */
package unnamed;

import com.garrilix.common.bean.ccy.RedListBean;
import com.garrilix.common.network.HttpClient;

/**
 * Asks for the day's red packets of the answer page.
 */
public class RedListLoader implements HttpClient.NetworkCallback<RedListBean> {
    private final ResultCallback4<RedListBean> callback;
    private final HttpClient client = new HttpClient();

    public RedListLoader(ResultCallback4<RedListBean> callback) {
        this.callback = callback;
    }

    public void load(String userId) {
        client.requestRedList(userId, this);
    }

    @Override
    public void onSuccess(RedListBean data, int code, String msg) {
        if (callback != null) {
            callback.onSuccess(data, code);
        }
    }

    /**
     * Whether the failure was a network error is not passed on.
     */
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) {
            callback.onError(msg, code);
        }
    }
}
