package app.core;

import java.util.HashMap;

/** WebDAV (Sardine) clients kept per server key; closed once the app shuts them down. */
public final class MediaLookup {
    public static final HashMap clients = new HashMap();
    public static boolean closed;
}
