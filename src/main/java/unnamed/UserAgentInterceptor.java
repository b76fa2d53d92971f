package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPCave;
import com.bytedance.sdk.dp.proguard.bu.u1153;
import com.bytedance.sdk.dp.proguard.bu.u1e90;
import com.bytedance.sdk.dp.proguard.bu.u20a4;

import java.io.IOException;
import java.util.Map;

public class UserAgentInterceptor implements u1153 {

    private static UserAgentInterceptor instance = new UserAgentInterceptor();

    private UserAgentInterceptor() {
    }

    public static UserAgentInterceptor getInstance() {
        return instance;
    }

    @Override
    public u20a4 ᘴ(u1153.u1634 chain) throws IOException {
        u1e90.u1634 requestBuilder = chain.a().ᆾ();
        // Any existing User-Agent is removed before the one from UserAgentProvider is added.
        requestBuilder.ᑀ("User-Agent");
        requestBuilder.ঀ("User-Agent", UserAgentProvider.getUserAgent());
        Map<String, String> commonHeaders = DPCave.b;
        // Shared headers are added after the User-Agent; an entry with an empty key or value is
        // skipped.
        if (commonHeaders != null && !commonHeaders.isEmpty()) {
            for (Map.Entry<String, String> entry : commonHeaders.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    requestBuilder.ঀ(key, value);
                }
            }
        }
        return chain.ᘴ(requestBuilder.ࢽ());
    }
}
