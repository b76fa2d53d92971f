/*
 * Supplies the OAID from OaidHelper as the channel value, returning null when the context is null
 * or support is missing; the support check is logged on every call.
 */
package unnamed;

import android.content.Context;

public class OaidSupplier implements ChannelProvider {
    @Override
    public String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        boolean oaidSupport = OaidHelper.isSupported(context);
        DebugLog.log("getOAID", "isSupported", oaidSupport);
        if (!oaidSupport) {
            return null;
        }
        return OaidHelper.getOaid(context);
    }
}
