/* Stand-in for the content SDK's VodPreloader (not served): reads the first bytes of a feed item's
   video on a background thread, so the connection and the server side are warm when it plays. */
package com.bytedance.sdk.dp.host.vod;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.FeedItem;

public final class VodPreloader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private VodPreloader() {
    }

    public static void preload(FeedItem item, final long bytes) {
        final String url = item == null || item.getVideo() == null ? null : item.getVideo().getMainUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("Range", "bytes=0-" + (bytes - 1));
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    byte[] buf = new byte[8192];
                    long left = bytes;
                    int n;
                    while (left > 0 && (n = in.read(buf)) > 0) {
                        left -= n;
                    }
                }
            } catch (Throwable ignored) {
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
