/*
 * Extends the ads MediaView to remember an image scale type and pass it to the current renderer,
 * and to clear its child views when given content for certain custom native ads.
 */
package app.core;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

public final class NativeAdMediaView extends MediaView {
    public ImageView.ScaleType scaleType;
    public ads_mobile_sdk.c7 renderer;

    public NativeAdMediaView(Context context) {
        super(context);
    }

    public final ImageView.ScaleType getImageScaleType() {
        return this.scaleType;
    }

    public final AdMediaContent getMediaContent() {
        // Always returns null; content passed to setMediaContent is not stored.
        return null;
    }

    public final void setImageScaleType(ImageView.ScaleType scaleType) {
        // The scale type is stored even when null, but only a non-null value is forwarded. The
        // renderer is read under this view's monitor and called outside it.
        this.scaleType = scaleType;
        if (scaleType != null) {
            ads_mobile_sdk.c7 currentRenderer;
            synchronized (this) {
                currentRenderer = this.renderer;
            }
            if (currentRenderer != null) {
                currentRenderer.a(scaleType);
            }
        }
    }

    public final void setMediaContent(AdMediaContent content) {
        if (content != null) {
            InternalNativeAd ad = content.getInternalAd();
            // Child views are removed only for a CUSTOM_NATIVE ad whose q.a check on this view
            // returns false; any other content leaves the view unchanged.
            if (ad != null && ad.e.b == ads_mobile_sdk.gt1.CUSTOM_NATIVE && !ad.q.a(this)) {
                removeAllViews();
            }
        }
    }
}
