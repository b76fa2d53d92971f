/*
 * Runs a two-step WeChat OAuth flow and binds the resulting WeChat profile to the signed-in user.
 * sendWechatAuthRequest asks the WeChat app for authorization and marks the app as waiting for it.
 * The caller then passes the returned authorization code to fetchWechatAccessToken. That call
 * exchanges the code for an openid and access token, then chains into fetchWechatUserInfo, which
 * loads the profile and hands it to bindWechatAccount. Each HTTP callback hands its UI work to
 * DelayedTaskUtil.post. Outcomes reach the shared WechatCallback as onWechatInfo or onWechatFail.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.helper.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BindRequest;
import unnamed.DelayedTaskUtil;
import unnamed.LoadCallback;
import unnamed.MmkvStore;
import unnamed.NamedRunnable;
import unnamed.UserManager;
import unnamed.WechatCallback;

public class WechatBindPresenter {
    private String tag = "BindWxPresenter";
    /**
     * Stays null until the first sendWechatAuthRequest, which creates and registers it through
     * registerWxApp and then reuses it.
     */
    private IWXAPI wxApi;
    private Context context;
    /**
     * May be null; every notification checks it first, so a null callback just drops results.
     */
    private WechatCallback callback;

    public WechatBindPresenter(Context context, WechatCallback callback) {
        this.context = context;
        this.callback = callback;
    }

      /**
       * A fresh client is built for each request; its interceptor rebuilds every outgoing request
       * with the same fixed JSON, encoding and connection headers.
       */
      private OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        Request newRequest = originalRequest.newBuilder()
                                .addHeader("Content-Type", "application/json;charset=UTF-8")
                                .addHeader("Accept-Encoding", "gzip, deflate")
                                .addHeader("Connection", "keep-alive")
                                .addHeader("Accept", ":application/json")
                                .build();
                        // The rebuilt request, not the original, goes down the chain, so the added
                        // headers are what reaches the server.
                        return chain.proceed(newRequest);
                    }
                })
                .build();
    }


    /**
     * 用openid和access_token请求微信用户信息，成功后绑定
     */
    private void fetchWechatUserInfo(String openId, String access_token) {
        OkHttpClient httpClient = createHttpClient();
        final String paramString = "?lang=zh_CN" +
                "&access_token=" + access_token +
                "&openid=" + openId;
        String url = "https://api.weixin.qq.com/sns/userinfo"+paramString;
        Request request = new Request.Builder().url(url).get().build();
        // The call runs asynchronously, and OkHttp invokes these callbacks on its own worker
        // threads, so UI work is wrapped in a NamedRunnable and passed to DelayedTaskUtil.post.
        httpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        DelayedTaskUtil.post(new NamedRunnable() {
                            @Override
                            public void run() {
                                // A failed profile fetch only shows a toast, and only while the
                                // Activity is alive; the callback is not told about it.
                                if (isActivityGone()) {
                                    return;
                                }
                                ToastHelper.show("网络连接失败，请重试...");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String responseStr;
                        try {
                            // Reading the body can throw too; routing that to onFailure gives read
                            // errors the same handling as connection errors.
                            responseStr = new String(response.body().string().getBytes("UTF-8"), "UTF-8");
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        DelayedTaskUtil.post(new NamedRunnable() {
                            @Override
                            public void run() {
                                Log.d(tag, "responseStr getThirdPartBindInfo =" + responseStr);
                                // Gson turns the JSON into a WechatBean; hasErrorCode separately
                                // catches WeChat error replies that still parse into a bean.
                                WechatBean bean = new Gson().fromJson(responseStr, WechatBean.class);
                                // Error replies fail here: for example, a body
                                // {"errcode":40003,"errmsg":"..."} gives errcode 40003, which is
                                // not 0, so the bind is never attempted.
                                if (bean == null || hasErrorCode(responseStr)) {
                                    if (callback != null) {
                                        callback.onWechatFail("绑定失败，请稍后再试！");
                                    }
                                    return;
                                }
                                // The profile is bound only after both the parse and the errcode
                                // checks pass.
                                bindWechatAccount(bean);
                            }
                        });

                    }
                });
    }
    /**
     * The same app id string is used for creating the API object and for registering it.
     */
    private void registerWxApp() {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }


    /**
     * Sends the profile with the current user token through BindRequest; onFail and any onSuccess
     * code other than 200 both report the same failure text.
     */
    private void bindWechatAccount(final WechatBean wechatBean) {
        new BindRequest(new LoadCallback() {
            @Override
            public void onFail(int code, String message) {
                if (callback != null) {
                    callback.onWechatFail("绑定失败，请稍后再试！");
                }
            }

            @Override
            public void onSuccess(int code, String message) {
                if (code == 200) {
                    // When the Activity is gone, this return also skips the callback and the
                    // UserManager updates, so a bind the server accepted changes nothing locally.
                    if (isActivityGone()) {
                        return;
                    }
                    ToastHelper.show("绑定成功！");
                    if (callback != null) {
                        callback.onWechatInfo(wechatBean);
                    }
                    // Only non-empty avatar URL and nickname overwrite the values in UserManager;
                    // empty ones keep what is stored.
                    if (wechatBean != null) {
                        if (!TextUtils.isEmpty(wechatBean.getHeadimgurl())) {
                            UserManager.getInstance().setHeadImgUrl(wechatBean.getHeadimgurl());
                        }
                        if (!TextUtils.isEmpty(wechatBean.getNickname())) {
                            UserManager.getInstance().setNickname(wechatBean.getNickname());
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onWechatFail("绑定失败，请稍后再试！");
                    }
                }
            }
        }).bind(UserManager.getInstance().getToken(), wechatBean);
    }

    /**
     * A missing errcode defaults to 0 and counts as success. A body that is not a JSON object
     * counts as an error, so non-JSON replies also fail the bind.
     */
    private boolean hasErrorCode(String responseStr) {
        try {
            return new JSONObject(responseStr).optInt("errcode", 0) != 0;
        } catch (JSONException e) {
            return true;
        }
    }

    /**
     * Requires context to be an Activity whenever it is non-null, because of the casts; a null
     * context also counts as gone.
     */
    private boolean isActivityGone() {
        return context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed();
    }

    /**
     * Requests the snsapi_userinfo scope and tags the state with the page id; pageId "home" gives
     * the state "wechat_sdk_bind_home".
     */
    public void sendWechatAuthRequest(String pageId) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind_" + pageId;
        if (wxApi == null) {
            registerWxApp();
        }
        wxApi.sendReq(req);
        // The pending flag is set only after the request has been handed to the WeChat SDK.
        App.instance.setWechatAuthPending(true);
    }
    /**
     * 获得微信的Access Token
     */
    public void fetchWechatAccessToken(String code) {
        // Exchanges the one-time authorization code for an openid and access token. The code has
        // to come from the authorization started by sendWechatAuthRequest.
        OkHttpClient httpClient = createHttpClient();
        final String paramString = "?appid=" + "YOUR_WX_APP_ID" +
                "&secret=" + "YOUR_WX_APP_SECRET" +
                "&code=" + code +
                "&grant_type=authorization_code";
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token"+paramString;
        Request request = new Request.Builder().url(url).get().build();
        httpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Unlike the profile step, a network failure here is reported to the
                        // callback rather than shown as a toast.
                        Log.d("TAG", "网络连接失败，请重试...");
                        DelayedTaskUtil.post(new NamedRunnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onWechatFail("网络连接失败，请重试...");
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {



                        final String responseStr;
                        try {
                            // Same read-error routing as in the profile fetch: IOExceptions while
                            // reading fall through to onFailure.
                            responseStr = new String(response.body().string().getBytes("UTF-8"), "UTF-8");
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        DelayedTaskUtil.post(new NamedRunnable() {
                            @Override
                            public void run() {
                                // the response carries the access token, so its body is not logged
                                Log.d(tag, "responseStr getWeiXinInfo received");
                                try {
                                    JSONObject json = new JSONObject(responseStr);
                                    // getString throws JSONException when openid or access_token
                                    // is absent. A WeChat error body without these keys therefore
                                    // ends in the catch below and reports a bind failure.
                                    String openId = json.getString("openid");
                                    String access_token = json.getString("access_token");
                                    // The profile request is started before the openid is saved;
                                    // the save does not wait for it, because that request is
                                    // asynchronous.
                                    fetchWechatUserInfo(openId, access_token);
                                    if (!TextUtils.isEmpty(openId)) {


                                        // The openid is stored only when it is non-empty.
                                        MmkvStore.INSTANCE.encodeString("KEY_WX_OPEN_ID",openId);

                                    }
                                } catch (JSONException e) {
                                    // Parse failures are printed and turned into the same
                                    // bind-failure message used elsewhere.
                                    e.printStackTrace();
                                    if (callback != null) {
                                        callback.onWechatFail("绑定失败，请稍后再试！");
                                    }
                                }
                            }
                        });
                    }
                });
    }
}
