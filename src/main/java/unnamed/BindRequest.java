package unnamed;

import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.network.HttpClient;

/**
 * Binds the WeChat account the user signed in with to the current user. On success the user
 * counts as logged in; the callback gets 200 and the server's message.
 */
public class BindRequest implements HttpClient.NetworkCallback<Object> {
    private final LoadCallback callback;
    private final HttpClient client = new HttpClient();

    public BindRequest(LoadCallback callback) {
        this.callback = callback;
    }

    /** user: the caller's user id or token (the session travels with every call anyway). */
    public void bind(String user, WechatBean bean) {
        client.post("wechat/bind", HttpClient.params("user", user, "openid", bean.getOpenid(),
                "unionid", bean.getUnionid(), "nickname", bean.getNickname(), "headimgurl", bean.getHeadimgurl(),
                "sex", String.valueOf(bean.getSex()), "province", bean.getProvince(), "city", bean.getCity()), this);
    }

    @Override
    public void onSuccess(Object data, int code, String msg) {
        UserManager.getInstance().setLoggedIn(true);
        if (callback != null) {
            callback.onSuccess(code, msg);
        }
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }
}
