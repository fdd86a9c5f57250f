package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The note editor's icon tints, read from its theme when the editor starts; the readers' theme colours. */
public final class ThemeColors {
    public static int iconTint;
    public static int disabledTint;
    public static int altTint;
    public final int kind;

    public ThemeColors(int kind) {
        this.kind = kind;
    }

    /** drawable res tinted with the icon tint. */
    public static Drawable loadDrawable(Context context, int res) {
        Drawable drawable = ContextCompat.getDrawable(context, res).mutate();
        drawable.setTint(iconTint);
        return drawable;
    }

    public static int accentColor(Context context) {
        return Wall.getAccentColor(context);
    }

    /** The window background of the theme. */
    public static int backgroundColor(Context context) {
        return ThemeUtils.resolveColor(context, android.R.attr.colorBackground);
    }

    /** The bars' colour: the theme's primary colour. */
    public static int bottomBackground(Context context) {
        return ThemeUtils.resolveColor(context, android.R.attr.colorPrimary);
    }
}
