package com.garrilix.common.network;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.garrilix.common.ApiConfig;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.AppConfigBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.MmkvStore;
import unnamed.UserManager;

/**
 * The app's backend client. Each call posts a form (the caller's arguments plus the session: uid,
 * token, device id, channel) to a path under ApiConfig.getBaseUrl() (or to a full URL); the answer is
 * {"code", "msg", "data"}. Code 200 hands data, parsed into the callback's type, to onSuccess;
 * any other code (11007 risk account, 11004 limit reached, 3002 no lives left, ...) goes to
 * onFailure with the server's code and message, and a request that gets no answer to onFailure
 * with isNetworkError set and code -1. Callbacks run on the main thread; cancel() drops the
 * answers of this client's calls.
 */
public class HttpClient {

    public interface NetworkCallback<T> {
        void onSuccess(T data, int code, String msg);

        void onFailure(boolean isNetworkError, int code, String msg);
    }

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NETWORK_ERROR = -1;
    public static final int CODE_BAD_ANSWER = -2;

    private static final Gson GSON = new Gson();
    private static OkHttpClient okHttpClient;

    private final List<Call> calls = new ArrayList<>();

    private static synchronized OkHttpClient okHttp() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    // ---- app config and user -------------------------------------------------------------

    public void requestAppConfig(NetworkCallback<AppConfigBean> callback) {
        post("app/config", params(), new NetworkCallback<AppConfigBean>() {
            @Override
            public void onSuccess(AppConfigBean data, int code, String msg) {
                // the session the server hands out travels with the config
                if (data != null && data.getUserData() != null) {
                    UserManager.getInstance().saveSession(data.getUserData());
                }
                callback.onSuccess(data, code, msg);
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                callback.onFailure(isNetworkError, code, msg);
            }
        }, AppConfigBean.class);
    }

    public <T> void requestHomeData(String uid, NetworkCallback<T> callback) {
        post("user/home", params("uid", uid), callback);
    }

    /** The ad ids. */
    public <T> void request(NetworkCallback<T> callback) {
        post("ad/config", params(), callback);
    }

    /** Sends a verification code to [phone] by SMS. */
    public <T> void postCancel(String userId, String phone, NetworkCallback<T> callback) {
        post("sms/send", params("phone", phone), callback);
    }

    /** Binds [phone] to the user with the [code] the SMS carried. */
    public <T> void postUpdate(String userId, String phone, String code, NetworkCallback<T> callback) {
        post("user/bind_mobile", params("phone", phone, "yzm", code), callback);
    }

    public <T> void postVerify(String token, String voucher, String validate, NetworkCallback<T> callback) {
        post("captcha/verify", params("token", token, "voucher", voucher, "validate", validate), callback);
    }

    // ---- ads -------------------------------------------------------------------------------

    public <T> void sendAdReport(String token, String aid, String bigType, String smallType, String eventType,
                                 String btnType, String moduleType, String wrongClickType,
                                 NetworkCallback<T> callback, String adsourcePrice) {
        post("ad/report", params("token", token, "aid", aid, "big_type", bigType, "small_type", smallType,
                "event_type", eventType, "btn_type", btnType, "module_type", moduleType,
                "wrong_click_type", wrongClickType, "adsource_price", adsourcePrice), callback);
    }

    // ---- plays: lottery, red packets, daily ATM ----------------------------------------------

    /** The lottery wheel: its prizes and the draws left today. */
    public <T> void requestCircleLotteryPage(String userId, NetworkCallback<T> callback) {
        post("play/lottery/page", params("user_id", userId), callback);
    }

    /** One draw of the lottery: the prize won; its gold is added to the balance. */
    public <T> void requestCircleLottery(String userId, NetworkCallback<T> callback) {
        post("play/lottery/draw", params("user_id", userId), callback);
    }

    /** Today's red packets: the ones opened, how many are left and when the next opens. */
    public <T> void requestHongBaoPage(String userId, NetworkCallback<T> callback) {
        post("play/hongbao/page", params("user_id", userId), callback);
    }

    /** Opens one red packet: its amount is added to the cash balance. */
    public <T> void openHongBao(String userId, NetworkCallback<T> callback) {
        post("play/hongbao/open", params("user_id", userId), callback);
    }

    /** The daily ATM of [date]: the cash balance and the amounts that can be withdrawn today. */
    public <T> void requestDayAtm(String date, NetworkCallback<T> callback) {
        post("play/atm/day", params("date", date), callback);
    }

    /** Withdraws [money] at the daily ATM: the server records it under review. */
    public <T> void withdrawAtm(String money, NetworkCallback<T> callback) {
        post("play/atm/withdraw", params("money", money), callback);
    }

