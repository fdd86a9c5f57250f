/*
 * Runs a deferred show call for one of six mediation ad kinds. The kind picks which concrete
 * classes the stored ad object and owner are cast to. It also picks which ad field is shown:
 * interstitial, rewarded or app-open. Each branch takes a Context from the owner's provider, falls
 * back to the owner's stored context, and passes it to showAd. Kinds 0 to 2 read a ko1 ad without
 * locking. Kinds 3 and above read a b03 ad while holding that object's monitor. A missing ad field
 * ends in Intrinsics.throwUninitializedPropertyAccessException.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;

import kotlin.jvm.internal.Intrinsics;

public final class AdShowTask implements AdAction {
    /**
     * Must agree with the real classes of adObject and owner. For example, kind 3 expects a b03
     * and an iz2; any other pairing throws ClassCastException at the casts.
     */
    public final int kind;

    public final ads_mobile_sdk.i61 adObject;
    public final MediationAdHost owner;

    public AdShowTask(ads_mobile_sdk.i61 adObject, MediationAdHost owner, int kind) {
        this.kind = kind;
        this.adObject = adObject;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Traced example: kind 4 casts to b03 and ui1, takes the context from ui1, and shows the
        // b03 interstitial field under its lock. Kind 0 shows the same ad type from a ko1 without
        // locking.
        switch (kind) {
            case 0:
                ads_mobile_sdk.ko1 adObject1 = (ads_mobile_sdk.ko1) this.adObject;
                ads_mobile_sdk.ai1 owner1 = (ads_mobile_sdk.ai1) this.owner;
                Context context1 = owner1.d.b();
                // The provider's b() may return null. In that case the owner's own stored context
                // is used instead.
                if (context1 == null) {
                    context1 = owner1.c;
                }
                // Null check: if both the provider and the fallback give null, a
                // NullPointerException is thrown before any show call.
                context1.getClass();
                MediationInterstitialAd mediationInterstitialAd = adObject1.d;
                if (mediationInterstitialAd != null) {
                    mediationInterstitialAd.showAd(context1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                    // If throwUninitialized ever returns, throw null still raises a
                    // NullPointerException, so this branch never falls through.
                    throw null;
                }
            case 1:
                ads_mobile_sdk.ko1 adObject2 = (ads_mobile_sdk.ko1) this.adObject;
                ads_mobile_sdk.ey2 owner2 = (ads_mobile_sdk.ey2) this.owner;
                Context context2 = owner2.e.b();
                if (context2 == null) {
                    context2 = owner2.d;
                }
                context2.getClass();
                MediationRewardedAd mediationRewardedAd = adObject2.e;
                if (mediationRewardedAd != null) {
                    mediationRewardedAd.showAd(context2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
                    throw null;
                }
            case 2:
                ads_mobile_sdk.ko1 adObject3 = (ads_mobile_sdk.ko1) this.adObject;
                ads_mobile_sdk.fh owner3 = (ads_mobile_sdk.fh) this.owner;
                Context context3 = owner3.d.b();
                if (context3 == null) {
                    context3 = owner3.c;
                }
                context3.getClass();
                MediationAppOpenAd mediationAppOpenAd = adObject3.f;
                if (mediationAppOpenAd != null) {
                    mediationAppOpenAd.showAd(context3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appOpenAd");
                    throw null;
                }
            case 3:
                ads_mobile_sdk.b03 adObject4 = (ads_mobile_sdk.b03) this.adObject;
                ads_mobile_sdk.iz2 owner4 = (ads_mobile_sdk.iz2) this.owner;
                Context context4 = owner4.e.b();
                if (context4 == null) {
                    context4 = owner4.d;
                }
                context4.getClass();
                // Reading the ad field and calling showAd both happen under the b03 object's
                // monitor. Other code that locks the same object cannot swap the field in between.
                synchronized (adObject4) {
                    MediationRewardedAd mediationRewardedAd2 = adObject4.f;
                    if (mediationRewardedAd2 != null) {
                        mediationRewardedAd2.showAd(context4);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
                        throw null;
                    }
                }
                return;
            case 4:
                ads_mobile_sdk.b03 adObject5 = (ads_mobile_sdk.b03) this.adObject;
                ads_mobile_sdk.ui1 owner5 = (ads_mobile_sdk.ui1) this.owner;
                Context context5 = owner5.d.b();
                if (context5 == null) {
                    context5 = owner5.c;
                }
                context5.getClass();
                synchronized (adObject5) {
                    MediationInterstitialAd mediationInterstitialAd2 = adObject5.e;
                    if (mediationInterstitialAd2 != null) {
                        mediationInterstitialAd2.showAd(context5);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                        throw null;
                    }
                }
                return;
            // Every kind other than 0 to 4, negatives included, lands here and shows the app-open
            // ad from a b03 and an xh.
            default:
                ads_mobile_sdk.b03 adObject6 = (ads_mobile_sdk.b03) this.adObject;
                ads_mobile_sdk.xh owner6 = (ads_mobile_sdk.xh) this.owner;
                Context context6 = owner6.d.b();
                if (context6 == null) {
                    context6 = owner6.c;
                }
                context6.getClass();
                synchronized (adObject6) {
                    MediationAppOpenAd mediationAppOpenAd2 = adObject6.g;
                    if (mediationAppOpenAd2 != null) {
                        mediationAppOpenAd2.showAd(context6);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appOpenAd");
                        throw null;
                    }
                }
                return;
        }
    }
}
