/*
 * Lazily created singleton that reads the client key from DevInfo.sLiveConfig when constructed. It
 * passes that key to DouYinOpenApiFactory only when init() is called.
 */
package unnamed;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

public class DouYinApiManager {

    private volatile static DouYinApiManager instance;
    private String clientKey;

    private DouYinApiManager() {
        clientKey = DevInfo.sLiveConfig.clientKey;
    }

    public static DouYinApiManager getInstance() {
        if (instance == null) {
            // Double-checked locking on ApiInitLock.class rather than on this class. The volatile
            // instance field makes the fully built object visible to other threads.
            synchronized (ApiInitLock.class) {
                if (instance == null) {
                    instance = new DouYinApiManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        DouYinOpenApiFactory.init(new DouYinOpenConfig(clientKey));
    }
}
