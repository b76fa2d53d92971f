/*
 * Sends a level's outcome to the server and relays the returned progress to the callback given at
 * construction.
 */
package unnamed;

import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.network.HttpClient;

/**
 * Reports how a level ended (failReason 0: passed) and hands back the progress after it.
 */
public class ReportLoader implements HttpClient.NetworkCallback<AnswerResultBean> {
    private final ResultCallback4<AnswerResultBean> callback;
    private final HttpClient client = new HttpClient();

    public ReportLoader(ResultCallback4<AnswerResultBean> callback) {
        this.callback = callback;
    }

    /**
     * A failReason of "0" reports a passed level; the strings go to the client as given.
     */
    public void report(String userId, String questionNum, String failReason) {
        client.reportAnswer(userId, questionNum, failReason, this);
    }

    @Override
    public void onSuccess(AnswerResultBean data, int code, String msg) {
        if (callback != null) {
            callback.onSuccess(data, code);
        }
    }

    /**
     * Only the message and code reach the callback; the network-error flag is dropped, and a null
     * callback hears nothing.
     */
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) {
            callback.onError(msg, code);
        }
    }
}
