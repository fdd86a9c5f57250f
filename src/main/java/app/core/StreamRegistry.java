package app.core;

import java.util.HashMap;

/** The stream handlers of the local HTTP server, by the first segment of the request path. */
public final class StreamRegistry {
    public static final HashMap handlers = new HashMap();

    private StreamRegistry() {
    }

    /** "/key/rest" (or "key/rest") gives "key". */
    public static String keyFor(String uri) {
        String path = uri.startsWith("/") ? uri.substring(1) : uri;
        int slash = path.indexOf('/');
        return slash < 0 ? path : path.substring(0, slash);
    }
}
