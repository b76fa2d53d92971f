package unnamed;

/**
 * How long the news list waits for its first ad before it shows a page without it (ms, on top of a
 * fixed 500 ms).
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private int retryDelay = 0;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public int getRetryDelay() {
        return retryDelay;
    }
}
