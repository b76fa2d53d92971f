/*
 * Adapts an IDPLiveTokenInjectionAuth to the IHostTokenInjectionAuth interface by passing each
 * call to the wrapped object and converting between TokenInfo and DPLiveTokenInfo in both
 * directions. The two token types take their constructor arguments in different orders, so each
 * conversion copies name, openId, accessToken and expireAt into the matching positions by field.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.livehostapi.platform.IHostTokenInjectionAuth;
import com.bytedance.android.livehostapi.platform.TokenInfo;
import com.bytedance.android.livehostapi.platform.TokenRefreshCallback;
import com.bytedance.sdk.dp.DPLiveTokenInfo;
import com.bytedance.sdk.dp.DPLiveTokenRefreshCallback;
import com.bytedance.sdk.dp.IDPLiveTokenInjectionAuth;

import java.util.Map;

class LiveTokenAuthAdapter  implements IHostTokenInjectionAuth {
    private IDPLiveTokenInjectionAuth liveAuth;


    public LiveTokenAuthAdapter(IDPLiveTokenInjectionAuth liveAuth) {
        this.liveAuth = liveAuth;
    }

    @Override
    public TokenInfo getTokenInfo() {
        DPLiveTokenInfo info = liveAuth.getTokenInfo();
        return new TokenInfo(info.name,info.openId,info.accessToken,info.expireAt);
    }

    @Override
    public boolean isLogin() {
        return liveAuth.isLogin();
    }

    @Override
    public void onTokenInvalid(@Nullable TokenInfo token, @NonNull TokenRefreshCallback callback,
                               @Nullable Activity act, @Nullable Map<String, String> extra) {

        // A null host token is passed on as null, not converted.
        DPLiveTokenInfo sdkToken = token ==null?null: new DPLiveTokenInfo(token.getAccessToken(),token.getOpenId(),token.getExpireAt(),token.getName());
        // The anonymous callback passes a failure through unchanged and turns a refreshed SDK
        // token back into a TokenInfo before giving it to the host callback.
        liveAuth.onTokenInvalid(sdkToken, new DPLiveTokenRefreshCallback() {
            @Override
            public void onFailed(Throwable throwable) {
                callback.onFailed(throwable);
            }

            @Override
            public void onSuccess(DPLiveTokenInfo info) {
                callback.onSuccess(new TokenInfo(info.name,info.openId,info.accessToken,info.expireAt));
            }
        },act,extra);
    }
}
