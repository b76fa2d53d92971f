package unnamed;

import java.util.List;

/**
 * Callbacks of the content SDK's ad manager.
 */
public final class AdCallbacks {
    private AdCallbacks() {
    }

    public interface AdLoadCallback {
        void onAdLoaded(List<NativeAd> ads);

        void onAdError(int code, String msg);
    }
}
