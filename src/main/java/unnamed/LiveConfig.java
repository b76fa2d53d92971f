package unnamed;

/**
 * The live provider the host configured; empty when the host set none.
 */
public final class LiveConfig {
    private static final LiveConfig INSTANCE = new LiveConfig();
    private String liveProviderId = "";
    private String liveProviderKey = "";

    private LiveConfig() {
    }

    public static LiveConfig getInstance() {
        return INSTANCE;
    }

    public String getLiveProviderId() {
        return liveProviderId;
    }

    public String getLiveProviderKey() {
        return liveProviderKey;
    }
}
