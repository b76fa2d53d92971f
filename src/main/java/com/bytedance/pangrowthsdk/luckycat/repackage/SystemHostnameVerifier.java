/*
 * Checks a TLS peer hostname against its session using the platform default HttpsURLConnection
 * verifier, after rejecting null input. The constructor is private, so INSTANCE is the one shared
 * verifier.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SystemHostnameVerifier implements HostnameVerifier {

    public static final SystemHostnameVerifier INSTANCE = new SystemHostnameVerifier();

    private SystemHostnameVerifier() {
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // A null host or null session returns false before anything is passed to the platform
        // verifier.
        if (s == null || sslSession == null) {
            return false;
        }
        // Delegate to the platform's standard hostname check
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
