// Stand-in for the Google Mobile Ads Next-Gen SDK's deferred ad action (ads SDK internals, not served).
package app.core;

public interface AdAction {
    void run();
}
