// Stand-in for Google Mobile Ads mediation's interstitial ad of a partner network (ads SDK, not served); no ad ever loads.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {
    void showAd(Context context);
}
