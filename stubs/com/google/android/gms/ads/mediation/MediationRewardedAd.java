// Stand-in for Google Mobile Ads mediation's rewarded ad of a partner network (ads SDK, not served); no ad ever loads.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
