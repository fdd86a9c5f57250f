package app.core;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/** Opens URL connections, through its proxy when one is set. */
public final class UrlOpener {
    public final Proxy proxy;

    public UrlOpener(Proxy proxy) {
        this.proxy = proxy;
    }

    public static URLConnection open(UrlOpener opener, URL url) throws IOException {
        return opener.proxy == null ? url.openConnection() : url.openConnection(opener.proxy);
    }
}
