// Stand-in for the ads module's app-open ad source of one ad network (ads SDK, not served).
package caldevia;

public interface AppOpenSource {
    boolean isInitialized();

    void load(AppOpenLoadCallback callback);
}
