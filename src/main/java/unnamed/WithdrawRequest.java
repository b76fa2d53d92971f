package unnamed;

import com.garrilix.common.network.HttpClient;

/**
 * Withdraws an amount at the ATM (the server pays it to the bound account and records it under
 * review); the callback hears the answer or the server's code and message.
 */
public class WithdrawRequest implements HttpClient.NetworkCallback<Object> {
    private final ResultCallback4<Object> callback;
    private final HttpClient client = new HttpClient();

    public WithdrawRequest(ResultCallback4<Object> callback) {
        this.callback = callback;
    }

    public void execute(String userId, String amount) {
        client.withdrawAtm(amount, this);
    }

    @Override
    public void onSuccess(Object data, int code, String msg) {
        callback.onSuccess(data, code);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, code);
    }
}
