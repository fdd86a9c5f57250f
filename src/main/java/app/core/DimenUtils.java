package app.core;

import android.content.Context;

// dp to pixels (the same rounding as DisplayUtils)
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dpToPx(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
