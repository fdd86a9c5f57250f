// Stand-in for the Google Mobile Ads Next-Gen SDK internals (obfuscated ads_mobile_sdk.*, not served): only the members the app's merged SDK code calls; no ad ever loads.
package ads_mobile_sdk;

import android.content.DialogInterface;

public final class zr1 {
    /** A button of an ads dialog: no ads dialog shows, so it only closes the dialog. */
    public static void a(cs1 target, tx0 context, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
