// Stand-in for the ad network's interstitial ad screen (ad SDK, not served): no ad is ever shown, so the screen closes at once with its default result.
package com.github.obrivik.interstitial;

import android.app.Activity;
import android.os.Bundle;

public class SxInterstitialActivity extends Activity {
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_RESULT_CODE = RESULT_CANCELED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(DEFAULT_RESULT_CODE);
        finish();
    }
}
