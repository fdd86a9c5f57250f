package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/** Button tints of compound buttons (check boxes, radio buttons). */
public final class ColorTints {

    /**
     * uncheckedColor for the unchecked state and checkedColor for the checked one; a 0 color takes
     * the theme's colorControlNormal (unchecked) or colorAccent (checked).
     */
    public static ColorStateList createTintList(int uncheckedColor, Context context, int checkedColor) {
        TypedArray a = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorControlNormal, androidx.appcompat.R.attr.colorAccent});
        int unchecked = uncheckedColor != 0 ? uncheckedColor : a.getColor(0, 0);
        int checked = checkedColor != 0 ? checkedColor : a.getColor(1, 0);
        a.recycle();
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{checked, unchecked});
    }
}
