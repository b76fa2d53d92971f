/*
 * Sends the daily ATM's two requests through one HttpClient and forwards each answer to the
 * presenter: the bean itself to onEvent, a failure's message and code to showMessage. After
 * release the client is null, so both request methods return without sending.
 */
package unnamed;

import com.garrilix.common.bean.walk.AtmRewardBean;
import com.garrilix.common.bean.walk.DayAtmBean;
import com.garrilix.common.network.HttpClient;

/**
 * The daily ATM's requests: the day's offer and a withdrawal. Both answers go to the presenter's
 * onEvent, failures to its showMessage; after release the answers still on their way are dropped.
 */
public class DayAtmRequester {
    private final DayAtmPresenter presenter;
    /**
     * Nulled by release; both request methods test it first, so a released requester cannot be
     * used again.
     */
    private HttpClient client = new HttpClient();

    public DayAtmRequester(DayAtmPresenter presenter) {
        this.presenter = presenter;
    }

    public void requestDayAtm(String date) {
        if (client == null) {
            return;
        }
        // Each request gets its own anonymous callback, so several requests can be in flight at
        // once.
        client.requestDayAtm(date, new HttpClient.NetworkCallback<DayAtmBean>() {
            @Override
            public void onSuccess(DayAtmBean data, int code, String msg) {
                presenter.onEvent(data);
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                // isNetworkError is not read: network and server failures both reach showMessage
                // with the given text and code.
                presenter.showMessage(msg, code);
            }
        });
    }

    public void withdraw(String money) {
        if (client == null) {
            return;
        }
        client.withdrawAtm(money, new HttpClient.NetworkCallback<AtmRewardBean>() {
            @Override
            public void onSuccess(AtmRewardBean data, int code, String msg) {
                presenter.onEvent(data);
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                presenter.showMessage(msg, code);
            }
        });
    }

    public void release() {
        if (client != null) {
            // Cancel runs before the field is cleared, while the client can still be reached.
            client.cancel();
            client = null;
        }
    }
}
