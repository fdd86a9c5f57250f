package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/**
 * Tints for compound buttons.
 */
public final class ColorTints {

    private ColorTints() {
    }

    /**
     * Unchecked buttons take uncheckedColor, checked ones checkedColor; a checkedColor of 0 takes
     * the theme's colorControlActivated.
     */
    public static ColorStateList createTintList(int uncheckedColor, Context context, int checkedColor) {
        if (checkedColor == 0) {
            TypedArray a = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorControlActivated});
            checkedColor = a.getColor(0, uncheckedColor);
            a.recycle();
        }
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{checkedColor, uncheckedColor});
    }
}
