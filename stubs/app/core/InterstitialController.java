// Stand-in for the ads SDK's interstitial preloader (not served): there is no ad network, so nothing is preloaded
// and every later interstitial request finds no ad.
package app.core;

public final class InterstitialController {

    private InterstitialController() {
    }

    public static void loadInterstitialAds() {
    }
}
