/*
 * Provides one shared instance, created once when the class is initialised.
 */
package app.core;

import java.net.Proxy;

public final class ProxyHolder {
    public static final ProxyHolder INSTANCE;

    static {
        Proxy proxy = Proxy.NO_PROXY;
        INSTANCE = new ProxyHolder();
    }
}
