/*
 * Forwards one withdrawal to HttpClient.requestTxWithdraw and serves as that request's own network
 * callback. It passes data and code on success, or message and code on failure, to the
 * ResultCallback4.
 */
package unnamed;

import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.network.HttpClient;

/**
 * Sends one round of a tier's withdrawal (type "1" first, "2" second) with the way to pay it
 * (1 WeChat, 2 Alipay).
 */
public class WithdrawModel implements HttpClient.NetworkCallback<UserWithdrawResultBean> {
    private final ResultCallback4<UserWithdrawResultBean> callback;
    private final HttpClient client = new HttpClient();

    public WithdrawModel(ResultCallback4<UserWithdrawResultBean> callback) {
        this.callback = callback;
    }

    public void submit(String userId, String withdrawId, String type, String payType) {
        client.requestTxWithdraw(userId, withdrawId, type, payType, this);
    }

    @Override
    public void onSuccess(UserWithdrawResultBean data, int code, String msg) {
        // A null callback is allowed; the result is then discarded.
        if (callback != null) callback.onSuccess(data, code);
    }

    /**
     * The network-error flag is not passed on, so a network failure and a server refusal reach the
     * callback the same way, told apart only by code and message.
     */
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) callback.onError(msg, code);
    }
}
