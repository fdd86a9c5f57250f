package caldevia;

import android.content.Context;
import android.content.res.TypedArray;

import app.core.ThemeColors;

public final class ThemeUtils {
    /**
     * The colours the current theme gives the attributes, in the order asked.
     */
    public static int[] getColors(Context context, int[] attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs);
        int[] colors = new int[attrs.length];
        for (int i = 0; i < attrs.length; i++) {
            colors[i] = a.getColor(i, 0);
        }
        a.recycle();
        return colors;
    }

    /** The reader's colours (ThemeColors): its accent, a selected row's background (the accent, faint), its text and its background. */
    public static int getAccentColor(Context context) {
        return ThemeColors.accentColor(context);
    }

    public static int getSelectedBackgroundColor(Context context) {
        return (ThemeColors.accentColor(context) & 0x00FFFFFF) | 0x33000000;
    }

    public static int getPrimaryTextColor(Context context) {
        return ThemeColors.primaryTextColor(context);
    }

    public static int getBackgroundColor(Context context) {
        return ThemeColors.backgroundColor(context);
    }
}
