// Stand-in for an entry of the Google Mobile Ads Next-Gen SDK's script list (ads SDK internals, not served); no ad ever loads.
package app.core;

public final class AdsSdkEntry {
}
