/*
 * Builds the request User-Agent from the platform's http.agent, or from a Dalvik-style string when
 * that is missing, then appends the SDK tag.
 */
package unnamed;

import android.os.Build;

/**
 * The User-Agent of content API requests.
 */
public final class UserAgentProvider {
    private UserAgentProvider() {
    }

    public static String getUserAgent() {
        String ua = System.getProperty("http.agent");
        if (ua == null || ua.isEmpty()) {
            ua = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : ua.toCharArray()) {
            // Anything outside printable ASCII becomes '?', so a device model with non-ASCII
            // letters still yields a valid header value.
            sb.append(c > '\u001f' && c < '\u007f' ? c : '?');
        }
        return sb.toString() + " DPSDK/3.7.0.1";
    }
}
