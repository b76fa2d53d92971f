package com.garrilix.walk.utils;

import android.text.TextUtils;

/**
 * Task and banner links. A web link (http/https) opens in the web page; any other link is an
 * in-app link whose key names what to open: the host of "scheme://key/...?..." or, for
 * "scheme:rest", the scheme ("openapp.jdmobile:..." has the key "openapp.jdmobile").
 */
public class UrlUtils {

    public static boolean isInnerUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://");
    }

    public static String getUrlKey(String url) {
        if (!isInnerUrl(url)) {
            return "";
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            int colon = url.indexOf(':');
            return colon < 0 ? url : url.substring(0, colon);
        }
        String rest = url.substring(schemeEnd + 3);
        int end = rest.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return rest.substring(0, end);
    }
}
