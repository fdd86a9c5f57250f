// Stand-in for the Google Mobile Ads Next-Gen SDK's mediation ad owner (ads SDK internals, not served); no ad ever loads.
package app.core;

public interface MediationAdHost {
}
