/*
 * Returns the device OAID as the channel value when the helper reports support, and null
 * otherwise.
 */
package unnamed;

import android.content.Context;

/**
 * 获取 OAID
 */
public class OaidProvider implements ChannelProvider {

    public boolean initialized = false;
    public boolean supported = false;
    public OaidHelper oaidHelper;

    @Override
    public String getChannel(Context context) {
        if (context == null) {
            return null;
        }

        // Initialization runs once, on the first call with a non-null context. A result other than
        // 1 marks the helper unsupported from then on, because initialized stays true and init is
        // not retried.
        if (!initialized) {
            oaidHelper = new OaidHelper();
            supported = oaidHelper.init(context, null) == 1;
            initialized = true;
        }

        TrackLogger.log("getOAID", "isSupported", supported);

        if (supported && oaidHelper.isAvailable()) {
            return oaidHelper.getOaid();
        }

        return null;
    }
}
