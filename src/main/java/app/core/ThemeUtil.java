package app.core;

import android.content.Context;
import android.util.TypedValue;

/**
 * Theme look-ups.
 */
public final class ThemeUtil {

    private ThemeUtil() {
    }

    /** The resource id the theme's attribute points to, 0 when the theme does not set it. */
    public static int resolveAttrResId(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }
}
