package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;

/** Tints an icon: in the colour given, or lighter on a dark theme when asked. */
public final class ViewTintUtils {
    public static void applyTint(ImageView view, int color, boolean lighten, boolean night) {
        int tint = lighten && night ? Color.rgb((Color.red(color) + 255) / 2, (Color.green(color) + 255) / 2, (Color.blue(color) + 255) / 2) : color;
        view.setImageTintList(ColorStateList.valueOf(tint));
    }
}
