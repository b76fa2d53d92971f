/*
 * Declares a cache contract keyed by u1e90 values and holding u20a4 values, with lookup, store,
 * removal, update, hit tracking and strategy hooks.
 */
package unnamed;

import com.bytedance.sdk.dp.proguard.bu.u1e90;
import com.bytedance.sdk.dp.proguard.bu.u20a4;

import java.io.IOException;

public interface InternalCache {
    u20a4 get(u1e90 request) throws IOException;

    CacheRequest put(u20a4 response) throws IOException;

    void remove(u1e90 request) throws IOException;

    void update(u20a4 cached, u20a4 network);

    void trackConditionalCacheHit();

    void setStrategy(CacheStrategy strategy);
}
