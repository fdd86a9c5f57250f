// Stand-in for the Google Mobile Ads Next-Gen SDK's loaded native ad (ads SDK internals, not served): its kind and its view check; no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk.internal.nativead;

import android.view.View;

public class InternalNativeAd {
    public final Info e = new Info();
    public final ViewCheck q = new ViewCheck();

    public static class Info {
        public ads_mobile_sdk.gt1 b;
    }

    public static class ViewCheck {
        /** Whether the view shows this ad's media: no ad media is ever shown. */
        public boolean a(View view) {
            return false;
        }
    }
}
