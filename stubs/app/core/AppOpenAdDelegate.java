// Stand-in for the ads SDK's app-open ad (not served): no ad network, so it never has an ad to show.
package app.core;

public final class AppOpenAdDelegate {

    public boolean isAdAvailable() {
        return false;
    }
}
