// Stand-in for the in-house ads module's entry point (ads service not rebuilt): no ad is shown, so nothing is reported or opened.
package com.github.obrivik;

import android.content.Context;

import caldevia.NativeAdItem;

public final class ObriVikAds {
    public static void reportShow(String adId, ObriVikAdType type) {
    }

    public static void handleClick(Context context, NativeAdItem item) {
    }
}
