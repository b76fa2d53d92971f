/*
 * Declares one lookup that takes an X.509 certificate and returns another X.509 certificate for
 * it.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateResolver {
    X509Certificate resolveCertificate(X509Certificate x509Certificate);
}
