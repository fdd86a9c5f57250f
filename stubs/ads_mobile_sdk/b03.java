// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;

/** A mediation ad of one partner network: the interstitial, rewarded or app-open ad it loaded. */
public class b03 implements i61 {
    public MediationInterstitialAd e;
    public MediationRewardedAd f;
    public MediationAppOpenAd g;
}
