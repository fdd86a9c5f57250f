/*
 * Converts the configuration objects of the newer ads SDK into Google Mobile Ads values:
 * per-adapter extras bundles, string bundles, NativeAdOptions and the maximum content rating.
 * Every method is static and keeps no state. Each getClass() call throws NullPointerException when
 * its argument is null.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd$NativeMediaAspectRatio;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd$SwipeGestureDirection;

public abstract class AdMobMappings {
    /**
     * Looks up extras by the runtime class name of the adapter. A missing entry gives a new empty
     * Bundle, never null.
     */
    public static Bundle getExtrasBundle(MediationConfig config, MediationExtrasReceiver adapterClass) {
        config.getClass();
        String adapterClassName = adapterClass.getClass().getName();
        Bundle bundle = (Bundle) config.networkExtras.get(adapterClassName);
        return bundle != null ? bundle : new Bundle();
    }

    public static Bundle toBundle(BundleMap map) {
        map.getClass();
        Bundle bundle = new Bundle();
        // A value whose asString throws IllegalStateException is skipped, so the bundle holds only
        // string entries.
        for (String key : map.keys()) {
            try {
                key.getClass();
                String value = map.get(key).asString();
                value.getClass();
                bundle.putString(key, value);
            } catch (IllegalStateException unused) {
            }
        }
        // max_ad_content_rating is removed here because getMaxAdContentRating reads it separately.
        bundle.remove("max_ad_content_rating");
        return bundle;
    }

    public static NativeAdOptions buildNativeAdOptions(NativeAdConfig config) {
        config.getClass();
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        NativeAd$NativeMediaAspectRatio aspectRatio = config.getMediaAspectRatio();
        int i = 0;
        int ratio;
        // Each aspect ratio maps to a fixed int for setMediaAspectRatio, from UNKNOWN 0 to SQUARE
        // 4; for example, LANDSCAPE gives 2.
        switch (aspectRatio) {
            case UNKNOWN:
                ratio = 0;
                break;
            case ANY:
                ratio = 1;
                break;
            case LANDSCAPE:
                ratio = 2;
                break;
            case PORTRAIT:
                ratio = 3;
                break;
            case SQUARE:
                ratio = 4;
                break;
            default:
                Unreachable.fail();
                return null;
        }
        builder.setMediaAspectRatio(ratio);
        AdChoicesPlacement adChoicesPlacement = config.getAdChoicesPlacement();
        int placement;
        // The corners map to ints clockwise from the top left: TOP_LEFT 0, TOP_RIGHT 1,
        // BOTTOM_RIGHT 2, BOTTOM_LEFT 3.
        switch (adChoicesPlacement) {
            case TOP_LEFT:
                placement = 0;
                break;
            case TOP_RIGHT:
                placement = 1;
                break;
            case BOTTOM_RIGHT:
                placement = 2;
                break;
            case BOTTOM_LEFT:
                placement = 3;
                break;
            default:
                Unreachable.fail();
                return null;
        }
        builder.setAdChoicesPlacement(placement);
        NativeAd$SwipeGestureDirection swipeDirection = config.getSwipeGestureDirection();
        // Positions 1 to 4 from the lookup become single-bit values 1, 2, 4 and 8. A null
        // direction gives -1, which, like any other position, leaves the value at 0.
        int i2 = swipeDirection == null ? -1 : qh8.$SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$SwipeGestureDirection[swipeDirection.ordinal()];
        if (i2 == 1) {
            i = 1;
        } else if (i2 == 2) {
            i = 2;
        } else if (i2 == 3) {
            i = 4;
        } else if (i2 == 4) {
            i = 8;
        }
        // The direction bits are sent together with whether taps are allowed.
        builder.enableCustomClickGestureDirection(i, config.tapsAllowed());
        builder.setRequestCustomMuteThisAd(config.customMuteThisAdRequested());
        VideoConfig videoConfig = config.getVideoConfig();
        // VideoOptions are built and set only when the config carries a VideoConfig.
        VideoOptions videoOptions = videoConfig != null ? new VideoOptions.Builder().setStartMuted(videoConfig.startMuted).setClickToExpandRequested(videoConfig.clickToExpandRequested).setCustomControlsRequested(videoConfig.customControlsRequested).build() : null;
        if (videoOptions != null) {
            builder.setVideoOptions(videoOptions);
        }
        return builder.build();
    }

    public static String getMaxAdContentRating(BundleMap map, AdRequestConfig requestConfig) {
        map.getClass();
        // When the map has no rating, the request config's rating is used instead.
        if (!map.has("max_ad_content_rating")) {
            return requestConfig.maxAdContentRating.getValue();
        }
        String rating = map.get("max_ad_content_rating").asString();
        rating.getClass();
        return rating;
    }
}
