// Stand-in for the ads module's app-open ad show callback (ads SDK, not served).
package caldevia;

public interface AppOpenShowCallback {
    void onAdDismissed();

    void onAdShown();

    void onAdClicked();

    void onAdFailedToShow(String error);
}
