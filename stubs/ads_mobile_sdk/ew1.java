// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ew1 {
    /** Set once the overlay is closed: nothing more is added. */
    public final AtomicBoolean d = new AtomicBoolean(true);
    public FrameLayout c;
    public app.core.AdContainerLayout b;
    public View e;
}
