package unnamed;

import com.garrilix.common.bean.walk.AnswerIdiomAnswerBean;
import com.garrilix.common.network.HttpClient;

/** Hands in the answer to one idiom question and passes the verdict, or the failure, to the callback. */
public class IdiomAnswerRequest implements HttpClient.NetworkCallback<AnswerIdiomAnswerBean> {
    private final HttpClient client = new HttpClient();
    private final ResultCallback4<AnswerIdiomAnswerBean> callback;

    public IdiomAnswerRequest(ResultCallback4<AnswerIdiomAnswerBean> callback) {
        this.callback = callback;
    }

    public void request(String userId, String page, String answerId) {
        client.answerIdiom(userId, page, answerId, this);
    }

    @Override
    public void onSuccess(AnswerIdiomAnswerBean data, int code, String msg) {
        callback.onSuccess(data, code);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, code);
    }
}
