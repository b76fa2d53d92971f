/*
 * Runs WeChat account binding as a chain of asynchronous steps: sendAuthRequest asks the WeChat
 * app for an snsapi_userinfo authorization, fetchAccessToken exchanges the returned code for an
 * openid and access token, fetchWxUserInfo loads the profile, and bindWechatAccount sends it to
 * BindRequest with the current user id. Most network results are posted through
 * DelayedTaskUtil.post before reaching callbacks or toasts. Any failure ends in
 * callback.onWechatFail with a message; success calls onWechatInfo and copies a non-empty avatar
 * URL and nickname into UserManager. The Context is cast to Activity when checked, so it must be
 * one.
 */
package unnamed;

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

public class WechatBindPresenter {

    private String tag = "BindWxPresenter";
    private WechatCallback callback;
    private Context context;

    public WechatBindPresenter(Context context, WechatCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * A new client is built for every request; the interceptor adds the same four headers to each
     * outgoing request before sending it on.
     */
    private OkHttpClient buildHttpClient(){
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original= chain.request();
                        Request request=original.newBuilder()
                                .addHeader("Content-Type","application/json;charset=UTF-8")
                                .addHeader("Accept-Encoding","gzip, deflate")
                                .addHeader("Connection","keep-alive")
                                .addHeader("Accept",":application/json")
                                .build();
                        return chain.proceed(request);
                    }
                }).build();
        return client;
    }

    private void fetchWxUserInfo(String openId,String token){
        OkHttpClient mOkHttpClient = buildHttpClient();
        String Url="https://api.weixin.qq.com/sns/userinfo"
                +"?lang=zh_CN"
                +"&access_token="+token
                +"&openid="+openId;
        final Request request = new Request.Builder()
                .url(Url)//这是创建出来的url
                .get()//请求方式，默认为get,
                .build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure both notifies the callback and shows a retry toast, but only
                // while the Activity is still alive.
                DelayedTaskUtil.post(new NamedRunnable() {
                    @Override
                    public void run() {
                        if (isActivityGone()) return;
                        if (callback != null) {
                            callback.onWechatFail("获取微信用户信息失败！");
                        }
                        ToastHelper.show("网络连接失败，请重试...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes;
                try {
                    // An IOException while reading the body is routed to onFailure, so it gets the
                    // same Activity check, callback and toast as a connection failure.
                    bytes = response.body().string().getBytes("UTF-8");
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                final String responseStr =new String(bytes,"UTF-8");
                DelayedTaskUtil.post(new NamedRunnable() {
                    @Override
                    public void run() {
                        Log.d(tag, "responseStr getThirdPartBindInfo =" + responseStr);
                        // fromJson returns null for an empty body, while a WeChat error body such
                        // as {"errcode":40003,...} still parses into a non-null bean, so
                        // hasErrorCode is also checked.
                        WechatBean wechatBean = new Gson().fromJson(responseStr, WechatBean.class);
                        if (wechatBean == null || hasErrorCode(responseStr)) {
                            if (callback != null) {
                                callback.onWechatFail("绑定失败，请稍后再试！");
                            }
                            return;
                        }
                        bindWechatAccount(wechatBean);
                    }
                });
            }
        });
    }

    private void bindWechatAccount(WechatBean wechatBean) {
        // Only onSuccess with code 200 counts as bound; any other code fails with the same message
        // as onFail.
        new BindRequest(new LoadCallback() {
            @Override
            public void onFail(int code, String errorCode) {
                if (callback!= null) {
                    callback.onWechatFail("绑定失败，请稍后再试！");
                }
            }

            @Override
            public void onSuccess(int code, String successTip) {
                if (code==200){
                    // If the Activity is gone after a 200, nothing follows: no toast, no callback,
                    // no UserManager update.
                    if (isActivityGone()) return;
                    ToastHelper.show("绑定成功！", true);
                    if (callback!= null) {
                        callback.onWechatInfo(wechatBean);
                    }
                    if (wechatBean!= null) {
                        if (!TextUtils.isEmpty(wechatBean.getHeadimgurl())){
                            UserManager.getInstance().setHeadImgUrl(wechatBean.getHeadimgurl());
                        }
                        if (!TextUtils.isEmpty(wechatBean.getNickname())){
                            UserManager.getInstance().setNickname(wechatBean.getNickname());
                        }
                    }
                }else {
                    if (callback != null) {
                        callback.onWechatFail("绑定失败，请稍后再试！");
                    }
                }
            }
        }).bind(UserManager.getInstance().getUserId(),wechatBean);
    }

    /**
     * Missing or zero errcode means success; {"errcode":40003} gives true, and text that is not a
     * JSON object also gives true, so it is treated as a failure.
     */
    private boolean hasErrorCode(String responseStr) {
        try {
            return new JSONObject(responseStr).optInt("errcode", 0) != 0;
        } catch (JSONException e) {
            return true;
        }
    }

    private boolean isActivityGone() {
        // A non-Activity Context throws ClassCastException here unless it is null.
        return context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed();
    }

    /**
     * Created lazily on the first sendAuthRequest and reused afterwards.
     */
    private IWXAPI wxApi;

    public void sendAuthRequest(String state) {
        SendAuth.Req req=new SendAuth.Req();
        req.scope="snsapi_userinfo";
        // WeChat hands this state back with the authorization result; the fixed prefix plus the
        // caller's value identifies it as a bind request.
        req.state= "wechat_sdk_bind_" + state;
        if (wxApi == null) {
            registerWxApi();
        }
        wxApi.sendReq(req);
        // Set only after sendReq returns; nothing in this class clears it.
        App.instance.setWechatBinding(true);
    }

    private void registerWxApi() {
        // registerApp must run before sendReq, which is why sendAuthRequest calls this first when
        // wxApi is null.
        wxApi =  WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void fetchAccessToken(String code) {
        OkHttpClient mOkHttpClient = buildHttpClient();
        // Standard authorization_code grant; a successful reply is expected to hold openid and
        // access_token fields.
        String Url="https://api.weixin.qq.com/sns/oauth2/access_token"
                +"?appid=YOUR_WECHAT_APP_ID"
                +"&secret=YOUR_WECHAT_APP_SECRET"
                +"&code="+code
                +"&grant_type=authorization_code";
        final Request request = new Request.Builder()
                .url(Url)//这是创建出来的url
                .get()//请求方式，默认为get,
                .build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Unlike the user-info failure, this runs on OkHttp's callback thread without
                // posting, skips the Activity check and shows no toast.
                Log.d(tag, "网络连接失败，请重试...");
                if (callback != null) {
                    callback.onWechatFail("获取微信授权access_token失败！");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes;
                try {
                    bytes = response.body().string().getBytes("UTF-8");
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                final String responseStr =new String(bytes,"UTF-8");
                DelayedTaskUtil.post(new NamedRunnable() {
                    @Override
                    public void run() {
                        // the response carries the access token, so its body is not logged
                        Log.d(tag, "responseStr getWeiXinInfo received");
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // getString throws JSONException when a key is missing, as in an error
                            // reply with only errcode and errmsg, which lands in the catch and
                            // reports failure.
                            String openId = jsonObject.getString("openid");
                            String token = jsonObject.getString("access_token");
                            fetchWxUserInfo(openId,token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onWechatFail("获取微信授权access_token失败！");
                            }
                        }
                    }
                });
            }
        });
    }
}
