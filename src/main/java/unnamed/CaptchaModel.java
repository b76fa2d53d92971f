package unnamed;

import com.garrilix.common.network.HttpClient;

/**
 * Hands the tokens of a one-key login to the server to vouch for the user's phone. Success reaches
 * the callback with this model's source, SOURCE_PHONE_VERIFIED.
 */
public class CaptchaModel implements HttpClient.NetworkCallback<Object> {
    public static final int SOURCE_PHONE_VERIFIED = 211;

    private final ResultCallback4 callback;
    private final HttpClient client = new HttpClient();

    public CaptchaModel(ResultCallback4 callback) {
        this.callback = callback;
    }

    public void verify(String userId, String token, String accessToken) {
        client.bindPhoneByYiDun(userId, token, accessToken, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object data, int code, String msg) {
        if (callback != null) callback.onSuccess(data, SOURCE_PHONE_VERIFIED);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) callback.onError(msg, code);
    }
}
