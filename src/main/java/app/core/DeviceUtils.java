package app.core;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A screen whose shorter side is 600dp or more. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
