/*
 * Requests the answer wallet and acts as its own network callback, passing the success data and
 * its code, or the failure message and code, to the given callback.
 */
package unnamed;

import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.network.HttpClient;

/**
 * Loads the answer wallet for the withdraw task dialog.
 */
public class WalletModel implements HttpClient.NetworkCallback<UserWalletBean> {
    private final ResultCallback4<UserWalletBean> callback;
    private final HttpClient client = new HttpClient();

    public WalletModel(ResultCallback4<UserWalletBean> callback) {
        this.callback = callback;
    }

    public void load() {
        client.requestTxWallet(this);
    }

    @Override
    public void onSuccess(UserWalletBean data, int code, String msg) {
        // A null callback is allowed; results are then dropped.
        if (callback != null) callback.onSuccess(data, code);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) callback.onError(msg, code);
    }
}
