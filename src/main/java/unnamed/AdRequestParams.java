package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.Map;

/**
 * One ad slot of a content page: the code id to load, the scene and channel it shows in, the width
 * in dp, the extra payload and the tag (the host params' hash) that later releases it.
 */
public class AdRequestParams {
    private final String scene;
    private String codeId;
    private int paramsHash;
    private String channelKey;
    private int width;
    private Map<String, Object> extras;
    private String payload;
    private int offset;
    private boolean luckEnabled;
    private int adKind;
    private int height;
    private boolean luckManaged;
    private IDPAdListener adListener;

    private AdRequestParams(String scene) {
        this.scene = scene;
    }

    public static AdRequestParams create(String scene) {
        return new AdRequestParams(scene);
    }

    public String getScene() {
        return scene;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getParamsHash() {
        return paramsHash;
    }

    public void setParamsHash(int paramsHash) {
        this.paramsHash = paramsHash;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** The kind of ad: 1 interstitial, 2 list ad. */
    public void setAdKind(int adKind) {
        this.adKind = adKind;
    }

    /** Height in dp; 0 lets the ad choose. */
    public void setHeight(int height) {
        this.height = height;
    }

    /** Whether the host's luck view takes part, and whether the host manages it. */
    public void setLuckConfig(boolean enabled, boolean managed) {
        luckEnabled = enabled;
        luckManaged = managed;
    }

    /** The host's listener of this slot's ads. */
    public void setAdListener(IDPAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLuckEnabled() {
        return luckEnabled;
    }
}
