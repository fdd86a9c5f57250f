// Stand-in for the Google Mobile Ads Next-Gen SDK's ad-load context (not served): the request an ad load belongs to; no ad ever loads.
package app.core;

public final class AdLoadContext {
    public final Object request;

    public AdLoadContext(Object request) {
        this.request = request;
    }
}
