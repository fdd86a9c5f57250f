// Stand-in for the ads SDK's background loader of an AdLoader; there is no ad network to load from.
package app.core;

public final class AdLoaderHelper {
    public final AdLoader loader;

    public AdLoaderHelper(AdLoader loader) {
        this.loader = loader;
    }
}
