// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.view.View;

import app.core.ComponentMarker;

/** A loaded banner ad: its view and the loader it came from. No banner ever loads. */
public abstract class el implements ComponentMarker {
    public View c;

    public abstract Loader b();

    public interface Loader {
        /** Marks the banner as shown. */
        void l();
    }
}
