/*
 * Requests the cash red first data through HttpClient and passes the reply on to a
 * ResultCallback4. On success the listener gets the bean and the id; on failure it gets the
 * message and the id. The request id and the network error flag from HttpClient are dropped, and a
 * null listener means replies are ignored.
 */
package unnamed;

import com.garrilix.common.bean.yd.CashRedFirstBean;
import com.garrilix.common.network.HttpClient;

public class CashRedFirstPresenter implements HttpClient.NetworkCallback<CashRedFirstBean> {
    private HttpClient network = new HttpClient();

    private ResultCallback4<CashRedFirstBean> listener;

    public CashRedFirstPresenter(ResultCallback4<CashRedFirstBean> listener) {
        this.listener = listener;
    }

    /**
     * s goes unchanged to network.requestCashRedFirst, and this presenter receives the reply.
     */
    public void load(String s) {
        if (network != null) {
            network.requestCashRedFirst(s, this);
        }
    }

    @Override
    public void onSuccess(CashRedFirstBean cashRedFirstBean, int id, String requestId) {
        if (listener != null) {
            listener.onSuccess(cashRedFirstBean, id);
        }
    }

    @Override
    public void onFailure(boolean isNetWorkError, int id, String msg) {
        if (listener != null) {
            listener.onError(msg, id);
        }
    }
}
