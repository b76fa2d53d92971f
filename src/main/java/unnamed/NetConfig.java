/*
 * Resolves host names for the content API client by handing each lookup to OkHttp's system
 * resolver, through one shared instance.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * Name lookup of the content API client.
 */
public final class NetConfig implements Dns {
    public static final NetConfig DEFAULT = new NetConfig();

    private NetConfig() {
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
