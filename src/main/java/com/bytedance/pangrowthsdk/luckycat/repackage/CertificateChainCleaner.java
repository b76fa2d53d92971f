/*
 * Abstract cleaner type whose factory hands construction to the single Platform chosen when that
 * class is initialized.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import javax.net.ssl.X509TrustManager;

public abstract class CertificateChainCleaner {
    public static CertificateChainCleaner get(X509TrustManager x509TrustManager) {
        return Platform.get().buildCertificateChainCleaner(x509TrustManager);
    }
}
