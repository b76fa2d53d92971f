/*
 * Keeps one manager per source name, each backed by its own PlayerSpCache that holds both a
 * pending download record and an in-use record. update() promotes the pending record to the in-use
 * record and clears the pending one. getInfo() reads the in-use record once and caches it in the
 * volatile field, so later updates on the same instance are not seen by it. The lock serialises
 * writes and reads of the in-use record.
 */
package unnamed;

import com.bytedance.lynx.webview.internal.TTWebContext;

import java.util.HashMap;

public class DownloadManager2 {
    /**
     * Created lazily on the first getInstance call and only touched inside that synchronized
     * method.
     */
    private static HashMap<String, DownloadManager2> instances;
    private final Object lock = new Object();
    private final PlayerSpCache downloader;
    private final String name;
    /**
     * Set only by getInfo when the in-use record is valid; nothing else in the class writes or
     * resets it.
     */
    private volatile UpdateInfo info;

    private DownloadManager2(String name) {
        this.name = name;
        this.downloader = new PlayerSpCache(name);
    }

    /**
     * Returns false and leaves the pending record untouched when it has no decompressed path;
     * otherwise it saves the record as in use and returns true.
     */
    private boolean update() {
        String url = downloader.getUrl();
        String md5 = downloader.getMd5();
        String originPath = downloader.getPath();
        String version = downloader.getVersion();
        String abi = downloader.getAbi();
        String decompressPath = downloader.getDecompressPath();
        long size = downloader.getSize();

        if (decompressPath.isEmpty()) {
            Logger2.logDebug("DownloadManager", "update fail. Reason: decompress. DownloadName: " + name + " url: " + url);
            return false;
        }

        saveInfo(url, md5, originPath, decompressPath, version, abi, size);
        // Cleared only after saveInfo has copied the fields, so the pending values read above are
        // not lost.
        downloader.clear();

        Logger2.logDebug("DownloadManager", "update success. DownloadName: " + name + " url: " + url);
        return true;
    }


    /**
     * The same name always returns the same instance, so every caller for a source shares one
     * cache and lock.
     */
    public static synchronized DownloadManager2 getInstance(String driverSource) {
        if (instances == null) {
            instances = new HashMap<>();
        }
        DownloadManager2 downloadManager = instances.get(driverSource);

        if (downloadManager == null) {
            downloadManager = new DownloadManager2(driverSource);
            instances.put(driverSource, downloadManager);
        }

        return downloadManager;
    }

    public static class UpdateInfo {
        /**
         * 解压后的文件夹路径
         */
        private final String name;
        private final String path;

        /**
         * The version and abi arguments are accepted but not stored; getName returns originPath,
         * which getInfo fills with the URL.
         */
        public UpdateInfo(String originPath, String decompressPath, String version, String abi) {
            this.name = originPath;
            this.path = decompressPath;
        }

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }
    }

    private void saveInfo(String driverUrl, String md5, String originPath, String decompressPath, String version, String abi, long fileSize) {
        synchronized (lock) {
            // 写使用中文件
            downloader.saveUseInfo(driverUrl, md5, originPath, decompressPath, version, abi, fileSize);
        }
    }


    /**
     * A missing or mismatched record yields a new empty UpdateInfo without caching it, so the next
     * call reads the cache again.
     */
    public UpdateInfo getInfo() {
        if (info != null) {
            // 一次生命周期只读取一次
            return info;
        }

        synchronized (lock) {
            String decompressPath = downloader.getUseDecompressPath();
            String url = downloader.getUseUrl();
            String version = downloader.getUseVersion();
            String abi = downloader.getUseAbi();

            // A record is usable only with a non-empty path and URL and an ABI equal to the
            // running one, e.g. a stored ABI that differs from TTWebContext.getAbi() is rejected.
            if (!decompressPath.isEmpty() && !url.isEmpty() && abi.equals(TTWebContext.getAbi())) {
                info = new UpdateInfo(url, decompressPath, version, abi);
                return info;
            }
        }
        // 没有可用的记录时返回空信息
        return new UpdateInfo("", "", "", "");
    }
}
