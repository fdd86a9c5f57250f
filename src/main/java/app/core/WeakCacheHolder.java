/*
 * Holds a single process-wide WeakHashMap, whose entries go away once their keys are no longer
 * strongly referenced.
 */
package app.core;

import java.util.WeakHashMap;

public final class WeakCacheHolder {
    public static final WeakHashMap CACHE;
    public static final WeakCacheHolder INSTANCE;

    static {
        WeakCacheHolder holder = new WeakCacheHolder();
        INSTANCE = holder;
        CACHE = new WeakHashMap();
    }
}
