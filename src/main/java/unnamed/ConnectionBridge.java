/*
 * Declares abstract operations over pool, route, connection, request and entry types, with no
 * behaviour of its own. Callers reach an implementation through the static instance field, so
 * every call depends on that field having been assigned to a concrete subclass.
 */
package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

public abstract class ConnectionBridge {
    /**
     * Public and non-final, so any code can assign or replace it and all callers see the latest
     * value; it is null until assigned, and calls through it before then throw
     * NullPointerException.
     */
    public static ConnectionBridge instance;

    public abstract boolean equalsRoute(com.bytedance.sdk.dp.proguard.bu.u1634 connectionRoute,
            com.bytedance.sdk.dp.proguard.bu.u1634 connectionRoute2);

    public abstract boolean isConnectionReusable(com.bytedance.sdk.dp.proguard.bu.u9ad connectionPool,
            com.bytedance.sdk.dp.proguard.bx.u20a4 connection);

    public abstract void applyTlsSettings(com.bytedance.sdk.dp.proguard.bu.u5d3 tlsSpec, SSLSocket sslSocket,
            boolean enabled);

    public abstract Socket acquireSocket(com.bytedance.sdk.dp.proguard.bu.u9ad connectionPool,
            com.bytedance.sdk.dp.proguard.bu.u1634 connectionRoute,
            com.bytedance.sdk.dp.proguard.bx.uda5 connectionRequest);

    public abstract void addNetworkHint(com.bytedance.sdk.dp.proguard.bu.u776.u1634 entry, String value);

    public abstract com.bytedance.sdk.dp.proguard.bx.u20a4 getConnection(
            com.bytedance.sdk.dp.proguard.bu.u9ad connectionPool,
            com.bytedance.sdk.dp.proguard.bu.u1634 connectionRoute,
            com.bytedance.sdk.dp.proguard.bx.uda5 connectionRequest,
            com.bytedance.sdk.dp.proguard.bu.u913 options);

    public abstract void putCookie(com.bytedance.sdk.dp.proguard.bu.u776.u1634 entry, String name, String value);

    public abstract void cleanupConnection(com.bytedance.sdk.dp.proguard.bu.u9ad connectionPool,
            com.bytedance.sdk.dp.proguard.bx.u20a4 connection);

    public abstract int getStreamCount(com.bytedance.sdk.dp.proguard.bu.u20a4.u1634 entry);

    public abstract com.bytedance.sdk.dp.proguard.bx.ua1e routeDatabase(
            com.bytedance.sdk.dp.proguard.bu.u9ad connectionPool);
}
