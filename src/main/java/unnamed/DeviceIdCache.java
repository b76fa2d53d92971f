/*
 * Holds a device ID in memory and resolves it lazily from several sources when no usable value is
 * cached. getCachedId tries the primary field, then the fallback field, then a fresh external
 * lookup, and finally DeviceIdProvider's stored ID. setCachedId writes both the primary field and
 * the provider's store.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class DeviceIdCache {
    private String mDeviceId = null;
    private String mFallbackId = null;

    public DeviceIdCache(Context context) {
        mDeviceId = null;
        mFallbackId = null;
    }

    /**
     * 设置设备ID
     */
    public void setCachedId(String GUID) {
        mDeviceId = GUID;
        DeviceIdProvider.getInstance().saveDeviceId(GUID);
    }

    /**
     * 获取设备ID
     */
    public String getCachedId() {
        // Empty strings and "0" are treated as missing here and in the two checks below.
        if (!TextUtils.isEmpty(mDeviceId) && !"0".equals(mDeviceId)) {
            return mDeviceId;
        }

        if (!TextUtils.isEmpty(mFallbackId) && !"0".equals(mFallbackId)) {
            return mFallbackId;
        }

        // The lookup result is stored in the primary field even when it is empty or "0", so the
        // next call repeats this lookup.
        mDeviceId = com.apm.insight.u1215.ᘴ().ඥ();

        if (!TextUtils.isEmpty(mDeviceId) && !"0".equals(mDeviceId)) {
            return mDeviceId;
        }

        mFallbackId = DeviceIdProvider.getInstance().loadDeviceId();
        return mFallbackId;
    }

    /**
     * 判断是否有缓存ID
     */
    public boolean hasCachedId() {
        // Checks only for null, so an empty or "0" primary value still returns true.
        return mDeviceId != null;
    }
}
