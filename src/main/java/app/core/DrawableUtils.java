package app.core;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableUtils {
    /**
     * A tinted copy, so the shared drawable from the resources keeps its own colour.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
