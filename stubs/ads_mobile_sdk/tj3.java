// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.os.Handler;

import java.util.ArrayList;

public final class tj3 {
    /** The tree walker: null, no ad session is ever measured. */
    public static tj3 g;
    public static Handler i;
    public static Runnable j;
    public static Runnable k;
    public final ArrayList a = new ArrayList();
    public final ArrayList b = new ArrayList();
    public final ii c = new ii();
    public app.core.AdViewIndex d;
    public final ii e = new ii();
}
