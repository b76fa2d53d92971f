/*
 * Wraps a single HttpClient request for the daily task result and forwards its outcome to a
 * ResultCallback4. Call fetch to send it, and the reply arrives through this object's
 * NetworkCallback methods.
 */
package unnamed;

import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.network.HttpClient;

public class DailyTaskResultCallback implements HttpClient.NetworkCallback<DailyTaskResultBean.Result> {
    private ResultCallback4<DailyTaskResultBean.Result> callback;
    private HttpClient client;

    public DailyTaskResultCallback(ResultCallback4<DailyTaskResultBean.Result> callback) {
        this.callback = callback;
        client = new HttpClient();
    }

    public void fetch() {
        if (client != null) {
            // The result arrives in onSuccess or onFailure below. With a null callback it is
            // dropped silently.
            client.getDailyTaskResult(this);
        }
    }

    @Override
    public void onSuccess(DailyTaskResultBean.Result result, int status, String msg) {
        if (callback != null) {
            callback.onSuccess(result,status);
        }
    }

    @Override
    public void onFailure(boolean expired, int status, String msg) {
        if (callback != null) {
            callback.onError(msg, status);
        }
    }
}
