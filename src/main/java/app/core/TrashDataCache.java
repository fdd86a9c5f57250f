package app.core;

import java.util.ArrayList;

/** The cleaner screen's shared lists, dropped when the screen closes. */
public final class TrashDataCache {
    public static TrashDataCache instance;
    public final ArrayList cachedItems = new ArrayList();
    public final ArrayList cachedGroups = new ArrayList();

    public static synchronized TrashDataCache getInstance() {
        if (instance == null) {
            instance = new TrashDataCache();
        }
        return instance;
    }
}
