// Stand-in for the ads SDK's AdMob interstitial; answers "no ad" like BaseAd.
package app.core;

import com.misadex.ads.source.SourceType;

public final class AdmobAd extends BaseAd {
    public AdmobAd(Object context, SourceType type, String pid) {
        super(context, type, pid);
    }
}
