/*
 * Loads an adapter class by name through reflection, creates it with its no-argument constructor
 * and wraps the instance according to the requested mode. In RTB mode only an RtbAdapter is
 * accepted, and it is wrapped in b03. Otherwise a MediationAdapter that matches the banner,
 * interstitial or native format is wrapped in e52 when the mask allows it, and any Adapter falls
 * back to ko1. Every failure, from a missing class to a throwing constructor, yields null rather
 * than an exception.
 */
package app.core;

import ads_mobile_sdk.b03;
import ads_mobile_sdk.e52;
import ads_mobile_sdk.ko1;
import ads_mobile_sdk.qw2;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.rtb.RtbAdapter;

/**
 * Creates mediation adapters based on class name and mediation type.
 */
public final class MediationAdapterFactory {

    // Creates an adapter from a class name and mediation type, or null if unavailable.
    // Bits of defaultMask: 2 resets the RTB flag, 4 permits a format-specific MediationAdapter, 8 resets the format.
    public static MediationAdapterWrapper createAdapter$default(MediationAdapterFactory factory, String className, boolean rtb, qw2 adFormat, int defaultMask) {
        // Stays false unless bit 4 of the mask is set. For example, mask 6 makes rtb false and
        // sets this to true.
        boolean allowMediationAdapter = false;
        if ((defaultMask & 2) != 0) {
            rtb = false;
        }
        if ((defaultMask & 4) != 0) {
            allowMediationAdapter = true;
        }
        if ((defaultMask & 8) != 0) {
            adFormat = qw2.UNKNOWN;
        }
        try {
            Object adapterInstance = Class.forName(className)
                    .getDeclaredConstructor(new Class[0])
                    .newInstance(new Object[0]);
            // In RTB mode an instance that is not an RtbAdapter goes straight to the null return,
            // and the Adapter fallback below is not tried.
            if (rtb) {
                if (adapterInstance instanceof RtbAdapter rtbAdapter) {
                    return new b03(rtbAdapter);
                }
            } else {
                if (adapterInstance instanceof MediationAdapter) {
                    MediationAdapter mediationAdapter = (MediationAdapter)adapterInstance;
                    // Any format other than BANNER, INTERSTITIAL or NATIVE, including UNKNOWN,
                    // counts as unsupported.
                    boolean supportsFormat = (adFormat == qw2.BANNER
                            ? mediationAdapter instanceof MediationBannerAdapter
                            : (adFormat == qw2.INTERSTITIAL
                                    ? mediationAdapter instanceof MediationInterstitialAdapter
                                    : (adFormat == qw2.NATIVE
                                            ? mediationAdapter instanceof MediationNativeAdapter
                                            : false)));
                    if (supportsFormat && allowMediationAdapter) {
                        return new e52(mediationAdapter);
                    }
                }
                // Also reached when a MediationAdapter fails the format or mask check, so a class
                // implementing both interfaces is then wrapped in ko1.
                if (adapterInstance instanceof Adapter) {
                    return new ko1((Adapter)adapterInstance);
                }
            }
            return null;
        }
        catch (Exception e) {
            return null;
        }
    }
}
