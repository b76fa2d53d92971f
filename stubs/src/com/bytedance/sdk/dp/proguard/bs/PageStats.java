/* Stand-in for a statistics helper of the content SDK (not served) that the user page tells when
   its lists come to rest (show) and start moving (click). This stand-in keeps the counts for the
   run and logs them; nothing is sent. */
package com.bytedance.sdk.dp.proguard.bs;

import android.content.Context;

import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

public final class PageStats {
    private static final PageStats INSTANCE = new PageStats();
    private final Map<String, Integer> shows = new HashMap<>();
    private final Map<String, Integer> clicks = new HashMap<>();

    private PageStats() {
    }

    public static PageStats get(Context context) {
        return INSTANCE;
    }

    public synchronized void onShow(String page) {
        shows.put(page, count(shows, page) + 1);
        LG.d("PageStats", page + " show " + count(shows, page));
    }

    public synchronized void onClick(String page) {
        clicks.put(page, count(clicks, page) + 1);
        LG.d("PageStats", page + " click " + count(clicks, page));
    }

    private static int count(Map<String, Integer> map, String page) {
        Integer n = map.get(page);
        return n == null ? 0 : n;
    }
}
