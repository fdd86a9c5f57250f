// Stand-in for the ads SDK's show callback; with no ad ready the caller is told the ad was skipped.
package app.core;

public interface AdShowCallback {
    void onSkipped();
}
