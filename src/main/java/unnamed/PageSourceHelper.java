package unnamed;

/**
 * The feed channel a host scene stands for. This app maps no scene, so pages fall back to their own
 * default channel.
 */
public final class PageSourceHelper {
    private PageSourceHelper() {
    }

    public static String getChannel(String scene) {
        return null;
    }
}
