package app.core;

import android.content.Context;

// dp to pixels (the same rounding as DisplayUtils)
public final class DimenUtils {

    private DimenUtils() {
    }

    // Unrounded, for radii and other float sizes
    public static float dpToPx(float dp) {
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
