/*
 * Sends a guide query or mark through HttpClient, acting as that request's own network callback,
 * and relays the answer to a ResultCallback4.
 */
package unnamed;

import com.garrilix.common.bean.GuideBean;
import com.garrilix.common.network.HttpClient;

/**
 * Asks whether a guide of the answer page was shown (from "get") or marks it shown.
 */
public class GuideLoader implements HttpClient.NetworkCallback<GuideBean> {
    private final ResultCallback4<GuideBean> callback;
    private final HttpClient client = new HttpClient();

    public GuideLoader(ResultCallback4<GuideBean> callback) {
        this.callback = callback;
    }

    /**
     * The from and type values pass through unchanged; each call sends a new request on the same
     * client.
     */
    public void load(String userId, String from, String type) {
        client.requestGuide(userId, from, type, this);
    }

    @Override
    public void onSuccess(GuideBean data, int code, String msg) {
        // A null callback drops the result; the success message text is never passed on.
        if (callback != null) {
            callback.onSuccess(data, code);
        }
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) {
            callback.onError(msg, code);
        }
    }
}
