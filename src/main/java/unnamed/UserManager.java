package unnamed;

import android.text.TextUtils;

import com.garrilix.common.bean.AppConfigBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The signed-in user: uid, user id and session token from the server, nickname and avatar from a
 * WeChat sign-in, and whether the user is logged in (bound to WeChat or Alipay). Kept in the
 * key-value store, so they survive a restart.
 */
public class UserManager {

    private static final String KEY_UID = "KEY_USER_UID";
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_TOKEN = "KEY_USER_TOKEN";
    private static final String KEY_NICKNAME = "KEY_USER_NICKNAME";
    private static final String KEY_HEAD_IMG = "KEY_USER_HEAD_IMG";
    private static final String KEY_LOGGED_IN = "KEY_USER_LOGGED_IN";

    private static volatile UserManager instance;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public static UserInfo getUserInfo() {
        UserManager user = getInstance();
        return new UserInfo(user.getUserId(), user.getUid(), user.getNickname(), user.getHeadImgUrl());
    }

    /** The session the app config carries: ids, token and whether the account is bound. */
    public void saveSession(AppConfigBean.UserDataBean userData) {
        if (!TextUtils.isEmpty(userData.getUser_id())) {
            MmkvStore.INSTANCE.encodeString(KEY_USER_ID, userData.getUser_id());
        }
        if (!TextUtils.isEmpty(userData.getToken())) {
            MmkvStore.INSTANCE.encodeString(KEY_TOKEN, userData.getToken());
        }
        setLoggedIn(userData.isBind_wx() || userData.isBind_ali());
    }

    public String getUid() {
        return MmkvStore.INSTANCE.decodeString(KEY_UID, "");
    }

    public void setUid(String uid) {
        MmkvStore.INSTANCE.encodeString(KEY_UID, uid);
    }

    public String getUserId() {
        return MmkvStore.INSTANCE.decodeString(KEY_USER_ID, "");
    }

    /** Today's date, yyyy-MM-dd: the day the server's daily data is asked for. */
    public String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public String getToken() {
        return MmkvStore.INSTANCE.decodeString(KEY_TOKEN, "");
    }

    public String getNickname() {
        return MmkvStore.INSTANCE.decodeString(KEY_NICKNAME, "");
    }

    public void setNickname(String nickname) {
        MmkvStore.INSTANCE.encodeString(KEY_NICKNAME, nickname);
    }

    public String getHeadImgUrl() {
        return MmkvStore.INSTANCE.decodeString(KEY_HEAD_IMG, "");
    }

    public void setHeadImgUrl(String url) {
        MmkvStore.INSTANCE.encodeString(KEY_HEAD_IMG, url);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken()) && MmkvStore.INSTANCE.decodeBool(KEY_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        MmkvStore.INSTANCE.encodeBool(KEY_LOGGED_IN, loggedIn);
    }

    /** Signs the user out of this device: the next start asks the server for a new user. */
    public void clearUserInfo() {
        for (String key : new String[]{KEY_UID, KEY_USER_ID, KEY_TOKEN, KEY_NICKNAME, KEY_HEAD_IMG}) {
            MmkvStore.INSTANCE.encodeString(key, "");
        }
        setLoggedIn(false);
    }

    public static class UserInfo {
        private final String id;
        private final String uid;
        private final String nickname;
        private final String headImgUrl;

        public UserInfo(String id, String uid, String nickname, String headImgUrl) {
            this.id = id;
            this.uid = uid;
            this.nickname = nickname;
            this.headImgUrl = headImgUrl;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
