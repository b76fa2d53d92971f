/*
 * Builds a VideoInfo record from stored device info, the device id and the install id, and seals
 * it with an Adler-32 checksum of its fields. getInfo keeps the first non-null record in a static
 * field and returns it on later calls. buildInfo serializes its reads on a shared lock.
 */
package unnamed;

import android.content.Context;

import java.util.zip.Adler32;

public class DeviceInfoCache {

    public static VideoInfo cached;

    public static final Object lock = new Object();

    public static VideoInfo buildInfo(Context context) {
        if (context != null) {
            VideoInfo info;
            // Holding the static lock keeps concurrent builds from overlapping while the stored
            // device info is read and the record is assembled.
            synchronized (lock) {
                String deviceInfo = LocalStorage.getInstance(context).getDeviceInfo();
                if (!StringUtils.isEmpty(deviceInfo)) {
                    // Drops a single trailing newline only, so "abc\n\n" becomes "abc\n".
                    if (deviceInfo.endsWith("\n")) {
                        deviceInfo = deviceInfo.substring(0, deviceInfo.length() - 1);
                    }
                    info = new VideoInfo();
                    long time = System.currentTimeMillis();
                    String deviceId = DeviceIdProvider2.getDeviceId(context);
                    String iid = DeviceIdProvider2.getInstallId(context);
                    info.setTitle(deviceId);
                    info.setDeviceId(deviceId);
                    info.setDuration(time);
                    info.setCoverUrl(iid);
                    info.setPlayUrl(deviceInfo);
                    // The checksum is taken only after every other field is set, because
                    // computeChecksum reads the play URL, title, duration and cover URL, and
                    // including the current time makes it differ between builds.
                    long durationMs = computeChecksum(info);
                    info.setDurationMs(durationMs);
                    return info;
                }
            }
        }
        return null;
    }

    public static long computeChecksum(VideoInfo info) {
        if (info != null) {
            // The five values are concatenated with no separators, in a fixed order; changing the
            // order or adding a field changes every checksum.
            String data = String.format("%s%s%s%s%s", info.getPlayUrl(), info.getTitle(), info.getDuration(), info.getCoverUrl(), info.getName());
            if (!StringUtils.isEmpty(data)) {
                Adler32 adler32 = new Adler32();
                adler32.reset();
                adler32.update(data.getBytes());
                // Adler32 yields an unsigned 32-bit value, so the returned long lies between 0 and
                // 4294967295.
                return adler32.getValue();
            }
        }
        return 0;
    }

    /**
     * A null build result is not cached, so a later call with a context tries to build again; a
     * null context returns null without touching the cache.
     */
    public static synchronized VideoInfo getInfo(Context context) {
        if (cached != null) {
            return cached;
        }
        if (context != null) {
            cached = buildInfo(context);
            return cached;
        }
        return null;
    }
}
