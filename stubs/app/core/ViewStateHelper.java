// Stand-in for the Google Mobile Ads Next-Gen SDK internals (Open Measurement tree walker, not served): only the members CleanupTask case 27 calls; no ad view is ever tracked.
package app.core;

import android.view.View;

public final class ViewStateHelper {
    private ViewStateHelper() {
    }

    /** Why the view hides an ad (invisible, transparent, detached), or null when it shows. */
    public static String getHiddenReason(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "viewInvisible";
        }
        if (view.getAlpha() == 0.0f) {
            return "viewAlphaZero";
        }
        return null;
    }
}
