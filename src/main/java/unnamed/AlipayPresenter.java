package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.garrilix.common.network.HttpClient;

import java.util.Map;

/**
 * Signs in with Alipay: the Alipay app authorises (off the main thread), then the auth code binds
 * the Alipay account to this user on the server. The callback hears onClose2 once the account is
 * bound, or onError2 with the reason (cancelled, no auth code, refused by the server).
 */
public class AlipayPresenter {
    private static final String STATUS_SUCCESS = "9000";

    private final Activity activity;
    private final ActionCallback2 callback;
    private final HttpClient client = new HttpClient();

    public AlipayPresenter(Activity activity, ActionCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void startLogin() {
        new Thread(() -> {
            Map<String, String> result = new AuthTask(activity).authV2("", true);
            DelayedTaskUtil.post(new NamedRunnable() {
                @Override
                public void run() {
                    onAuthResult(result);
                }
            });
        }).start();
    }

    private void onAuthResult(Map<String, String> result) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String authCode = authCode(result.get("result"));
        if (!STATUS_SUCCESS.equals(result.get("resultStatus")) || TextUtils.isEmpty(authCode)) {
            String memo = result.get("memo");
            callback.onError2(TextUtils.isEmpty(memo) ? "支付宝授权失败" : memo);
            return;
        }
        client.bindAlipay(authCode, new HttpClient.NetworkCallback<Object>() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                callback.onClose2();
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                callback.onError2(msg);
            }
        });
    }

    /** The auth_code field of the result string ("success=true&auth_code=...&user_id=..."). */
    private static String authCode(String result) {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("auth_code=")) {
                return pair.substring("auth_code=".length());
            }
        }
        return "";
    }
}