    /** The hundred-yuan cash red envelope: the first call opens it, later ones show what is in it. */
    public <T> void requestCashRedFirst(String userId, NetworkCallback<T> callback) {
        post("play/cash_red/first", params("user_id", userId), callback);
    }

    /** The idiom page: the day's idiom game is marked entered. */
    public <T> void requestIdiomStatus(String userId, NetworkCallback<T> callback) {
        post("play/idiom/status", params("user_id", userId), callback);
    }

    /** The idiom question to play. */
    public <T> void requestIdiomPage(String userId, NetworkCallback<T> callback) {
        post("play/idiom/page", params("user_id", userId), callback);
    }

    /** The answer [answerId] to question [page]: a right one earns gold and counts toward the king red packet. */
    public <T> void answerIdiom(String userId, String page, String answerId, NetworkCallback<T> callback) {
        post("play/idiom/answer", params("user_id", userId, "page", page, "answer_id", answerId), callback);
    }

    /** The king red packet: the right answers counted toward it and what it pays. */
    public <T> void requestAnswerKingRed(String userId, NetworkCallback<T> callback) {
        post("play/idiom/king_red", params("user_id", userId), callback);
    }

    /** The lucky cards (翻牌): the flips left today. */
    public <T> void requestLuckyFlopInfo(String userId, NetworkCallback<T> callback) {
        post("play/flop/info", params("user_id", userId), callback);
    }

    /** Turns lucky card [index]: the gold it holds is added to the balance. */
    public <T> void flopLuckyCard(String userId, String index, NetworkCallback<T> callback) {
        post("play/flop/open", params("user_id", userId, "index", index), callback);
    }

    // ---- the idiom game (成语闯关) ------------------------------------------------------------

    public <T> void requestAnswerConfig(String uid, NetworkCallback<T> callback) {
        post("answer/idiom/config", params("user_id", uid), callback);
    }

    public <T> void requestGuide(String uid, String from, String type, NetworkCallback<T> callback) {
        post("answer/idiom/guide", params("user_id", uid, "from", from, "type", type), callback);
    }

    /** The level to play; opening a new level takes one life (code 3002 when none is left). */
    public <T> void requestIdiom(String uid, NetworkCallback<T> callback) {
        post("answer/idiom/question", params("user_id", uid), callback);
    }

    /** One more life (after a video or from the day's free refills). */
    public <T> void requestLive(String uid, NetworkCallback<T> callback) {
        post("answer/idiom/live", params("user_id", uid), callback);
    }

    public <T> void requestAnswerPage(String uid, NetworkCallback<T> callback) {
        post("answer/idiom/page", params("user_id", uid), callback);
    }

    /** How a level ended: failReason 0 passed. */
    public <T> void reportAnswer(String uid, String questionNum, String failReason, NetworkCallback<T> callback) {
        post("answer/idiom/report", params("user_id", uid, "question_num", questionNum, "fail_reason", failReason), callback);
    }

    public <T> void requestRedList(String uid, NetworkCallback<T> callback) {
        post("answer/idiom/red_list", params("user_id", uid), callback);
    }

    public <T> void openRed(String uid, String index, NetworkCallback<T> callback) {
        post("answer/idiom/open_red", params("user_id", uid, "index", index), callback);
    }

    /** The lucky pack of the levels passed. */
    public <T> void requestPassRed(String uid, String amount, NetworkCallback<T> callback) {
        post("answer/idiom/pass_red", params("user_id", uid, "amount", amount), callback);
    }

    public <T> void getDailyTaskResult(NetworkCallback<T> callback) {
        post("answer/daily_task", params(), callback);
    }

    // ---- the withdraw task dialog of the idiom game -----------------------------------------

    public <T> void requestTxWallet(NetworkCallback<T> callback) {
        post("answer/tx_wallet", params(), callback);
    }

    /** One round of a tier's withdrawal: type "1" the first, "2" the second. */
    public <T> void requestTxWithdraw(String userId, String withdrawId, String type, String payType, NetworkCallback<T> callback) {
        post("answer/withdraw_submit", params("user_id", userId, "withdraw_id", withdrawId, "prepay", type, "pay_type", payType), callback);
    }

    public <T> void verifyCaptcha(String uid, String validate, String captchaId, NetworkCallback<T> callback) {
        post("captcha/yidun_verify", params("uid", uid, "validate", validate, "captcha_id", captchaId), callback);
    }

    public <T> void reportCaptchaError(NetworkCallback<T> callback) {
        post("captcha/yidun_error", params(), callback);
    }

    /** The tokens of a one-key login, for the server to vouch for the phone. */
    public <T> void bindPhoneByYiDun(String userId, String token, String accessToken, NetworkCallback<T> callback) {
        post("user/bind_phone_yidun", params("user_id", userId, "yd_token", token, "access_token", accessToken), callback);
    }

    // ---- the video page's reward ------------------------------------------------------------

