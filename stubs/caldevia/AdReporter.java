// Stand-in for the ads module's event reporting (ads SDK, not served): no ad loads, so nothing is reported.
package caldevia;

public final class AdReporter {
    public static void reportSourcesReady(String placement, boolean ready) {
    }

    public static void reportSources(String storeId, String sources) {
    }

    public static void reportAdShown(String sourceName, String adUnitId) {
    }

    public static void reportShowActivity(String activityName) {
    }
}
