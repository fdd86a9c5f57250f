package app.core;

import java.util.ArrayList;

/** The paths of the last analysis (items, shared) and a cache of results of the given capacity. */
public final class ResultCache {
    public static final ArrayList items = new ArrayList();
    public final int capacity;

    public ResultCache(int capacity) {
        this.capacity = capacity;
    }
}
