// Stand-in for the Google Mobile Ads Next-Gen SDK's full-screen ad activity (ads SDK, not served): no ad is shown.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.app.Activity;

public class AdActivity extends Activity {
}
