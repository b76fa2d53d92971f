/*
 * Two chained GET requests on one OkHttp client. The first exchanges the authorisation code for a
 * token reply, and the second uses that reply's access_token and openid to fetch the profile,
 * which Gson maps to a WechatBean. Each reply is parsed in the private get helper and handed to a
 * JsonHandler lambda, so the second request starts only from inside the first one's handler. Every
 * outcome, the bean or a failure message, is posted through DelayedTaskUtil before the
 * WechatCallback runs.
 */
package unnamed;

import com.garrilix.common.bean.tx.WechatBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns the code of a WeChat authorisation into the user's WeChat info: the code is exchanged for
 * an access token, the token for the user info (sns/userinfo). The callback hears the info, or why
 * it could not be had, on the main thread.
 */
public class WechatInfoFetcher {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static final String API = "https://api.weixin.qq.com/sns/";

    private final WechatCallback callback;
    private final OkHttpClient client = new OkHttpClient();

    public WechatInfoFetcher(WechatCallback callback) {
        this.callback = callback;
    }

    public void fetch(String code) {
        get(API + "oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET + "&code=" + code
                + "&grant_type=authorization_code", token -> {
            // Both keys go into the user-info URL, so a reply missing either one ends the chain
            // here with the authorisation failure message.
            if (!token.has("access_token") || !token.has("openid")) {
                fail("微信授权失败");
                return;
            }
            get(API + "userinfo?lang=zh_CN&access_token=" + token.get("access_token").getAsString()
                    + "&openid=" + token.get("openid").getAsString(), info -> {
                if (!info.has("openid")) {
                    fail("获取微信信息失败");
                    return;
                }
                WechatBean bean = new Gson().fromJson(info, WechatBean.class);
                DelayedTaskUtil.INSTANCE.post(() -> callback.onWechatInfo(bean));
            });
        });
    }

    private interface JsonHandler {
        void handle(JsonObject json);
    }

    private void get(String url, JsonHandler handler) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail("网络连接失败，请重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body. A null body becomes an empty string, which
                // yields no JSON object and ends in the catch. The catch also covers the handler's
                // own work, such as the Gson mapping.
                try (ResponseBody body = response.body()) {
                    handler.handle(JsonParser.parseString(body == null ? "" : body.string()).getAsJsonObject());
                } catch (Exception e) {
                    fail("微信授权失败");
                }
            }
        });
    }

    private void fail(String msg) {
        DelayedTaskUtil.INSTANCE.post(() -> callback.onWechatFail(msg));
    }
}
