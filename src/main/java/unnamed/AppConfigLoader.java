/*
 * Requests the app configuration over HttpClient and applies the response to process-wide state.
 * It stores a key, an IV and an encrypted payload, then decrypts that payload into DNS settings.
 * It also records user identifiers, switches ad and tool modes on App.instance and writes flags to
 * MmkvStore. load() sends the request, and onSuccess or onFailure runs as the callback. On
 * failure, the last stored key set is used to decrypt again. The static appConfig is shared by all
 * instances and is replaced on each successful response.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.AppTencentBaiduBean;
import com.garrilix.common.bean.AppTencentBaiduListBean;
import com.garrilix.common.helper.CacheHomeDataUtil;
import com.garrilix.common.network.HttpClient;
import com.zzxy.httplibrary.HttpUtil;

public class AppConfigLoader implements HttpClient.NetworkCallback<AppConfigBean> {

    /**
     * Starts as an empty bean, so the null guard in onSuccess passes on the first load.
     */
    public static AppConfigBean appConfig = new AppConfigBean();
    private LoadCallback callback;
    private HttpClient network;

    public AppConfigLoader(LoadCallback callback) {
        this.callback = callback;
        network = new HttpClient();
    }

    /**
     * Returns silently if the key, IV, payload or decrypted text is empty; exceptions go to the
     * callers, which swallow them. Each of the two entries in the JSON sets DNS config under its
     * tag, "2" or "3", when present. An absent entry resets that tag, so a payload missing one
     * entry clears its earlier settings.
     */
    private void update(String key, String iv, String raw) throws Exception {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(raw)) {
            return;
        }
        String json = CryptoUtil.decrypt(raw, iv, key);
        if (TextUtils.isEmpty(json)) {
            return;
        }

        AppTencentBaiduListBean tencentBean = new Gson().fromJson(json, AppTencentBaiduListBean.class);
        AppTencentBaiduBean qKey = tencentBean.getQwertypoiu();
        if (qKey != null) {
            HttpUtil.getInstance().setDnsConfig(qKey.getBaidu_qweasdzxcrfv(),
                    qKey.getTencent_poiulkjhmnb(),
                    qKey.getTyuighjkbnm(),
                    qKey.getPoiuytrewqasdf(),
                    qKey.getLkjhgfdsasdf(),
                    qKey.getMnbvzxcasd(), "2");
        } else {
            HttpUtil.getInstance().resetDnsConfig(null, "2");
        }

        AppTencentBaiduBean xKey = tencentBean.getAsdfglkjh();
        if (xKey != null) {
            HttpUtil.getInstance().setDnsConfig(xKey.getBaidu_qweasdzxcrfv(),
                    xKey.getTencent_poiulkjhmnb(),
                    xKey.getTyuighjkbnm(),
                    xKey.getPoiuytrewqasdf(),
                    xKey.getLkjhgfdsasdf(),
                    xKey.getMnbvzxcasd(), "3");
        } else {
            HttpUtil.getInstance().resetDnsConfig(null, "3");
        }
    }

    /**
     * For a non-empty uid this runs once per uid. When the server marks the user new and the
     * stored last uid is empty or different, it saves the uid and clears two flags. A later call
     * with the same uid skips the block.
     */
    private void resetNewUserFlags() {
        AppConfigBean.UserDataBean userData = appConfig.getUserData();
        String lastUid = MmkvStore.INSTANCE.decodeString("KEY_LAST_UID", "");
        String uid = UserManager.getInstance().getUid();
        if (userData != null && userData.getIsNew() == 1 && (TextUtils.isEmpty(lastUid) || !TextUtils.equals(uid, lastUid))) {
            //新用户
            MmkvStore.INSTANCE.encodeString("KEY_LAST_UID", uid);
            MmkvStore.INSTANCE.encodeBool("KEY_IS_JUMP_LOGIN_PAGE", false);
            MmkvStore.INSTANCE.encodeBool("KEY_NEW_USER_RED", false);
        }
    }

    /**
     * Writes the three strings only when all are non-empty, so a partial set never replaces the
     * stored set that onFailure falls back on.
     */
    private void saveAppKeys(AppConfigBean appConfig) {
        String one = appConfig.getPoiuythm();
        String two = appConfig.getZxcvbgrew();
        String three = appConfig.getMnbvhuiop();
        if (TextUtils.isEmpty(one) || TextUtils.isEmpty(two) || TextUtils.isEmpty(three)) {
            return;
        }

        MmkvStore.INSTANCE.encodeString("poiuythm", one);
        MmkvStore.INSTANCE.encodeString("zxcvbgrew", two);
        MmkvStore.INSTANCE.encodeString("mnbvhuiop", three);
    }

    /**
     * Failures are ignored. On success the response object is serialized back to JSON and cached.
     */
    private void fetchUserInfo() {
        network.requestHomeData(UserManager.getInstance().getUid(), new HttpClient.NetworkCallback<Object>() {
            @Override
            public void onFailure(boolean isSubmitError, int code, String msg) {
            }

            @Override
            public void onSuccess(Object data, int code, String msg) {
                CacheHomeDataUtil.INSTANCE.cacheHomeData(new Gson().toJson(data));
            }
        });
    }

    @Override
    public void onSuccess(AppConfigBean appConfig, int code, String msg) {
        // this.appConfig names the static field, not the parameter. A null response leaves every
        // setting untouched.
        if (appConfig == null || this.appConfig == null) {
            return;
        }

        // Keys are persisted only when isNhtyujm() is true, but decryption is tried with the
        // response's strings either way. Errors are swallowed so the remaining settings still
        // apply.
        try {
            if (appConfig.isNhtyujm()) {
                saveAppKeys(appConfig);
            }
            update(appConfig.getPoiuythm(),
                    appConfig.getZxcvbgrew(),
                    appConfig.getMnbvhuiop());
        } catch (Throwable e) {
        }

        AppConfigBean.UserDataBean userData = appConfig.getUserData();
        if (userData != null && !TextUtils.isEmpty(userData.getUid())) {
            UserManager.getInstance().setUid(userData.getUid());
        }
        if (userData != null && !TextUtils.isEmpty(userData.getWxOpenId())) {
            MmkvStore.INSTANCE.encodeString("KEY_WX_OPEN_ID", userData.getWxOpenId());
        }

        new AdIdConfigLoader(null).loadConfig();

        // From here on, this.appConfig is the new response, and every later read in this method
        // uses it.
        this.appConfig = appConfig;

        // Values other than 0 or 1 leave the current mode unchanged. The same holds for the tool
        // switch and getAdHeGui below.
        if (this.appConfig.getAdSwitch() == 1) {
            App.instance.setAdDisabled(false);
        } else if (this.appConfig.getAdSwitch() == 0) {
            App.instance.setAdDisabled(true);
        }

        if (this.appConfig.getToolSwitch() == 1) {
            App.instance.setToolMode(true);
            MmkvStore.INSTANCE.encodeInt("KEY_TO_MAIN_ACTIVITY", 1);
        } else if (this.appConfig.getToolSwitch() == 0) {
            App.instance.setToolMode(false);
            MmkvStore.INSTANCE.encodeInt("KEY_TO_MAIN_ACTIVITY", 0);
        }
        if (this.appConfig.getAdHeGui() == 1) {
            MmkvStore.INSTANCE.encodeInt("KEY_AD_HE_GUI", 1);
        } else if (this.appConfig.getAdHeGui() == 0) {
            MmkvStore.INSTANCE.encodeInt("KEY_AD_HE_GUI", 0);
        }
        // An empty URL is written as an empty string, which clears any earlier splash URL.
        if (!TextUtils.isEmpty(this.appConfig.getSplashScreenPicUrl())) {
            MmkvStore.INSTANCE.encodeString("KEY_SPLASH_URL", this.appConfig.getSplashScreenPicUrl());
        } else {
            MmkvStore.INSTANCE.encodeString("KEY_SPLASH_URL", "");
        }

        // YD
        if (!TextUtils.isEmpty(this.appConfig.getYiDunOneClickBusinessId())) {
            // The id is replaced only when non-empty, so an empty value keeps the earlier id. The
            // log line runs in both cases.
            com.garrilix.common.CommonConfig.yiDunBusinessId = this.appConfig.getYiDunOneClickBusinessId();
        }
        Logger2.logError("AppConfigModel", "Yi dun verify phone key = " + this.appConfig.getYiDunOneClickBusinessId());
        if (userData != null) {
            boolean c0 = userData.isOld();
            MmkvStore.INSTANCE.encodeBool("KEY_IS_OLD_USER", c0);
            if (!TextUtils.isEmpty(userData.getGold())) {
                MmkvStore.INSTANCE.encodeString("KEY_USER_GOLD", userData.getGold());
            }
            Logger2.logError("AppConfigModel", "isOldUser = " + c0);
        }

        // Must run after the static field is replaced, because it reads user data from appConfig.
        resetNewUserFlags();

        this.appConfig.setNewConfig(true);

        UmengUtil.getInstance().reportEventByUserType(
                App.instance.getApplicationContext(),
                "count_app_config_success");

        // Without a callback the method returns before fetchUserInfo, so home data is fetched only
        // when a callback was given.
        if (callback == null) {
            return;
        }
        callback.onSuccess(code, msg);

        fetchUserInfo();
    }

    /**
     * The constructor always sets network, so each call reports an event and sends the request.
     * This instance is the callback.
     */
    public void load() {
        if (network == null) {
            return;
        }
        UmengUtil.getInstance().reportEventByUserType(
                App.instance.getApplicationContext(),
                "count_app_config");

        network.requestAppConfig(this);
    }

    @Override
    public void onFailure(boolean isSubmitError, int code, String msg) {
        // With no callback, the failure is neither reported nor used to retry decryption with the
        // stored keys.
        if (callback == null) {
            return;
        }
        // A code of -1 is not reported as a failure event.
        if (code != -1) {
            UmengUtil.getInstance().reportEventWithType(
                    App.instance.getApplicationContext(),
                    "count_app_config_fail",
                    (code + " " + msg));
        }

        //使用旧的key尝试解析
        try {
            // The arguments are the stored key, IV and payload, in the order saveAppKeys wrote
            // them. The empty defaults make update return at once when nothing was stored.
            update(
                    MmkvStore.INSTANCE.decodeString("poiuythm", ""),
                    MmkvStore.INSTANCE.decodeString("zxcvbgrew", ""),
                    MmkvStore.INSTANCE.decodeString("mnbvhuiop", ""));
        } catch (Throwable e) {
            //ignore
        }

        callback.onFail(code, msg);
    }
}
