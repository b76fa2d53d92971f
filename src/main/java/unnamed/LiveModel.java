/*
 * Adapts HttpClient results to a ResultCallback4. fetchLive registers this object as the network
 * callback; onSuccess forwards the bean and page index while dropping listId, and onFailure
 * forwards only the message and page index, dropping the timeout flag. A null callback silently
 * discards results.
 */
package unnamed;

import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.network.HttpClient;

public class LiveModel implements HttpClient.NetworkCallback<LiveBean> {
    private ResultCallback4<LiveBean> callback;
    private HttpClient repository;

    public LiveModel(ResultCallback4<LiveBean> callback) {
        this.callback = callback;
        repository = new HttpClient();
    }

    public void fetchLive(String listId) {
        if (repository != null) {
            repository.requestLive(listId, this);
        }
    }

    @Override
    public void onSuccess(LiveBean broadcast, int pageIndex, String listId) {
        if (callback != null) {
            callback.onSuccess(broadcast, pageIndex);
        }
    }

    @Override
    public void onFailure(boolean isTimeout, int pageIndex, String errorMsg) {
        if (callback != null) {
            callback.onError(errorMsg, pageIndex);
        }
    }
}
