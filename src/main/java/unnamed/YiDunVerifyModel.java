/*
 * Sends a verification request with the current user token and the voucher and validate strings,
 * and hands the reply to a ResultCallback4. Each reply is logged before it is forwarded. release
 * cancels the pending request under the same token and this callback object.
 */
package unnamed;

import com.garrilix.common.network.HttpClient;

public class YiDunVerifyModel implements HttpClient.NetworkCallback<Object> {
    private ResultCallback4<Object> callback;
    private HttpClient client;

    public YiDunVerifyModel(ResultCallback4<Object> callback) {
        this.callback = callback;
        client = new HttpClient();
    }

    public void verify(String voucher,String validate) {
        // The client is created in the constructor, so this check only matters if it is later
        // cleared.
        if (client != null) {
            // The reply comes back through onSuccess or onFailure on this object, which pass it to
            // the callback only if one was given.
            client.postVerify(UserManager.getInstance().getToken(),voucher,validate,this);
        }
    }

    @Override
    public void onSuccess(Object o, int status, String msg) {
        Logger2.logError("YiDunVerify Model"," status = "+status);
        if (callback != null) {
            callback.onSuccess(o,status);
        }
    }

    @Override
    public void onFailure(boolean expired, int status, String msg) {
        Logger2.logError("YiDunVerifyModel","onFailed serverError = "+expired+" errCode = "+status+" errMsg = "+msg);
        if (callback != null) {
            callback.onError(msg, status);
        }
    }

    /**
     * The token is read again here, so if it changed since verify, the cancel call uses a
     * different token than the request did.
     */
    public void release() {
        if (client != null) {
            client.cancelRequest(UserManager.getInstance().getToken(),this);
        }
    }
}
