package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The note editor's icon tints, read from its theme when the editor starts. */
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
}
