package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class EventLogger {

    // Encrypts message and stores it under key in the store named by name.
    public static synchronized void report(Context context, String name, String key, String message) {
        // A missing name, key or context drops the call. An empty message is still encrypted and
        // stored.
        if (StringUtils2.isEmpty(name) || StringUtils2.isEmpty(key) || context == null) {
            return;
        }

        // Failures in encryption or storage are swallowed, and the caller gets no signal.
        try {
            String s = CryptoUtils.encrypt(CryptoUtils.getKey(), message);
            Map<String, String> map = new HashMap();
            map.put(key, s);
            SpUtils.saveStringMap(context, name, map);
        } catch (Throwable ignored) {
        }
    }
}
