// Stand-in for the Google Mobile Ads Next-Gen SDK internals (Open Measurement tree walker, not served): only the members CleanupTask case 27 calls; no ad view is ever tracked.
package app.core;

/** Tells the ad SDK's publisher that no session is visible. */
public final class ClearStateTask implements Runnable {
    public final Object publisher;

    public ClearStateTask(Object publisher) {
        this.publisher = publisher;
    }

    @Override
    public void run() {
    }
}
