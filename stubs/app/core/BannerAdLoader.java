// Stand-in for the ads SDK's banner queue (not served): no ad network, so there is no next banner to load.
package app.core;

public final class BannerAdLoader {

    private BannerAdLoader() {
    }

    public static void loadNext() {
    }

    // A loader's banners are released with the screen; there are none to release here
    public void destroy() {
    }
}
