/*
 * Builds TLS sockets from a context that checks servers against the platform's default trust
 * store, and on each created socket enables every supported protocol whose name starts with TLS.
 * TRUST_MANAGER is found once when the class loads, and the constructor wraps it in a TLS context.
 * Every createSocket overload asks the delegate for a socket and passes it through enable before
 * returning it.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS sockets with TLS 1.2 switched on (old devices leave it off), checked by the platform's trust
 * store.
 */
public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Computed at class load; if no X509 manager is found, the thrown exception makes class
     * initialisation fail.
     */
    public static final X509TrustManager TRUST_MANAGER = systemTrustManager();
    private final SSLSocketFactory delegate;

    public TlsSocketFactory() {
        SSLSocketFactory factory;
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{TRUST_MANAGER}, null);
            factory = context.getSocketFactory();
        } catch (Exception e) {
            factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
        delegate = factory;
    }

    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust anchors.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception ignored) {
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    private Socket enable(Socket socket) {
        if (socket instanceof SSLSocket) {
            // Builds the enabled list from the supported one, for example keeping TLSv1, TLSv1.1
            // and TLSv1.2 while dropping SSLv3; setting it replaces the socket's defaults, which
            // is how versions that are supported but off get switched on.
            List<String> protocols = new ArrayList<String>();
            for (String protocol : ((SSLSocket) socket).getSupportedProtocols()) {
                if (protocol.startsWith("TLS")) {
                    protocols.add(protocol);
                }
            }
            ((SSLSocket) socket).setEnabledProtocols(protocols.toArray(new String[0]));
        }
        // Sockets that are not SSL sockets pass through unchanged.
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites come straight from the delegate; only the enabled protocols are changed
        // here.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enable(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enable(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enable(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enable(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enable(delegate.createSocket(address, port, localAddress, localPort));
    }
}
