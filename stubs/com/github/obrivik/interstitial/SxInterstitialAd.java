// Stand-in for the in-house ads module's interstitial ad (ads service not rebuilt): what its pages show; no ad is ever loaded.
package com.github.obrivik.interstitial;

import java.util.List;

public record SxInterstitialAd(AdInfo adInfo) {
    public record AdInfo(String iconUrl, String title, String content, String description, String actionText,
            List<String> imageUrls, int closeCountdown, String videoUrl, Integer videoWidth, Integer videoHeight,
            boolean isMuted, int skipSeconds) {
    }
}
