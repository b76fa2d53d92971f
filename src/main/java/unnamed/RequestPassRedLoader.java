/*
 * Asks the server to grant the lucky-pack red packet for a user and amount, with this object as
 * the network callback, and relays the result to the callback given at construction.
 */
package unnamed;

import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.network.HttpClient;

/**
 * Claims the red packet of the levels passed (the lucky pack).
 */
public class RequestPassRedLoader implements HttpClient.NetworkCallback<RedPackageBean> {
    private final ResultCallback4<RedPackageBean> callback;
    private final HttpClient client = new HttpClient();

    public RequestPassRedLoader(ResultCallback4<RedPackageBean> callback) {
        this.callback = callback;
    }

    /**
     * The amount goes to the client as a string, unchanged.
     */
    public void load(String userId, String amount) {
        client.requestPassRed(userId, amount, this);
    }

    @Override
    public void onSuccess(RedPackageBean data, int code, String msg) {
        if (callback != null) {
            callback.onSuccess(data, code);
        }
    }

    /**
     * A null callback drops the failure, and the network-error flag is never passed on.
     */
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) {
            callback.onError(msg, code);
        }
    }
}
