// Stand-in for the ads module's app-open ad load callback (ads SDK, not served).
package caldevia;

public interface AppOpenLoadCallback {
    void onLoadFailed(String error);

    void onLoaded(AppOpenAd ad);
}
