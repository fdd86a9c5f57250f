// Stand-in for the Google Mobile Ads Next-Gen SDK's ad error callback (ads SDK internals, not served); no ad ever loads.
package app.core;

public interface AdsErrorHandler {
    void handleError(AdsErrorInfo adError);
}
