package unnamed;

import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.network.HttpClient;

/**
 * The captcha of a withdrawal on the server's side: submit hands it a passed captcha and the
 * callback gets a YiDunVerifyBean; retry reports a failed one and the callback gets a
 * YiDunVerifyErrorBean (out of tries or not).
 */
public class VerifyHelper {
    private final ResultCallback4<Object> callback;
    private final HttpClient client = new HttpClient();

    public VerifyHelper(ResultCallback4<Object> callback) {
        this.callback = callback;
    }

    public void submit(String validate, String captchaId) {
        client.verifyCaptcha(UserManager.getInstance().getUid(), validate, captchaId, new HttpClient.NetworkCallback<YiDunVerifyBean>() {
            @Override
            public void onSuccess(YiDunVerifyBean data, int code, String msg) {
                callback.onSuccess(data, code);
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                callback.onError(msg, code);
            }
        });
    }

    public void retry() {
        client.reportCaptchaError(new HttpClient.NetworkCallback<YiDunVerifyErrorBean>() {
            @Override
            public void onSuccess(YiDunVerifyErrorBean data, int code, String msg) {
                callback.onSuccess(data, code);
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                callback.onError(msg, code);
            }
        });
    }
}