    /** The reward state of the video page: videos a round needs, today's rounds taken. */
    public <T> void requestVideoReward(String userId, String pageName, String viewName, NetworkCallback<T> callback) {
        post("video/reward/info", params("user_id", userId, "page_name", pageName, "view_name", viewName), callback);
    }

    /** What a full ring pays and the task its claim names. */
    public <T> void requestVideoRewardGold(String userId, NetworkCallback<T> callback) {
        post("video/reward/gold", params("user_id", userId), callback);
    }

    /** Claims the task's reward: type "1" plain, "2" with a video. */
    public <T> void submitVideoReward(String userId, String taskId, String type, NetworkCallback<T> callback) {
        post("video/reward/submit", params("user_id", userId, "task_id", taskId, "type", type), callback);
    }

    // ---- calls by path ---------------------------------------------------------------------

    public <T> void fetch(String path, NetworkCallback<T> callback) {
        post(path, params(), callback);
    }

    public <T> void send(String path, NetworkCallback<T> callback) {
        post(path, params(), callback);
    }

    public <T> void post(String path, NetworkCallback<T> callback) {
        post(path, params(), callback);
    }

    public <T> void requestData(String path, NetworkCallback<T> callback) {
        post(path, params(), callback);
    }

    /** Drops the answers of the calls made with this token and callback (they share this client). */
    public void cancelRequest(String token, NetworkCallback<?> callback) {
        cancel();
    }

    public void cancelRequest() {
        cancel();
    }

