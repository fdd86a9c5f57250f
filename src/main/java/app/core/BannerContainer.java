/*
 * Abstract FrameLayout that holds one banner ad view at a time. attachBannerView clears the
 * container and then calls the subclass's prepareView. It then detaches the ad's view from any
 * earlier parent and adds the view to the container. Cleanup is left to each subclass's release.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public abstract class BannerContainer extends FrameLayout {
    protected BannerContainer() {
        super(null);
    }

    public static void attachBannerView(BannerContainer container, ComponentMarker bannerRenderer) {
        Context context = container.getContext();
        // If the container's context is not an Activity, the view is still attached, but the
        // activity-specific call in the else branch is skipped.
        Activity activity = context instanceof Activity ? (Activity) context : null;


        container.removeAllViews();

        ads_mobile_sdk.el adView = (ads_mobile_sdk.el) bannerRenderer;
        adView.b().l();

        container.prepareView();

        View viewFromAdView;

        if (activity == null) {
            viewFromAdView = adView.c;
        } else {
            ((ads_mobile_sdk.db0) ads_mobile_sdk.gu0.a()).E.get().a(activity, ads_mobile_sdk.s.CREATED);
            viewFromAdView = adView.c;
        }

        // Android will not add a view that still has a parent, so the old parent gives it up
        // first. The response source is logged so the move can be traced.
        ViewParent parent = viewFromAdView.getParent();
        if (parent instanceof ViewGroup) {
            String source = ((ads_mobile_sdk.mm) bannerRenderer).a().getResponseInfo().b();
            ScopeHolder companion = ads_mobile_sdk.mu0.a;
            ads_mobile_sdk.mu0.c("Banner view provided from " + source + " already has a parent view. Removing its old parent.", null);
            ((ViewGroup) parent).removeView(viewFromAdView);
        }
        container.addView(viewFromAdView);
    }

    public abstract void prepareView();

    public abstract void release();
}
