/*
 * Reads once, at class load, whether the device runs API 29 or higher.
 */
package app.core;

import android.os.Build;

public abstract class VersionUtils {
    public static final boolean IS_API_29_OR_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
}
