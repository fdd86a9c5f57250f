// Stand-in for the ads SDK's remote settings (not served): there is no ad server to refresh from.
package app.core;

public final class AdSettings {

    private AdSettings() {
    }

    public static void refresh() {
    }
}
