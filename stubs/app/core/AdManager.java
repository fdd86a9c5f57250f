// Stand-in for the ads SDK's manager (no ad network is served): one instance, no ads.
package app.core;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }
}
