// Stand-in for the ad network's interstitial ad screen (ad SDK, not served): no ad is ever shown, so the screen closes at once with its default result.
package com.github.obrivik.interstitial;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class SxInterstitialActivity extends FragmentActivity {
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_RESULT_CODE = RESULT_CANCELED;

    /** The ad its pages show: none is ever loaded. */
    private SxInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(DEFAULT_RESULT_CODE);
        finish();
    }

    public SxInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /** A tap on the ad: no ad is shown, so nothing opens and nothing is reported. */
    public void onAdClicked() {
    }

    public void handleAdClick() {
    }

    public void closeImageAd() {
        finish();
    }

    public void dismissAd() {
        finish();
    }

    public void finishInterstitial() {
        finish();
    }
}
