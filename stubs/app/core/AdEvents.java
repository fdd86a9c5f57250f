// Stand-in for the ads SDK's event reporting.
package app.core;

public final class AdEvents {
    public static void onAlreadyCached() {
        AnimatorAdapter.logEvent("ads_cache", "already_cached");
    }
}
