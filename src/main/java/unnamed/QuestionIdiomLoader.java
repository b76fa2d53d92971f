/*
 * Requests an idiom question over HttpClient, passing itself as the callback, and hands the
 * outcome to the presenter it was built with: the loaded bean on success, or the message and code
 * on failure. If the presenter is null, both results are dropped.
 */
package unnamed;

import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.network.HttpClient;

public class QuestionIdiomLoader implements HttpClient.NetworkCallback<QuestionIdiomBean> {
    private AnswerPresenter listener;
    private HttpClient network;

    @Override
    public void onFailure(boolean failure, int code, String msg) {
        AnswerPresenter answerPresenter = this.listener;
        if (answerPresenter != null) {
            answerPresenter.onError(msg, code);
        }
    }

    @Override
    public void onSuccess(QuestionIdiomBean result, int code, String msg) {
        AnswerPresenter answerPresenter = this.listener;
        if (answerPresenter != null) {
            answerPresenter.onQuestionLoaded(result);
        }
    }

    public void requestIdiom(String params) {
        HttpClient httpClient = this.network;
        if (httpClient != null) {
            httpClient.requestIdiom(params, this);
        }
    }

    public QuestionIdiomLoader(AnswerPresenter listener) {
        this.listener = listener;
        this.network = new HttpClient();
    }
}
