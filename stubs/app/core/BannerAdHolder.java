// Stand-in for the ads SDK's banner slot holder (not served): keeps the container and the banner of one slot.
package app.core;

public final class BannerAdHolder {

    public final int kind;

    public final boolean autoRefresh;

    public boolean released;

    public Object container;

    public Object bannerAd;

    public BannerAdHolder(int kind, boolean autoRefresh) {
        this.kind = kind;
        this.autoRefresh = autoRefresh;
    }
}