    public void cancel() {
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    // ---- the walk home ----------------------------------------------------------------------

    /** The walk home's page: the header's user data, the tasks' title and the task rows. */
    public <T> void requestWalkHome(String uid, NetworkCallback<T> callback) {
        post("walk/home", params("uid", uid), callback);
    }

    /** The header's floating task slots. */
    public <T> void requestHeaderTasks(String uid, NetworkCallback<T> callback) {
        post("walk/header_tasks", params("uid", uid), callback);
    }

    /** What the header's cash withdrawal may take, and the checks it asks for. */
    public <T> void requestHomeWithdrawInfo(NetworkCallback<T> callback) {
        requestHomeWithdrawInfo(false, callback);
    }

    /** The same, or with [random] the day's random withdrawal in place of the cash. */
    public <T> void requestHomeWithdrawInfo(boolean random, NetworkCallback<T> callback) {
        post("walk/withdraw_info", params("random", random ? "1" : "0"), callback);
    }

    /** Applies for a cash withdrawal of [money] (1 WeChat, 2 Alipay): recorded under review. */
    public <T> void requestWithdraw(String money, String payType, NetworkCallback<T> callback) {
        requestWithdraw(money, payType, false, callback);
    }

    /** The same, or with [random] for the day's random withdrawal, which the server knows the amount of. */
    public <T> void requestWithdraw(String money, String payType, boolean random, NetworkCallback<T> callback) {
        post("withdraw/apply", params("money", money, "pay_type", payType, "random", random ? "1" : "0"), callback);
    }

    /** A task's two-step withdrawal: step [prepay] 1 checks, step 2 asks for the payout of [ruleId]. */
    public <T> void requestTaskWithdraw(String money, String payType, String prepay, String ruleId, NetworkCallback<T> callback) {
        post("withdraw/apply", params("money", money, "pay_type", payType, "prepay", prepay, "rule_id", ruleId), callback);
    }

    /** The user's withdrawals, for [pageType]. */
    public <T> void requestWithdrawRecords(String pageType, NetworkCallback<T> callback) {
        post("withdraw/records", params("page_type", pageType), callback);
    }

    /** The one withdrawal of a user the ad platform targets (RTA). */
    public <T> void requestRtaWithdraw(NetworkCallback<T> callback) {
        post("withdraw/rta", params(), callback);
    }

    /** Today's sign-in: its gold and the balance after it. */
    public <T> void requestWalkSignIn(String uid, NetworkCallback<T> callback) {
        post("walk/sign_in", params("uid", uid), callback);
    }

    /** The header's gold coin. */
    public <T> void requestGoldCoin(NetworkCallback<T> callback) {
        post("walk/gold_coin", params(), callback);
    }

    /** The gold of a task done. */
    public <T> void requestTaskGold(String taskId, NetworkCallback<T> callback) {
        post("walk/task_gold", params("task_id", taskId), callback);
    }

    /** A task's reward collected after its video. */
    public <T> void requestTaskReward(String uid, String taskId, NetworkCallback<T> callback) {
        post("walk/task_reward", params("uid", uid, "task_id", taskId), callback);
    }

    /** The zero-threshold red packet, opened after its video of eCPM [ecpm]. */
    public <T> void requestEcpmReward(String ecpm, NetworkCallback<T> callback) {
        post("walk/ecpm_reward", params("ecpm", ecpm), callback);
    }

    /** Doubles the reward [did] after its video. */
    public <T> void requestDidReward(String uid, String did, NetworkCallback<T> callback) {
        post("walk/did_reward", params("uid", uid, "did", did), callback);
    }

    /** The flow reward of the ad placement [adPlacementId]. */
    public <T> void requestFlowReward(String uid, String adPlacementId, NetworkCallback<T> callback) {
        post("walk/flow_reward", params("uid", uid, "ad_id", adPlacementId), callback);
    }

    /** The home's floating red packet. */
    public <T> void requestFloatingHb(NetworkCallback<T> callback) {
        post("walk/floating_hb", params(), callback);
    }

    /** The hundred-yuan activity's list. */
    public <T> void requestBaiYuanList(String uid, NetworkCallback<T> callback) {
        post("walk/baiyuan", params("uid", uid), callback);
    }

    /** The new user's red packet on the walk home. */
    public <T> void requestWalkNewUserRed(NetworkCallback<T> callback) {
        post("walk/new_user_red", params(), callback);
    }

    /** Signs up for the limited activity. */
    public <T> void requestActivitySignup(NetworkCallback<T> callback) {
        post("walk/activity_signup", params(), callback);
    }

    /** The gold of a reward video watched on the walk home: [type] "ad", or an app's install video ([pkgName]). */
    public <T> void requestVideoGold(String type, String taskId, String pkgName, NetworkCallback<T> callback) {
        post("walk/video_gold", params("type", type, "task_id", taskId, "pkg_name", pkgName), callback);
    }

    // ---- the "me" page ------------------------------------------------------------------------

    /** The "me" page's rows ([type] "mine"): the user with the balances, menus, tasks, the company. */
    public <T> void requestMinePage(String userId, String type, String version, NetworkCallback<T> callback) {
        post("user/mine", params("user_id", userId, "type", type, "version", version), callback);
    }

    /** What the user earned (收益明细), newest first. */
    public <T> void requestProfitList(String userId, NetworkCallback<T> callback) {
        post("user/profit", params("user_id", userId), callback);
    }

    /** The user's withdrawals, each with its state. */
    public <T> void requestWithdrawRecords(NetworkCallback<T> callback) {
        post("withdraw/records", params(), callback);
    }

    // ---- the exchange ----------------------------------------------------------------------

    /** Pairs of name and value; a null value is sent as "". */
    public static Map<String, String> params(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return map;
    }

    public <T> void post(String path, Map<String, String> params, NetworkCallback<T> callback) {
        post(path, params, callback, dataType(callback));
    }

    public <T> void post(String path, Map<String, String> params, NetworkCallback<T> callback, Type type) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : session().entrySet()) {
            if (!params.containsKey(e.getKey())) {
                form.add(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        String url = path.startsWith("http") ? path : ApiConfig.getBaseUrl() + path;
        Request request = new Request.Builder().url(url).post(form.build()).build();
        Call call = okHttp().newCall(request);
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, () -> callback.onFailure(true, CODE_NETWORK_ERROR, "网络连接失败，请重试"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Runnable result;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        int httpCode = response.code();
                        result = () -> callback.onFailure(false, httpCode, "服务器错误 " + httpCode);
                    } else {
                        JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                        int code = json.has("code") ? json.get("code").getAsInt() : CODE_BAD_ANSWER;
                        String msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
                        if (code == CODE_SUCCESS) {
                            JsonElement data = json.get("data");
                            T bean = data == null || data.isJsonNull() ? null : GSON.fromJson(data, type);
                            result = () -> callback.onSuccess(bean, code, msg);
                        } else {
                            result = () -> callback.onFailure(false, code, msg);
                        }
                    }
                } catch (Exception e) {
                    result = () -> callback.onFailure(false, CODE_BAD_ANSWER, "数据解析失败");
                }
                deliver(call, result);
            }
        });
    }

    private void deliver(Call call, Runnable result) {
        synchronized (calls) {
            calls.remove(call);
        }
        if (call.isCanceled()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!call.isCanceled()) {
                result.run();
            }
        });
    }

    private static Map<String, String> session() {
        UserManager user = UserManager.getInstance();
        return params("uid", user.getUid(), "token", user.getToken(), "device_id", deviceId(),
                "channel", App.instance.getChannel());
    }

    private static String deviceId() {
        String id = MmkvStore.INSTANCE.decodeString("KEY_DEVICE_ID", "");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            MmkvStore.INSTANCE.encodeString("KEY_DEVICE_ID", id);
        }
        return id;
    }

    /** The T a callback class declares (implements NetworkCallback<Bean>); Object when none is written. */
    private static Type dataType(Object callback) {
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == NetworkCallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
                }
            }
        }
        return Object.class;
    }
}
