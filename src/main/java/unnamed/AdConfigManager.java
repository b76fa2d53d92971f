package unnamed;

/**
 * Ad code ids of the content pages set by the host: the draw feed's own and native codes, the pre
 * and feed ad codes (codeA, codeB) and the banner code (codeC). Unset codes are empty, and an empty
 * code loads no ad.
 */
public final class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private String adCodeId = "";
    private String nativeAdCodeId = "";
    private final AdCodes adSettings = new AdCodes();
    private String adCodeC = "";

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public String getNativeAdCodeId() {
        return nativeAdCodeId;
    }

    public AdCodes getAdSettings() {
        return adSettings;
    }

    public String getAdCodeC() {
        return adCodeC;
    }

    public static class AdCodes {
        public String codeA = "";
        public String codeB = "";
    }
}
