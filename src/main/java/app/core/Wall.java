package app.core;

import android.content.Context;

/** The colours of the app's theme that views tint themselves with. */
public final class Wall {
    /** The theme's accent colour (colorAccent). */
    public static int getAccentColor(Context context) {
        return ThemeUtils.resolveColor(context, android.R.attr.colorAccent);
    }

    /** The colour that marks the current item (colorPrimary). */
    public static int getHighlightColor(Context context) {
        return ThemeUtils.resolveColor(context, android.R.attr.colorPrimary);
    }

    /** The theme's text colour (textColorPrimary). */
    public static int getTextColor(Context context) {
        return ThemeUtils.resolveColor(context, android.R.attr.textColorPrimary);
    }
}
