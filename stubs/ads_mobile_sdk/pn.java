// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.content.Context;

/** Builds an ad request from the SDK's parts: no ad is ever requested. */
public class pn {
    public final Context context;

    public pn(Context context, qq0 config, h70 handler, e23 executor, ti tracker) {
        this.context = context;
    }
}
