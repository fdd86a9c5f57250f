// Stand-in for the Google Mobile Ads Next-Gen SDK's native ad media content (ads SDK internals, not served); no ad ever loads.
package app.core;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

public class AdMediaContent {
    public InternalNativeAd getInternalAd() {
        return null;
    }
}
