/*
 * Picks one platform object per process when the class is initialized and builds certificate chain
 * cleaners from a trust manager's accepted issuers. It tries three providers in order and falls
 * back to this base class.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.util.logging.Logger;

import javax.net.ssl.X509TrustManager;

public class Platform {
    private static final Logger LOGGER = Logger.getLogger(HttpClient.class.getName());
    private static final Platform PLATFORM = findPlatform();

    /**
     * Returns the first provider whose buildIfSupported gives a non-null result, so the order of
     * the checks sets precedence.
     */
    private static Platform findPlatform() {
        Platform platform = PlatformProvider.buildIfSupported();
        if (platform != null) {
            return platform;
        }
        AlternatePlatformProvider alternateProvider = AlternatePlatformProvider.buildIfSupported();
        if (alternateProvider != null) {
            return alternateProvider;
        }
        Platform alternatePlatform = AlternatePlatform.buildIfSupported();
        if (alternatePlatform != null) {
            return alternatePlatform;
        }
        return new Platform();
    }

    public static Platform get() {
        return PLATFORM;
    }

    public MarkerInterface buildTrustRootIndex(X509TrustManager x509TrustManager) {
        return new BasicTrustRootIndex(x509TrustManager.getAcceptedIssuers());
    }

    /**
     * The default cleaner sits on an index of the trust manager's accepted issuer certificates.
     * Subclasses can override either builder.
     */
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        return new BasicCertificateChainCleaner(buildTrustRootIndex(x509TrustManager));
    }
}
