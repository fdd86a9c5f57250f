package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages the in-app browser visited, newest last (at most 100): each with its kind (2 a loaded
 * page), the address it shows, the one it loaded and when.
 */
public final class BrowsingHistory {
    private static final BrowsingHistory INSTANCE = new BrowsingHistory();
    public static final List<Object[]> visits = new ArrayList<>();

    public static BrowsingHistory getInstance() {
        return INSTANCE;
    }

    /** Records a visit; with replace, a visit of the same address moves to the end. */
    public static void record(int kind, String url, String loadedUrl, boolean replace) {
        synchronized (visits) {
            if (replace) {
                visits.removeIf(visit -> url != null && url.equals(visit[1]));
            }
            visits.add(new Object[]{kind, url, loadedUrl, System.currentTimeMillis()});
            if (visits.size() > 100) {
                visits.remove(0);
            }
        }
    }
}
