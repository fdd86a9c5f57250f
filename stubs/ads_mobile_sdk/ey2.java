// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.content.Context;

import app.core.AdContextSource;
import app.core.MediationAdHost;

/** The owner of a mediation ad: where its context comes from, and its own context. */
public class ey2 implements MediationAdHost {
    public AdContextSource e;
    public Context d;
}
