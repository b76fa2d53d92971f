/*
 * Starts a token request only for ad show place 1, at most ten times while the class stays loaded
 * and never while one is still in flight. A successful response is passed to TokenHelper to save.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 广告预加载，最多请求10次
 */
public class AdRequestThrottle {

    private static AtomicInteger requestCount = new AtomicInteger(0);
    private static AtomicBoolean requesting = new AtomicBoolean(false);

    public static void requestAdIfAllowed(int ad_show_place) {
        if (ad_show_place != 1) {
            return;
        }
        // Counts 0 through 9 get past this check, so at most ten requests start. The count is
        // raised before the call, so a failed request still uses up one of the ten.
        if (requesting.get() || requestCount.get() > 9) {
            return;
        }
        requestCount.incrementAndGet();
        requesting.set(true);
        AdApi.requestToken(new ResponseCallback2<AdResponse>() {
            @Override
            public void onSuccess(AdResponse data) {
                // Both callbacks clear the flag; otherwise no later call could start a request.
                requesting.set(false);
                TokenHelper.getInstance().saveLoginInfo(data);
            }

            @Override
            public void onError(int code, String msg, @Nullable AdResponse errorData) {
                requesting.set(false);
            }
        });
    }

}
