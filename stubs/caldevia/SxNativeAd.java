// Stand-in for the in-house ads module's native ad (ads service not rebuilt); no ad is ever loaded.
package caldevia;

public class SxNativeAd {
    public final NativeAdItem item;

    public SxNativeAd(NativeAdItem item) {
        this.item = item;
    }
}
