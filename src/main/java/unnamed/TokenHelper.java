/*
 * Keeps the login token, its expiry, uid and user type in memory and in SPUtils storage, and
 * fetches a new token from the server when needed. login records the account and listener, reloads
 * the stored values, and either answers from storage or calls update. update requests a token,
 * saves it through saveLoginInfo, retries once on code 1, and then notifies every waiting
 * listener. The instance is a lazily created, double-checked singleton.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.SPUtils;
import com.bytedance.sdk.dp.utils.SpUtilsProvider;

import java.util.ArrayList;

public class TokenHelper {

    private static final String SP_TOKEN = "tk";
    private static final String SP_TOKEN_EXPIRED_TIME = "ti";
    private static final String SP_UID = "uid";
    private static final String SP_USER_TYPE = "ut";
    private static final String SP_DID = "did";
    /**
     * 604800000 ms is 7 days (7 × 24 × 3600 × 1000); login reuses a stored token only if it stays
     * valid beyond this margin.
     */
    private static final long ONE_WEEK_TIME_MILLIS = 604800000L;
    /**
     * A stored did that starts with either prefix makes login request a fresh token.
     */
    private static final String PREFIX_TEMP_ID = "ouid_";
    private static final String PREFIX_UUID = "uuid_";

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private volatile static TokenHelper instance;
    private ArrayList<BoolResultCallback> listeners;
    private String token;
    private String uid;
    private RequestSpec account;
    private long tokenExpireTime;
    private int userType;
    /**
     * Limits update to one retry per login; login resets it to 0.
     */
    private int retryCount;
    private SPUtils spUtils;

    private TokenHelper() {
        listeners = new ArrayList<>();
        retryCount = 0;
        account = null;
        spUtils = SpUtilsProvider.getSpUtils();
    }

    /**
     * Each listener passed to login hears the next result only, and is then dropped.
     */
    private void notifyListeners(boolean success) {
        // Copying before clearing means a listener that calls login from onResult is queued for
        // the next result rather than this loop.
        ArrayList<BoolResultCallback> pending = new ArrayList<>(listeners);
        listeners.clear();
        for (BoolResultCallback listener : pending) {
            listener.onResult(success);
        }
    }

    public static TokenHelper getInstance() {
        if (instance == null) {
            synchronized (TokenHelper.class) {
                if (instance == null) {
                    instance = new TokenHelper();
                }
            }
        }
        return instance;
    }

    public void update() {
        AdApi.requestToken(new ResponseCallback2<AdResponse>() {
            @Override
            public void onSuccess(AdResponse response) {
                LG.d("TokenHelper", "token success from server");
                saveLoginInfo(response);
                notifyListeners(true);
            }

            @Override
            public void onError(int code, String msg, @Nullable AdResponse response) {
                LG.d("TokenHelper", "token failure: " + code + ", " + msg);
                // Only code 1 is retried, and only once: the first such failure raises retryCount
                // to 1 and calls update again, and a second one notifies the listeners of failure.
                if (code == 1 && retryCount < 1) {
                    retryCount++;
                    update();
                } else {
                    notifyListeners(false);
                }
            }
        });
    }

    public String getToken() {
        // An empty in-memory token is reloaded from storage on each call, and the result may still
        // be null.
        if (TextUtils.isEmpty(token)) {
            token = spUtils.getString(SP_TOKEN, null);
        }
        return token;
    }

    public String getUid() {
        return this.uid;
    }

    public RequestSpec getAccount() {
        return this.account;
    }

    /**
     * Listeners from several logins made before a result arrives are all answered by the first
     * result that comes back.
     */
    public void login(RequestSpec account, BoolResultCallback listener) {
        this.account = account;
        listeners.add(listener);
        retryCount = 0;

        String localToken = spUtils.getString(SP_TOKEN, null);
        long localExpiredTime = spUtils.getLong(SP_TOKEN_EXPIRED_TIME, 0);
        // uid and user type are loaded from storage even when the token is not reused.
        uid = spUtils.getString(SP_UID);
        userType = spUtils.getInt(SP_USER_TYPE);
        String savedDid = spUtils.getString(SP_DID);
        // An unexpired stored token is taken into memory even if the week check below then starts
        // a refresh.
        if (!TextUtils.isEmpty(localToken) && localExpiredTime >= System.currentTimeMillis()) {
            token = localToken;
            tokenExpireTime = localExpiredTime;
        }

        // E.g. a token that expires in 10 days still has 3 days left after the week is taken off,
        // so it is reused; one that expires in 5 days gives a time in the past, so update is
        // called.
        long expiredWithoutWeek = localExpiredTime - ONE_WEEK_TIME_MILLIS;
        if (!TextUtils.isEmpty(localToken) && expiredWithoutWeek > System.currentTimeMillis()) {
            // 本地缓存的 token 可用
            if (savedDid == null || savedDid.startsWith(PREFIX_TEMP_ID) || savedDid.startsWith(PREFIX_UUID)) {
                // DID 缺失或带 ouid_/uuid_ 前缀，重新请求
                update();
            } else {
                LG.d("TokenHelper", "token success from local");
                notifyListeners(true);
            }
        } else {
            // Both a missing token and one within a week of expiry end up here.
            update();
        }
    }

    public int getUserType() {
        return userType;
    }

    public void saveLoginInfo(AdResponse resp) {
        // A null response leaves memory and storage unchanged.
        if (resp == null) {
            return;
        }
        KeyValueRecord data = resp.getData();
        token = data.getKey();
        // The timestamp is taken as seconds of validity, e.g. 86400 sets the expiry 86400000 ms
        // after now.
        tokenExpireTime = System.currentTimeMillis() + data.getTimestamp() * 1000L;
        uid = data.getValue();
        userType = data.getCount();

        spUtils.put(SP_TOKEN, token);
        spUtils.put(SP_TOKEN_EXPIRED_TIME, tokenExpireTime);
        spUtils.put(SP_UID, uid);
        spUtils.put(SP_USER_TYPE, userType);
        // The did saved here is the value that login later checks for the temporary prefixes.
        spUtils.put(SP_DID, resp.getDid());
    }
}
