// Stand-in for the ads SDK's Pangle interstitial; answers "no ad" like BaseAd.
package app.core;

import com.misadex.ads.source.SourceType;

public final class PangleAd extends BaseAd {
    public PangleAd(Object context, SourceType type, String pid) {
        super(context, type, pid);
    }
}
