// Stand-in for the Google Mobile Ads Next-Gen SDK's ad activity lifecycle event (ads SDK internals, not served); no ad is shown.
package app.core;

public final class LifecycleEvent {
}
