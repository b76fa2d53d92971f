/*
 * Sends the request that opens a red packet, with this object as its network callback, and passes
 * the answer to the callback given at construction.
 */
package unnamed;

import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.network.HttpClient;

/**
 * Opens one of the day's red packets, by its index.
 */
public class OpenRedLoader implements HttpClient.NetworkCallback<RedPackageBean> {
    private final ResultCallback4<RedPackageBean> callback;
    private final HttpClient client = new HttpClient();

    public OpenRedLoader(ResultCallback4<RedPackageBean> callback) {
        this.callback = callback;
    }

    public void load(String userId, String index) {
        client.openRed(userId, index, this);
    }

    /**
     * Hands on the data and code; with no callback the answer is dropped.
     */
    @Override
    public void onSuccess(RedPackageBean data, int code, String msg) {
        if (callback != null) {
            callback.onSuccess(data, code);
        }
    }

    /**
     * The network-error flag is dropped; only the message and code go on.
     */
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) {
            callback.onError(msg, code);
        }
    }
}
