package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Decoded values kept by key; CleanupTask case 22 empties it. */
public final class GooglePlusCodec {
    public static final Map cache = new ConcurrentHashMap();
}
